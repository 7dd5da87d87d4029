/*
 * Passes preview frames from the camera to a ZXing reader across two threads. This handler runs on
 * the main looper and DecodeThread runs its own looper, and frames and results travel between them
 * as messages. The constructor starts the thread, the preview and the first frame request. The
 * camera must already be open, because startPreview and requestPreviewFrame do nothing otherwise.
 */
package app.resources.decode;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

import app.resources.camera.CameraManager;
import cn.sellelin.zxing.activity.CaptureActivity;

/**
 * Runs the scan: preview frames go to a decode thread one at a time; a found code goes to
 * CaptureActivity.handleDecodeResult, a miss asks for the next frame.
 */
public final class CaptureActivityHandler extends Handler {

  static final int DECODE = 1;
  static final int DECODE_SUCCEEDED = 2;
  static final int DECODE_FAILED = 3;
  static final int QUIT = 4;

  public final CaptureActivity activity;
  public final CameraManager cameraManager;
  public final DecodeThread decodeThread;
  /**
   * Cleared by the first result and by quitSynchronously; after that, late messages are ignored
   * and no new frames are requested.
   */
  public boolean running = true;

  public CaptureActivityHandler(CaptureActivity activity, Collection<BarcodeFormat> decodeFormats,
                                String characterSet, CameraManager cameraManager) {
    // The main looper makes handleMessage run on the UI thread, whichever thread builds this
    // handler.
    super(Looper.getMainLooper());
    this.activity = activity;
    this.cameraManager = cameraManager;
    Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    Collection<BarcodeFormat> formats = decodeFormats;
    // With no formats given, the reader looks for product, industrial, QR and Data Matrix codes,
    // but not Aztec or PDF417.
    if (formats == null || formats.isEmpty()) {
      formats = EnumSet.noneOf(BarcodeFormat.class);
      formats.addAll(DecodeFormatManager.PRODUCT_FORMATS);
      formats.addAll(DecodeFormatManager.INDUSTRIAL_FORMATS);
      formats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
      formats.addAll(DecodeFormatManager.DATA_MATRIX_FORMATS);
    }
    hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    if (characterSet != null) {
      hints.put(DecodeHintType.CHARACTER_SET, characterSet);
    }
    decodeThread = new DecodeThread(this, hints);
    decodeThread.start();
    cameraManager.startPreview();
    // handler() blocks until the decode thread has built its handler inside run.
    cameraManager.requestPreviewFrame(decodeThread.handler(), DECODE);
  }

  @Override
  public void handleMessage(Message message) {
    if (!running) {
      return;
    }
    if (message.what == DECODE_SUCCEEDED) {
      running = false;
      activity.handleDecodeResult((Result) message.obj);
    } else if (message.what == DECODE_FAILED) {
      cameraManager.requestPreviewFrame(decodeThread.handler(), DECODE);
    }
  }

  /**
   * Stops the preview and the decode thread and drops what is still queued.
   */
  public void quitSynchronously() {
    running = false;
    cameraManager.stopPreview();
    // QUIT makes the decode looper stop. join waits at most 500 ms for that, and the removals then
    // drop any results already posted back.
    Message.obtain(decodeThread.handler(), QUIT).sendToTarget();
    try {
      decodeThread.join(500L);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    removeMessages(DECODE_SUCCEEDED);
    removeMessages(DECODE_FAILED);
  }

  /**
   * Decodes frames off the main thread.
   */
  static final class DecodeThread extends Thread {
    final CaptureActivityHandler owner;
    final MultiFormatReader reader = new MultiFormatReader();
    private Handler handler;

    DecodeThread(CaptureActivityHandler owner, Map<DecodeHintType, Object> hints) {
      this.owner = owner;
      reader.setHints(hints);
    }

    /**
     * Waits on this object until run publishes the handler and calls notifyAll; on interrupt it
     * restores the interrupt flag and returns null.
     */
    synchronized Handler handler() {
      while (handler == null) {
        try {
          wait();
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
          return null;
        }
      }
      return handler;
    }

    @Override
    public void run() {
      Looper.prepare();
      // Building the handler under the lock pairs with the wait in handler(), so a caller always
      // sees it fully set.
      synchronized (this) {
        handler = new Handler() {
          @Override
          public void handleMessage(Message message) {
            if (message.what == DECODE) {
              decode((byte[]) message.obj, message.arg1, message.arg2);
            } else if (message.what == QUIT) {
              Looper.myLooper().quit();
            }
          }
        };
        notifyAll();
      }
      Looper.loop();
    }

    /**
     * The frame is landscape; it is turned upright for the portrait screen, then only the crop
     * area is read.
     */
    void decode(byte[] data, int width, int height) {
      // Worked case with width 4 and height 2: source pixel x=3, y=0 lands at 3*2+2-0-1 = 7. Each
      // source row thus becomes a column counted from the right, a clockwise turn to an image
      // height wide and width tall. Only the first width*height bytes are read.
      byte[] rotated = new byte[width * height];
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          rotated[x * height + height - y - 1] = data[x + y * width];
        }
      }
      int w = height, h = width;
      Rect crop = owner.activity.getCropRect();
      // intersect clips the crop to the turned frame. A crop lying wholly outside it makes
      // intersect return false, and the full frame is read instead.
      Rect area = crop == null ? new Rect(0, 0, w, h) : new Rect(crop);
      if (!area.intersect(0, 0, w, h)) {
        area.set(0, 0, w, h);
      }
      Result result = null;
      try {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, w, h, area.left, area.top,
                area.width(), area.height(), false);
        result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
      } catch (ReaderException e) {
        // no code in this frame
      } finally {
        // Clears the reader's per-frame state, so the next decodeWithState starts fresh.
        reader.reset();
      }
      // On a miss the message carries a null object, which handleMessage reads only for
      // DECODE_SUCCEEDED.
      Message.obtain(owner, result != null ? DECODE_SUCCEEDED : DECODE_FAILED, result).sendToTarget();
    }
  }
}
