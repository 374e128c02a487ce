package com.evmeno.skeeterbeater.bc.infrastructure.camera.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Camera preview used as the game's background: the camera is opened when the surface is created,
 * shows its preview on it and is released when the surface goes.
 */
public class CameraView extends SurfaceView implements SurfaceHolder.Callback {

  private static final String TAG = "CameraView";
  private Camera mCamera;

  public CameraView(Context pContext) {
    super(pContext);
    getHolder().addCallback(this);
  }

  public void surfaceCreated(SurfaceHolder pHolder) {
    mCamera = Camera.open();
    try {
      mCamera.setPreviewDisplay(pHolder);
      mCamera.startPreview();
    } catch (IOException e) {
      Log.e(TAG, e.getMessage(), e);
    }
  }

  public void surfaceChanged(SurfaceHolder pHolder, int pFormat, int pWidth, int pHeight) {
  }

  public void surfaceDestroyed(SurfaceHolder pHolder) {
    if (mCamera != null) {
      mCamera.stopPreview();
      mCamera.release();
      mCamera = null;
    }
  }
}
