/*
 * Owns the one Camera object and its preview state. Every method except getCameraResolution is
 * synchronized on the manager. Calls go openDriver, then startPreview, then requestPreviewFrame
 * for each frame wanted, and closeDriver ends the run. The config manager chooses and applies the
 * parameters.
 */
package app.resources.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import app.camera.CameraConfigManager;
import app.camera.PreviewCallbackHandler;

import java.io.IOException;

/**
 * Opens the camera, shows its preview on the surface and hands single preview frames to a
 * handler.
 */
public final class CameraManager {

  public final CameraConfigManager configManager;
  public final PreviewCallbackHandler previewCallback;
  public Camera camera;
  /**
   * Set after the first open, so the preview size is chosen once per manager, even across a close
   * and a reopen.
   */
  public boolean initialized;
  public boolean previewing;

  public CameraManager(Context context) {
    configManager = new CameraConfigManager(context);
    previewCallback = new PreviewCallbackHandler(configManager);
  }

  public synchronized boolean isOpen() {
    return camera != null;
  }

  public synchronized void openDriver(SurfaceHolder holder) throws IOException {
    Camera theCamera = camera;
    if (theCamera == null) {
      // Camera.open returns null when the device has no back-facing camera, and that case becomes
      // the IOException below.
      theCamera = Camera.open();
      if (theCamera == null) {
        throw new IOException("no camera");
      }
      camera = theCamera;
    }
    theCamera.setPreviewDisplay(holder);
    if (!initialized) {
      initialized = true;
      configManager.initFromCameraParameters(theCamera);
    }
    // setParameters throws RuntimeException on values a device rejects; the retry uses safe mode
    // so that the preview size still gets applied.
    try {
      configManager.setDesiredCameraParameters(theCamera, false);
    } catch (RuntimeException e) {
      configManager.setDesiredCameraParameters(theCamera, true);
    }
  }

  public synchronized void closeDriver() {
    if (camera != null) {
      // Stopping first also drops the decode handler reference before the camera is released.
      stopPreview();
      camera.release();
      camera = null;
    }
  }

  public Point getCameraResolution() {
    return configManager.getCameraResolution();
  }

  public synchronized void setTorch(boolean on) {
    // Skips setParameters when the flash is already in the requested state.
    if (camera != null && on != configManager.getTorchState(camera)) {
      configManager.setTorch(camera, on);
    }
  }

  public synchronized void startPreview() {
    if (camera != null && !previewing) {
      camera.startPreview();
      previewing = true;
    }
  }

  public synchronized void stopPreview() {
    if (camera != null && previewing) {
      camera.stopPreview();
      previewCallback.previewHandler = null;
      previewing = false;
    }
  }

  /**
   * The next preview frame goes to the handler as message what, with the frame's width and height
   * as arguments and its bytes as the object.
   */
  public synchronized void requestPreviewFrame(Handler handler, int what) {
    // Outside preview the request is dropped, so no frame and no later DECODE message follow.
    if (camera != null && previewing) {
      previewCallback.previewHandler = handler;
      previewCallback.previewMessageWhat = what;
      camera.setOneShotPreviewCallback(previewCallback);
    }
  }
}
