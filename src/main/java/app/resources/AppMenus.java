/*
 * Re-exports the toolbar menu resource id from the app's R class.
 */
package app.resources;

import com.zenraria.red.R;

/**
 * ================================================
 * 描    述：菜单资源ID
 * ================================================
 */
public final class AppMenus {

  public static final int menu_toobar = R.menu.menu_toobar;

}
