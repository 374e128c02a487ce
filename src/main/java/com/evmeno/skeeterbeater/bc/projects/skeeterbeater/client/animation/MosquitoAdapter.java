/*
 * Presents a 3D enemy as 2D entity data. Position comes from the enemy's screen location, heading
 * is always 0, and an entity counts as hit once the enemy is no longer alive.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.animation;

import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.IEntityDataAdapter;
import com.evmeno.skeeterbeater.oz.threedim.enemy.IThreeDEnemy;

public class MosquitoAdapter implements IEntityDataAdapter
{
    private IThreeDEnemy mEnemy;
    
    public MosquitoAdapter(IThreeDEnemy pEnemy)
    {
        mEnemy = pEnemy;
    }

    @Override
    public int getHeading()
    {
        return 0;
    }

    @Override
    public int getX()
    {
        return mEnemy.getScreenLocation().getX();
    }

    @Override
    public int getY()
    {
        return mEnemy.getScreenLocation().getY();
    }

    @Override
    public boolean isHit()
    {
        // Hit state is derived rather than stored: it turns true only when the enemy reports it is
        // dead.
        return !mEnemy.isAlive();
    }

    @Override
    public void setHit()
    {
        // Marks a hit by attacking the enemy with 100, so isHit turns true only if that attack
        // kills it.
        mEnemy.attack(100);
    }

	@Override
	public int getPointValue() {
		return mEnemy.getPointValue();
	}

}
