/*
 * Re-exports the scan screen's layout id from the app's R class.
 */
package app.resources;

import com.zenraria.red.R;

/**
 * ================================================
 * 描    述：布局资源ID
 * ================================================
 */
public final class AppLayouts {

  public static final int activity_capture = R.layout.activity_capture;

}
