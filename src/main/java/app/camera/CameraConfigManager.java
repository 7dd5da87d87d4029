/*
 * Picks one preview size per camera and applies it with the focus mode and a portrait display
 * turn. initFromCameraParameters must run before setDesiredCameraParameters, because the latter
 * reads cameraResolution. The torch methods read and write the camera's flash mode directly on
 * each call.
 */
package app.camera;

import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/**
 * Picks the preview size for the screen and sets the camera up for scanning. Sizes are landscape,
 * as the camera delivers them: x is the long side.
 */
public final class CameraConfigManager {

  public final Context context;
  /**
   * Null until initFromCameraParameters runs, and getCameraResolution returns it as is, so callers
   * see null before then.
   */
  public Point cameraResolution;

  public CameraConfigManager(Context context) {
    this.context = context;
  }

  /**
   * Chooses the supported preview size whose shape is closest to the screen's.
   */
  public void initFromCameraParameters(Camera camera) {
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    // Forces landscape order whatever the screen's orientation, so a portrait 1080x1920 screen
    // becomes 1920x1080 and compares directly with camera sizes.
    Point screenResolution = new Point(Math.max(dm.widthPixels, dm.heightPixels), Math.min(dm.widthPixels, dm.heightPixels));
    Camera.Parameters parameters = camera.getParameters();
    List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
    // Starts from the current preview size, which stays when the list is null or when no size
    // matches the screen's shape better.
    Camera.Size best = parameters.getPreviewSize();
    double screenRatio = (double) screenResolution.x / screenResolution.y;
    if (sizes != null) {
      for (Camera.Size size : sizes) {
        double diff = Math.abs((double) size.width / size.height - screenRatio);
        double bestDiff = Math.abs((double) best.width / best.height - screenRatio);
        // Example with a 1920x1080 screen (ratio 1.778): 1600x1200 (ratio 1.333) loses to 1280x720
        // (difference 0), and 1920x1080 then wins the tie by its larger width.
        if (diff < bestDiff || (diff == bestDiff && size.width > best.width)) {
          best = size;
        }
      }
    }
    cameraResolution = new Point(best.width, best.height);
  }

  /**
   * Safe mode leaves out the focus settings some devices refuse.
   */
  public void setDesiredCameraParameters(Camera camera, boolean safeMode) {
    Camera.Parameters parameters = camera.getParameters();
    if (!safeMode && parameters.getSupportedFocusModes() != null
            && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
      parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
    }
    parameters.setPreviewSize(cameraResolution.x, cameraResolution.y);
    camera.setParameters(parameters);
    // Turns only the on-screen preview; frames still arrive landscape, which is why the decoder
    // rotates them.
    camera.setDisplayOrientation(90);
  }

  public Point getCameraResolution() {
    return cameraResolution;
  }

  public void setTorch(Camera camera, boolean on) {
    Camera.Parameters parameters = camera.getParameters();
    parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
    camera.setParameters(parameters);
  }

  public boolean getTorchState(Camera camera) {
    return Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
  }
}
