/*
 * Shows a message with two buttons that both go through one click handler. The handler picks the
 * button's listener, or closes the dialog when that listener is null. Text and listeners can be
 * changed while the dialog is shown, since they are only read on click.
 */
package com.belmelio.leque.common.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.belmelio.leque.R;

/**
 * A message with a positive and a negative button. A button given empty text keeps its default
 * text ("确定" / "取消"); a button with no action closes the dialog.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    public interface OnButtonClickListener {
        void onClick();
    }

    private final TextView messageView;
    private final TextView positiveView;
    private final TextView negativeView;
    private OnButtonClickListener positiveListener;
    private OnButtonClickListener negativeListener;

    public ConfirmDialog(Context context) {
        super(context);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        messageView = (TextView) findViewById(R.id.tv_dialog_confirm_message);
        positiveView = (TextView) findViewById(R.id.tv_dialog_confirm_positive);
        negativeView = (TextView) findViewById(R.id.tv_dialog_confirm_negative);
        positiveView.setOnClickListener(this);
        negativeView.setOnClickListener(this);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setPositiveButton(String text, OnButtonClickListener listener) {
        // Null or empty text leaves the layout's text in place.
        if (!TextUtils.isEmpty(text)) {
            positiveView.setText(text);
        }
        // Passing a null listener makes this button simply close the dialog.
        positiveListener = listener;
    }

    public void setNegativeButton(String text, OnButtonClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            negativeView.setText(text);
        }
        negativeListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Only the two buttons are registered, so any view other than the positive one counts as
        // negative.
        OnButtonClickListener listener = v == positiveView ? positiveListener : negativeListener;
        if (listener != null) {
            listener.onClick();
        } else {
            dismiss();
        }
    }
}
