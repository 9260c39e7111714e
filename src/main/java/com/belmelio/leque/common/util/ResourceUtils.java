/*
 * Reads strings, colours and drawables through the BaseApplication instance, so callers need no
 * context of their own. The varargs getString fills the resource's format arguments, and
 * postDelayed queues work on the application's main handler.
 */
package com.belmelio.leque.common.util;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.belmelio.leque.base.BaseApplication;

/**
 * Resources of the application context, and delayed work on the main thread.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return BaseApplication.getInstance().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return BaseApplication.getInstance().getString(resId, args);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(BaseApplication.getInstance(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(BaseApplication.getInstance(), resId);
    }

    /**
     * The runnable runs no sooner than delayMillis after this call.
     */
    public static void postDelayed(Runnable runnable, long delayMillis) {
        BaseApplication.getMainHandler().postDelayed(runnable, delayMillis);
    }
}
