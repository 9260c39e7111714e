/*
 * Shows short or long toasts on the application context from any thread; every public method ends
 * in the private show, which picks the thread.
 */
package com.belmelio.leque.common.util;

import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.belmelio.leque.base.BaseApplication;

/**
 * Toasts on the main thread with the application context.
 */
public class ToastUtils {

    public static void show(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void show(@StringRes int resId) {
        show(BaseApplication.getInstance().getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    private static void show(final CharSequence text, final int duration) {
        // On the main thread the toast is made at once; elsewhere it is posted to the main
        // handler, since a Toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getInstance(), text, duration).show();
            return;
        }
        BaseApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getInstance(), text, duration).show();
            }
        });
    }
}
