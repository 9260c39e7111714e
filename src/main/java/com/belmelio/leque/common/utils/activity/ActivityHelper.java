package com.belmelio.leque.common.utils.activity;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window setup of a screen: the keyboard stays hidden until a field is tapped, and the window
 * resizes for it.
 */
public class ActivityHelper {

    public static void setup(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
