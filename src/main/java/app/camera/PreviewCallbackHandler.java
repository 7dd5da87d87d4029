package app.camera;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Passes preview frames on to its client using the Handler that's been set.
 * The handler is used for a single frame and cleared afterwards.
 */
public final class PreviewCallbackHandler implements Camera.PreviewCallback {

  public static final String TAG = PreviewCallbackHandler.class.getSimpleName();

  public Handler previewHandler;
  public int previewMessageWhat;
  public final CameraConfigManager cameraConfig;

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    Point cameraResolution = cameraConfig.cameraResolution;
    // Read the public field once so the null check and the send use the same handler, even if the
    // field is reassigned meanwhile.
    Handler thePreviewHandler = previewHandler;
    if (cameraResolution != null && thePreviewHandler != null) {
      Message message = thePreviewHandler.obtainMessage(previewMessageWhat, cameraResolution.x,
          cameraResolution.y, data);
      message.sendToTarget();
      // This makes delivery one-shot. Later frames are only logged until a new handler is set.
      previewHandler = null;
    } else {
      Log.d(TAG, "Got preview callback, but no handler or resolution available");
    }
  }

  public PreviewCallbackHandler(CameraConfigManager config) {
    cameraConfig = config;
  }

}
