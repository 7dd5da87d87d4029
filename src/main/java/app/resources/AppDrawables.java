/*
 * Re-exports the app's R drawable id under the same name for scanner code.
 */
package app.resources;

import com.zenraria.red.R;

/**
 * ================================================
 * 描    述：图片资源ID
 * ================================================
 */
public final class AppDrawables {

  public static final int icon_back_white = R.drawable.icon_back_white;

}
