/*
 * Finishes the activity it was built with on any dialog button, whatever which is, and on cancel,
 * so one instance can serve as both the click and the cancel listener of a dialog.
 */
package com.belmelio.leque.common.module.qrcode.android;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Closes the activity when its dialog is confirmed or cancelled.
 */
public final class FinishListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

    private final Activity activity;

    public FinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
