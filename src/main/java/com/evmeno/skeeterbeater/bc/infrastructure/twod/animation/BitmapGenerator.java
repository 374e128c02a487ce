package com.evmeno.skeeterbeater.bc.infrastructure.twod.animation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;

import com.evmeno.skeeterbeater.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * A class that generates bitmaps. It uses methods to rotate and to 
 * provide transparency.
 *
 */
public class BitmapGenerator {
  /**
   * Singleton instance of the class.
   */
  private static BitmapGenerator mInstance = new BitmapGenerator();
  /**
   * Map of the bitmaps that we are using.
   */
  private Map<Integer, Map<Integer, Map<Integer, Bitmap>>> mBitmaps = new HashMap<Integer, Map<Integer, Map<Integer, Bitmap>>>();
  
  /**
   * Default Constructor
   */
  private BitmapGenerator(){}
  
  /**
   * Method to get the singleton instance.
   * @return
   */
  public static BitmapGenerator getInstance() {
    return mInstance;
  }
  
  /**
   * Returns the bitmap image resource.
   * @param pId - the resource
   * @param pContext
   * @param pAngle ( degrees ) in which to spin the bitmap.
   * @return
   */
  public Bitmap getBitmap(int pId, Context pContext, int pAngle) {
    // Full opacity, 255, is the default alpha.
    return getBitmap(pId, pContext, pAngle, 255);
  }
  /**
   * A method which returns the bitmap - has the option of specifying a transparency between 0 - 255,
   * 0 being completely transparent and 255 not transparent at all.
   * @param pId
   * @param pContext
   * @param pAngle
   * @param pAlpha
   * @return
   */
  public Bitmap getBitmap(int pId, Context pContext, int pAngle, int pAlpha) {
    // Cache levels are resource id, snapped angle, then alpha; each level is created on first use.
    if(!mBitmaps.containsKey(pId)) {
      mBitmaps.put(pId, new HashMap<Integer, Map<Integer, Bitmap>>());
    }
    
    // Angles are truncated toward zero to a multiple of the granularity, so nearby headings share
    // one cached bitmap. For example, granularity 15 maps 44 to 30 and -44 to -30.
    int granularity = pContext.getResources().getInteger(R.string.BitmapAngleGranularity);
    int angleToUse = (pAngle / granularity) * granularity;
    if(!mBitmaps.get(pId).containsKey(angleToUse)) {
      mBitmaps.get(pId).put(angleToUse, new HashMap<Integer, Bitmap>());
    }
    
    if(!mBitmaps.get(pId).get(angleToUse).containsKey(pAlpha)) {
      Bitmap bitmap = BitmapFactory.decodeResource(pContext.getResources(), pId);
      // A resource that fails to decode is not cached, so null is returned and decoding is retried
      // on the next call.
      if(bitmap != null) {
        // The alpha pass runs on the rotated copy, whose size grows to fit the rotated bounds.
        bitmap = rotateBitmap(bitmap, angleToUse);
        bitmap = alphaBitmap(bitmap, pAlpha);
        mBitmaps.get(pId).get(angleToUse).put(pAlpha, bitmap);
      }
    }
    return mBitmaps.get(pId).get(angleToUse).get(pAlpha);
  }
  
  /**
   * Method which modifies the bitmap based on the pixel alpha. If the pixel
   * alpha is greater than pAlpha then it is replaced with the value of pAlpha,
   * otherwise the pixel is left unchanged. If the bitmap cannot be modified the
   * base bitmap is returned.
   * @param pBitmap
   * @param pAlpha
   * @return
   */
  private Bitmap alphaBitmap(Bitmap pBitmap, int pAlpha) {
    Bitmap bitmap = pBitmap;
    // At 255 no pixel can exceed the cap, so the scan is skipped.
    if(pAlpha != 255) {
      // Decoded and rotated bitmaps are immutable, so the pixels are set on a mutable copy.
      bitmap = pBitmap.copy(Bitmap.Config.ARGB_8888, true);
      try {
      for(int i = 0; i < bitmap.getWidth(); i++) {
        for(int j = 0; j < bitmap.getHeight(); j++) {
          int pixel = bitmap.getPixel(i, j);
          
          int alpha = Color.alpha(pixel);
          // Alpha is capped, not scaled: pixels already at or below pAlpha keep their value.
          if(alpha > pAlpha) {
            int red = Color.red(pixel);
            int blue = Color.blue(pixel);
            int green = Color.green(pixel);
            
            pixel = Color.argb(pAlpha, red, green, blue);
            bitmap.setPixel(i, j, pixel);
          }
          
        }
      }
      } catch(java.lang.IllegalStateException e) {
        // setPixel throws IllegalStateException on an immutable bitmap; the unmodified bitmap is
        // then cached under this alpha.
        bitmap = pBitmap; // just use the base bitmap
      }
    }
    return bitmap;
  }
  
  /**
   * A method which rotates the bitmap.
   * @param pBitmap
   * @param pAngle
   * @return
   */
  private Bitmap rotateBitmap(Bitmap pBitmap, int pAngle) {
    Matrix matrix = new Matrix();
    matrix.setRotate(pAngle);
    return Bitmap.createBitmap(pBitmap, 0, 0, pBitmap.getWidth(), pBitmap.getHeight(), matrix, true);
  }
}
