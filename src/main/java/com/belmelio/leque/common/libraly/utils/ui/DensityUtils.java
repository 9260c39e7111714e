package com.belmelio.leque.common.libraly.utils.ui;

import android.content.Context;

import com.belmelio.leque.base.BaseApplication;

/**
 * Screen size and dp conversion.
 */
public class DensityUtils {

    /**
     * The application context, set by AppInitializer.
     */
    public static Context context;

    public static float dp2px(float dp) {
        return dp * BaseApplication.getInstance().getResources().getDisplayMetrics().density;
    }

    /**
     * Width of one of columns items across the screen width less marginDp.
     */
    public static float dp2px(Context context, int marginDp, int columns) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        return (width - dp2px(marginDp)) / columns;
    }

    public static int getScreenWidth() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return BaseApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }
}
