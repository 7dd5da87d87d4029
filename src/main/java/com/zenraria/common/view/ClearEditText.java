/*
 * Shows the end drawable from XML only while the field has focus and text. A finger lifted over
 * that drawable clears the text. Focus changes and every text edit call updateClear, so the icon
 * follows the state without help from the caller.
 */
package com.zenraria.common.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An edit text with a clear icon on the right while it has focus and text; a tap on the icon
 * clears it. Not focusable, it works as a button.
 */
public class ClearEditText extends EditText implements TextWatcher {

    /**
     * Holds the end drawable from XML so it can be put back after being hidden. When XML gives
     * none it is null, and the icon never shows.
     */
    private Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getCompoundDrawablesRelative()[2];
        addTextChangedListener(this);
        updateClear();
    }

    private void updateClear() {
        Drawable[] d = getCompoundDrawablesRelative();
        boolean show = clear != null && hasFocus() && length() > 0;
        setCompoundDrawablesRelativeWithIntrinsicBounds(d[0], d[1], show ? clear : null, d[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A tap only counts while the icon is shown. With width 300, right padding 20 and an icon
        // 40 wide, any x over 240 hits it.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clear.getIntrinsicWidth()) {
            // Clearing the text fires afterTextChanged, which hides the icon because the length is
            // now 0. Returning true stops EditText from also handling the tap.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClear();
    }
}
