/*
 * Connects a 3D game manager to 2D drawing and touch input. Call settings before onStart, which
 * builds the manager and starts a round unless saved state was supplied. Each getEntities call
 * aims the manager from the sensors, or from a fixed default, and returns cached Mosquito entities
 * for visible living enemies plus the fading splats. onTouch hit-tests those entities, adds
 * splats, reports the attack to the manager and notifies weakly held listeners. close stores the
 * manager's state in a fresh bundle and closes the manager.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.animation;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.evmeno.skeeterbeater.R;
import com.evmeno.skeeterbeater.bc.infrastructure.activity.IGameManagerProvider;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.Entity;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.EntityHitEventArgs;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.FadeAwayBitmapEntity;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.IEntityHitListener;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.IEntityProvider;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.ISizeChangedListener;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.SizeChangedEventArgs;
import com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.model.IModelAdapter;
import com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.model.IModelChangedListener;
import com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.menu.model.OptionsModel;
import com.evmeno.skeeterbeater.kg.hw.sensor.Orientation;
import com.evmeno.skeeterbeater.kg.hw.sensor.SensorController;
import com.evmeno.skeeterbeater.kg.hw.sound.SoundManager;
import com.evmeno.skeeterbeater.oz.bundle.IBundable;
import com.evmeno.skeeterbeater.oz.coordinate.ScreenLocation;
import com.evmeno.skeeterbeater.oz.game.GameFactory;
import com.evmeno.skeeterbeater.oz.game.IGameManager;
import com.evmeno.skeeterbeater.oz.threedim.DimensionsConfig;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngle;
import com.evmeno.skeeterbeater.oz.threedim.angle.SphericalAngleFactory;
import com.evmeno.skeeterbeater.oz.threedim.enemy.IThreeDEnemy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MosquitoProvider implements IEntityProvider, View.OnTouchListener,
        ISizeChangedListener, IGameManagerProvider, IModelChangedListener, IBundable
{
    private Context mContext;

    // map to hold current list of entities.
    private Map<Integer, Entity> mEntities = new HashMap<Integer, Entity>();
    
    // list to hold Hit animations.
    private List<FadeAwayBitmapEntity> mHitEntities = new ArrayList<FadeAwayBitmapEntity>();
    
    /**
     * Listeners are held weakly, so they can be collected without unregistering; cleared
     * references are pruned on add and remove.
     */
    private List<WeakReference<IEntityHitListener>> mListeners = new ArrayList<WeakReference<IEntityHitListener>>();
    
    private IModelAdapter mModelAdapter;

    private IGameManager mManager;
    
    private SensorController mSensorController;

    private String mGame;
    
    private String mMode;
    
    /**
     * True only when the settings string equals "true" exactly; "True" counts as off.
     */
    private boolean mSensors;
    
    /**
     * Saved game state. A non-null value makes onStart skip startRound, and close replaces it with
     * a new snapshot.
     */
    private Bundle mBundle;

    public MosquitoProvider(Context pContext, IModelAdapter pModelAdapter, Bundle pBundle)
    {
        mContext = pContext;
        mModelAdapter = pModelAdapter;
        mModelAdapter.setModelChangedListener(this);
        mBundle = pBundle;
    }

    @Override
    public void settings(String pGame, String pMode, String pSensors)
    {
        this.mGame = pGame;
        this.mMode = pMode;
        // pSensors must not be null, or equals throws.
        mSensors = pSensors.equals("true");
    }
    
    protected SensorController instantiateSensors()
    {
    	// Assumes the model adapter holds an OptionsModel; any other model fails the cast.
    	OptionsModel model = (OptionsModel)mModelAdapter.getModel();
    	return new SensorController(mContext,model
                .getOrientation_Sensors());
    }
    
    protected IGameManager instantiateManager()
    {
        GameFactory gameFactory = GameFactory.getInstance(mContext,
                "skeeterBeater");
        // getMode runs before createGame and may also create the sensor controller as a side
        // effect.
        String mode = getMode();
        IGameManager manager = gameFactory.createGame(mContext, mBundle, mode);
        setSound(manager);
        return manager;
    }
    
    private String getMode()
    {
    	String mode = null;
    	if (mMode != null)
        {
            // Lowercased mode plus game name, for example "Hard" and "Day" give "hardDay".
            mode = mMode.toLowerCase()+mGame;
            if (mSensors)
            {
            	mSensorController = instantiateSensors();
            }
        }
        else
        {
            // With no mode set, the game named by the menu_game string resource is used.
            mode = mContext.getString(R.string.menu_game);
        }
    	return mode;
    }
    
    private void setSound(IGameManager pManager)
    {
    	OptionsModel model = (OptionsModel) mModelAdapter.getModel();
        boolean soundOn = model.getSound();
        // One sound option turns ambient, background and effect sounds on or off together.
        SoundManager sounds = pManager.getSoundManager().getManager();
        sounds.enableAmbientSound(soundOn);
        sounds.enableBackground(soundOn);
        sounds.enableSoundFx(soundOn);
    }


    @Override
    public void close()
    {
        if(mSensorController != null)
        {
            mSensorController.close();
        }
        if (mManager != null)
        {
            // A new bundle is created even if the manager can't be bundled. The bundle is then
            // non-null but empty, and a later onStart won't start a round.
            mBundle = new Bundle();
            toBundle(mBundle);
            mManager.close();
        }
    }
    
    @Override
    public List<Entity> getEntities()
    {
        ArrayList<Entity> result = new ArrayList<Entity>();
        if (mManager != null)
        {
            // Defaults used when there are no sensors: azimuth 0 and inclination 90.
            float azimuth = 0;
            float inclination = 90;
            if (mSensorController != null)
            {
                Orientation orientation = mSensorController.getOrientation();
                azimuth = orientation.getAzimuth();
                inclination = orientation.getInclination();
            }
            SphericalAngle angle = SphericalAngleFactory.createUsingInclinationAngle(inclination, azimuth);
            // The manager's view is aimed at the current angle before it is asked which enemies
            // are visible.
            mManager.move(angle);
            List<Integer> visible = mManager.getVisible();
            for (Integer id : visible)
            {
                IThreeDEnemy enemy = mManager.getEnemy(id);
                // Missing or dead enemies are left out, so a struck mosquito vanishes and only its
                // splat remains.
                if (enemy == null || !enemy.isAlive())
                {
                    continue;
                }
                Entity mosquito;
                if (mEntities.containsKey(id))
                {
                    mosquito = mEntities.get(id);
                }
                else
                {
                    MosquitoAdapter adapter = new MosquitoAdapter(enemy);
                    mosquito = new Mosquito(mContext, adapter);
                    mEntities.put(id, mosquito);
                }
                result.add(mosquito);
            }
            // Splats are added after the mosquitoes; splats that have faded are dropped from the
            // list here.
            addHitEntities(result, mHitEntities);
            return result;
        }
        else
        {
            return result;
        }
    }
    
   private void addHitEntities(List<Entity> pAddTo, List<FadeAwayBitmapEntity> pHitEntities)
   {
       List<FadeAwayBitmapEntity> fadeEntities = new ArrayList<FadeAwayBitmapEntity>();
       for (FadeAwayBitmapEntity entity:pHitEntities)
       {
           // A splat with alpha 0 or below has finished fading; it is collected and removed after
           // the loop, because removing it during iteration would break the iterator.
           if (entity.getAlpha() <= 0)
           {
               fadeEntities.add(entity);
               continue;
           }
           pAddTo.add(entity);
       }
       
       pHitEntities.removeAll(fadeEntities);
   }

    @Override
    public boolean onTouch(View pV, MotionEvent pEvent)
    {
        // Only touch-down is handled, but true is returned for every event, so the view consumes
        // them all.
        if (pEvent.getAction() == MotionEvent.ACTION_DOWN)
        {
            boolean hit = false;
            ArrayList<Entity> hitEntities = new ArrayList<Entity>();
            // getEntities also moves the manager, so each touch re-aims it once more.
            for (Entity entity:this.getEntities())
            {
                if (entity instanceof FadeAwayBitmapEntity)
                {
                    continue;
                }
                if (!entity.hasBeenHit())
                {    
                    // Every entity under the point is hit, so one touch can strike overlapping
                    // mosquitoes.
                    if (entity.isHit((int)pEvent.getX(), (int)pEvent.getY()))
                    {
                        hitEntities.add(entity);
                        // The splat is placed at the entity's position, not at the touch point.
                        createHitEntity(entity.getX(), entity.getY());
                        hit = true;
                    }
                }
            }
            if (mManager != null) 
            {
                mManager.locationAttack(new ScreenLocation((int)pEvent.getX(),(int)pEvent.getY()), hit);
            }
            // Listeners are notified on a miss too, with an empty list and hit set to false.
            raiseOnEntityHit(hitEntities, hit);
        }
        return true;
    }
    
    private void createHitEntity(int pX, int pY)
    {
        FadeAwayBitmapEntity hitEntity = new FadeAwayBitmapEntity(mContext,R.drawable.mashedskeeter);
        hitEntity.setX(pX);
        hitEntity.setY(pY);
        mHitEntities.add(hitEntity);
    }

    @Override
    public void onStart()
    {
        mManager = instantiateManager();
        // A game restored from a bundle resumes instead of starting a new round.
        if (mManager != null && mBundle == null)
        {
            mManager.startRound();
        }
    }
    
    @Override
    public void onSizeChanged(Object pSender, SizeChangedEventArgs pArgs)
    {
        // Screen size is pushed into the shared dimensions config used for 3D-to-screen mapping.
        DimensionsConfig.getInstance(mContext).setScreenResolution(mContext,pArgs.getWidth(),pArgs.getHeight());
    }

    @Override
    public void addHitListener(IEntityHitListener pListener)
    {
        removeNulls();
        mListeners.add(new WeakReference<IEntityHitListener>(pListener));
    }
    
    private void raiseOnEntityHit(List<Entity> pEntities, boolean pHit)
    {
        EntityHitEventArgs args = new EntityHitEventArgs(pEntities, pHit);
        for (WeakReference<IEntityHitListener> listener:mListeners)
        {
            if (listener.get() != null)
            {
                listener.get().onEntityHit(this, args);
            }
        }
    }

    private void removeNulls()
    {
        ArrayList<Integer> removeIndices = new ArrayList<Integer>();
        int z = 0;
        for (WeakReference<IEntityHitListener> listener:mListeners)
        {
            if (listener.get() == null)
            {
                removeIndices.add(z);
            }
            z = z + 1;
        }
        // remove from the end so the remaining indices stay valid
        for (int i = removeIndices.size() - 1; i >= 0; i--)
        {
            int removeIndex = removeIndices.get(i);
            // removeIndex is a primitive int, so List.remove(int) removes by position rather than
            // by value.
            mListeners.remove(removeIndex);
        }
    }
    
    
    @Override
    public void removeHitListener(IEntityHitListener pListener)
    {
        removeNulls();
        int location = 0;
        for (WeakReference<IEntityHitListener> listener:mListeners)
        {
            // Matched by identity. If the listener is absent, location ends equal to the size and
            // nothing is removed.
            if (listener.get() == pListener)
            {
                break;
            }
            location = location + 1;
        }
        if (location < mListeners.size())
        {
            mListeners.remove(location);
        }
    }
    

    @Override
    public int getTotalEntityCount()
    {
        // This and the getters below need onStart to have run first; mManager is null until then.
        return mManager.getEnemyCount();
    }

    @Override
    public int getNeededScore()
    {
        // The cast truncates the display score, so 12.9 becomes 12.
        return (int)mManager.getDisplayScore();
    }

    @Override
    public int getAllowedMisses()
    {
        return mManager.getRemainingMisses();
    }

    @Override
    public IGameManager getGameManager()
    {
        return mManager;
    }

    /* (non-Javadoc)
     * @see com.evmeno.skeeterbeater.bc.infrastructure.ui.menu.model.IModelChangedListener#onModelChanged()
     */
    @Override
    public void onModelChanged()
    {
    	// Reapplies the sound option whenever the options model changes.
    	setSound(mManager);
    }

    @Override
    public void toBundle(Bundle pBundle)
    {
        // Only a manager that implements IBundable writes state; otherwise the bundle is left
        // unchanged.
        if (mManager instanceof IBundable)
        {
            IBundable bundable = (IBundable)mManager;
            bundable.toBundle(pBundle);
        }
    }

}
