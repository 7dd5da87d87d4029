/*
 * Posts a finish of the activity on the main looper and pushes it back by five minutes (300000 ms)
 * each time onActivity runs. onPause cancels it, onResume restarts it, and shutdown cancels it for
 * good.
 */
package app.resources.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Closes the scanner after five minutes without a scan.
 */
public final class InactivityTimer {

  public static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

  public final Activity activity;
  public final Handler handler = new Handler(Looper.getMainLooper());
  public boolean shutdown;
  public final Runnable finish = new Runnable() {
    @Override
    public void run() {
      activity.finish();
    }
  };

  public InactivityTimer(Activity activity) {
    this.activity = activity;
    onActivity();
  }

  public synchronized void onActivity() {
    // Removing first keeps at most one finish pending, however often this is called.
    handler.removeCallbacks(finish);
    if (!shutdown) {
      handler.postDelayed(finish, INACTIVITY_DELAY_MS);
    }
  }

  public synchronized void onResume() {
    onActivity();
  }

  public synchronized void onPause() {
    handler.removeCallbacks(finish);
  }

  public synchronized void shutdown() {
    shutdown = true;
    handler.removeCallbacks(finish);
  }
}
