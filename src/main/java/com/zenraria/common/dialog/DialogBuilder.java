/*
 * Builds and shows a custom-laid-out AlertDialog from values collected through chained setters,
 * each storing one public field and returning the same builder. build() makes a fresh dialog,
 * inflates R.layout.dialog_alert and chooses a body view. It then fills in the title, up to three
 * text buttons and an optional background, shows the dialog and sets its window content to the
 * inflated layout. A posted task then limits the body height.
 */
package com.zenraria.common.dialog;

import android.support.v7.app.AlertDialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenraria.common.R;
import com.zenraria.common.constants.Res;
import com.zenraria.common.utils.ScreenUtils;

public class DialogBuilder {

    /**
     * Every button passes 0 as which, so listeners cannot tell the left, middle and right buttons
     * apart by that argument; give each button its own listener.
     */
    public interface OnClickListener {
        void onClick(AlertDialog dialog, int which);
    }

    public Context context;
    /**
     * Set anew by each build(); the click handlers read it at click time, so they pass whichever
     * dialog the last build() created.
     */
    public AlertDialog dialog;

    public String message;
    public String title;
    /**
     * Defaults to false, so unless setCancleable(true) is called the back key and a touch outside
     * do not close the dialog.
     */
    public boolean cancleable;
    public View rootView;
    public View contentView;
    /**
     * Shown as a list only while contentView is null; ArrayAdapter displays each element's
     * toString().
     */
    public Object[] items;
    public AdapterView.OnItemClickListener onItemClickListener;

    public Drawable backgroundDrawable;

    public DialogButton leftButton;
    public DialogButton middleButton;
    public DialogButton rightButton;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public DialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * The listener reaches the ListView only when build() creates that list, so it is ignored if a
     * content view already exists.
     */
    public DialogBuilder setItems(final Object[] items, AdapterView.OnItemClickListener listener) {
        this.items = items;
        onItemClickListener = listener;
        return this;
    }

    public DialogBuilder setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public DialogBuilder setLeftButton(DialogButton dialogButton) {
        this.leftButton = dialogButton;
        return this;
    }

    public DialogBuilder setMiddleButton(DialogButton dialogButton) {
        this.middleButton = dialogButton;
        return this;
    }

    public DialogBuilder setRightButton(DialogButton dialogButton) {
        this.rightButton = dialogButton;
        return this;
    }

    public DialogBuilder setCancleable(boolean cancleable) {
        this.cancleable = cancleable;
        return this;
    }

    public DialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * contentView is reused across calls once created. A second build() takes it out of the first
     * dialog before adding it to the new one.
     */
    public AlertDialog build() {
        dialog = new AlertDialog.Builder(context, R.style.dialogTran).create();
        rootView = LinearLayout.inflate(context, R.layout.dialog_alert, null);

        createContentView();

        RelativeLayout contentLayout = rootView.findViewById(R.id.dialog_rl_content);
        TextView tvTitle = rootView.findViewById(R.id.dialog_tv_title);
        TextView tvLeft = rootView.findViewById(R.id.dialog_tv_left);
        TextView tvMiddle = rootView.findViewById(R.id.dialog_tv_middle);
        TextView tvRight = rootView.findViewById(R.id.dialog_tv_right);

        // content
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        // WRAP_CONTENT is kept unless the delayed task below finds the measured height above
        // 300dp.
        contentLayout.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // title
        if (TextUtils.isEmpty(title)) {
            // isEmpty is true for null and for an empty string, so either one hides the title view
            // entirely.
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        // left button
        if (null != leftButton) {
            // A button view is made visible only when its slot is set; an unset slot keeps the
            // visibility given in the layout.
            tvLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(leftButton.text);
            tvLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // leftButton is read at click time, so setting a different button after
                    // build() changes what this click calls; a null listener makes the click a
                    // no-op.
                    if (null == leftButton.listener) {
                        return;
                    }
                    leftButton.listener.onClick(dialog, 0);
                }
            });
        }

        // middle button
        if (null != middleButton) {
            tvMiddle.setVisibility(View.VISIBLE);
            tvMiddle.setText(middleButton.text);
            tvMiddle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null == middleButton.listener) {
                        return;
                    }
                    middleButton.listener.onClick(dialog, 0);
                }
            });
        }

        // right button
        if (null != rightButton) {
            tvRight.setVisibility(View.VISIBLE);
            tvRight.setText(rightButton.text);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null == rightButton.listener) {
                        return;
                    }
                    rightButton.listener.onClick(dialog, 0);
                }
            });
        }

        if (null != backgroundDrawable) {
            // The background goes on the dialog_ll container; without one, that view keeps the
            // layout's background.
            LinearLayout ll = rootView.findViewById(R.id.dialog_ll);
            ll.setBackground(backgroundDrawable);
        }

        dialog.setCancelable(cancleable);
        // the window content is replaced after the dialog is shown
        dialog.show();
        // From here only the views inside rootView are visible, so the AlertDialog's own title and
        // message areas are not used.
        dialog.getWindow().setContentView(rootView);

        // cap the content height at 300dp once it has been laid out
        contentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                // Example: a list measured at 450dp is cut to dp2px(300) pixels, while one at
                // 200dp keeps WRAP_CONTENT.
                if (contentView.getHeight() > ScreenUtils.dp2px(300)) {
                    lp.height = ScreenUtils.dp2px(300);
                }
                contentView.setLayoutParams(lp);
            }
        }, 1);

        return dialog;
    }

    /**
     * Body priority: a caller-supplied view, else a list of items, else a text view holding
     * message.
     */
    private void createContentView() {
        if (null != contentView) {
            return;
        }

        if (null != items) {
            createItemView();
            return;
        }
        createDefaultView();
    }

    private void createDefaultView() {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv.setPadding(ScreenUtils.dp2px(20), ScreenUtils.dp2px(15), ScreenUtils.dp2px(20), ScreenUtils.dp2px(15));
        tv.setText(message);
        tv.setLineSpacing(0f, 1.2f);
        contentView = tv;
    }

    private void createItemView() {
        ListView list = new ListView(context);
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ListAdapter adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, android.R.id.text1, items);
        list.setAdapter(adapter);
        list.setOnItemClickListener(onItemClickListener);
        list.setDivider(new ColorDrawable(Res.getColor(R.color.line_gray)));
        // Integer division halves the pixel size of 1dp, rounding down: if 1dp is 3px, the divider
        // is 1px.
        list.setDividerHeight(ScreenUtils.dp2px(1) / 2);
        contentView = list;
    }

    public DialogBuilder setBackgroundDrawable(Drawable drawable) {
        backgroundDrawable = drawable;
        return this;
    }
}
