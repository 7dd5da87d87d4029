/*
 * Shows a non-cancelable popup for one theme picked at random from a list. The constructor builds
 * the dialog once and finds its image, title and two buttons. showRandomTheme fills them from the
 * chosen ThemeBean and shows the dialog. The click handler reads the same stored theme to open it,
 * or just closes the dialog.
 */
package com.zenraria.store.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenraria.common.constants.Res;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.store.R;
import com.zenraria.store.bean.ThemeBean;
import com.zenraria.store.utils.StoreRouter;

import java.util.List;

public class ActiveDialog implements View.OnClickListener {

	public Activity activity;
	public ImageView imageView;
	public TextView titleView;
	public Dialog dialog;
	public ThemeBean theme;

	public ActiveDialog(Activity activity) {
		this.activity = activity;
		this.setupDialog();
	}

	private void setupDialog() {
		this.dialog = new Dialog(activity);
		// The back key cannot cancel this dialog, so the next and close buttons are the ways to
		// dismiss it.
		this.dialog.setCancelable(false);

		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_active, null);
		this.imageView = view.findViewById(R.id.dialog_active_iv);
		this.titleView = view.findViewById(R.id.dialog_active_title);
		view.findViewById(R.id.dialog_active_next).setOnClickListener(this);
		view.findViewById(R.id.dialog_active_close).setOnClickListener(this);
		this.dialog.setContentView(view);
		this.dialog.getWindow().getDecorView().setBackgroundColor(Res.getColor(R.color.transparent));
	}

	private void showDialog() {
		this.dialog.show();
	}

	public void showRandomTheme(List<ThemeBean> themes) {
		if (themes == null || themes.size() == 0) {
			return;
		}

		// Math.random() is in [0,1), so the index runs from 0 to size-1; e.g. with 3 themes, 0.7
		// gives (int)2.1 = 2.
		this.theme = themes.get((int)(Math.random() * themes.size()));

		ImageLoader.getInstance().loadImage(this.imageView, this.theme.image);
		this.titleView.setText(this.theme.name);

		this.showDialog();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dialog_active_next) {
			StoreRouter.startTheme(activity, this.theme);
			this.dialog.dismiss();
		}
		if (v.getId() == R.id.dialog_active_close) {
			this.dialog.dismiss();
		}
	}
}
