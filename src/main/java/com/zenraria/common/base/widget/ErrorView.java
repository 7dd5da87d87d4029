/*
 * Shows one of three preset error states, or any image, message and button text passed in. The
 * view_error layout is inflated into this centered vertical LinearLayout at construction.
 */
package com.zenraria.common.base.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenraria.common.R;
import com.zenraria.common.constants.Res;

/**
 * Stands in for content that could not load: an image, a message and an action button.
 * Types: 1 no connection, 2 connected but the request failed, 0 nothing to show.
 */
public class ErrorView extends LinearLayout {

    public ImageView imageView;
    public TextView messageView;
    public TextView actionView;

    public ErrorView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // attachToRoot true puts the layout's views directly inside this view, so the lookups
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_error, this, true);
        imageView = findViewById(R.id.view_error_iv);
        messageView = findViewById(R.id.view_error_tv_message);
        actionView = findViewById(R.id.view_error_tv_action);
    }

    /**
     * Only the action button takes clicks; what a click does is left to the listener.
     */
    public void setOnActionClickListener(View.OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }

    public void show(int type) {
        if (type == 1) {
            // Type 1 pairs the network icon with a retry label; the other two types use the
            // refresh label.
            show(R.drawable.icon_error_net, Res.getStr(R.string.request_bad_net), Res.getStr(R.string.chongshi));
        } else if (type == 2) {
            show(R.drawable.icon_error, Res.getStr(R.string.request_error), Res.getStr(R.string.shuaxin));
        } else {
            // Any type other than 1 or 2 lands here, so 0 and unknown codes both show the
            // empty-data message.
            show(R.drawable.icon_error, Res.getStr(R.string.request_empty_data), Res.getStr(R.string.shuaxin));
        }
    }

    public void show(int imageRes, String message, String button) {
        imageView.setImageResource(imageRes);
        messageView.setText(message);
        actionView.setText(button);
    }
}
