/*
 * Re-exports the app's R color id under the same name for scanner code.
 */
package app.resources;

import com.zenraria.red.R;

/**
 * ================================================
 * 描    述：颜色资源ID
 * ================================================
 */
public final class AppColors {

  public static final int font_white = R.color.font_white;

}
