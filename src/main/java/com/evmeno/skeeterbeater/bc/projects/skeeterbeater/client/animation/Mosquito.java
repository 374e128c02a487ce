/*
 * Animated entity that draws a mosquito from five frames. The wing pictures run 0,1,2,1,0, so
 * frames 0 and 4 share one picture and frames 1 and 3 share another. Once the underlying enemy is
 * hit, every frame shows the hit picture.
 */
package com.evmeno.skeeterbeater.bc.projects.skeeterbeater.client.animation;

import android.content.Context;

import com.evmeno.skeeterbeater.R;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.AnimatedDataAdapterEntity;
import com.evmeno.skeeterbeater.bc.infrastructure.twod.animation.IEntityDataAdapter;

public class Mosquito extends AnimatedDataAdapterEntity
{
    public Mosquito(Context pContext, IEntityDataAdapter pData)
    {
        super(pContext, pData);
    }

    @Override
    protected int getBitmapResourceId(int pBitmapNumber)
    {
        // Default picture, used for any frame number outside 0 to 4.
        int result = R.drawable.skeeter;
        if (pBitmapNumber == 0 || pBitmapNumber == 4)
        {
            result = R.drawable.skeeter0;
        }
        else if (pBitmapNumber == 1 || pBitmapNumber == 3)
        {
            result = R.drawable.skeeter1;
        }
        else if (pBitmapNumber == 2)
        {
            result = R.drawable.skeeter2;
        }
        // Checked after the frame is chosen, so a hit always overrides the wing picture.
        if (getData().isHit())
        {
            result = R.drawable.hit;
        }
        return result;
    }

    @Override
    protected int getNumberOfBitmaps()
    {
        return 5;
    }

    @Override
    protected int animateFrameRate()
    {
        return 1;
    }
}
