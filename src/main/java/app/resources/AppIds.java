/*
 * Re-exports view and menu item ids from the app's R class under the same names, so the scanner
 * code in app.resources reads them from one place rather than importing that R.
 */
package app.resources;

import com.zenraria.red.R;

/**
 * ================================================
 * 描    述：控件资源ID
 * ================================================
 */
public final class AppIds {

  public static final int capture_preview = R.id.capture_preview;

  public static final int capture_container = R.id.capture_container;

  public static final int capture_crop_view = R.id.capture_crop_view;

  public static final int capture_scan_line = R.id.capture_scan_line;

  public static final int btn_open_flashlight = R.id.btn_open_flashlight;

  public static final int btn_open_rule = R.id.btn_open_rule;

  public static final int menu1 = R.id.menu1;

}
