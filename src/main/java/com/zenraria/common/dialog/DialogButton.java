/*
 * Pairs a dialog button's text with its DialogBuilder.OnClickListener.
 */
package com.zenraria.common.dialog;

public class DialogButton {

    public String text;

    public DialogBuilder.OnClickListener listener;

    public DialogButton(String text, DialogBuilder.OnClickListener listener) {
        this.text = text;
        this.listener = listener;
    }
}
