/*
 * Builds an intent for the target activity, attaches any extras and starts it. It then finishes
 * the caller when asked.
 */
package com.belmelio.leque.common.libraly.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities: the bundle becomes the intent's extras, finish closes the caller, and a
 * request code starts for a result.
 */
public class ActivityNavigator {

    public static void start(Context from, Class<? extends Activity> to) {
        start(from, to, null, false);
    }

    public static void start(Context from, Class<? extends Activity> to, boolean finish) {
        start(from, to, null, finish);
    }

    public static void start(Context from, Class<? extends Activity> to, Bundle extras, boolean finish) {
        Intent intent = createIntent(from, to, extras);
        // Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is not an activity,
        // such as the application context.
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
        // Called after the start, so the new activity is already launched when the caller
        // finishes. A non-activity context ignores finish.
        finishIf(from, finish);
    }

    public static void start(Activity from, Class<? extends Activity> to, int requestCode, Bundle extras, boolean finish) {
        // This overload takes an Activity because only an activity can start another for a result.
        from.startActivityForResult(createIntent(from, to, extras), requestCode);
        finishIf(from, finish);
    }

    private static Intent createIntent(Context from, Class<? extends Activity> to, Bundle extras) {
        Intent intent = new Intent(from, to);
        // With null extras, the intent carries no bundle.
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    private static void finishIf(Context from, boolean finish) {
        if (finish && from instanceof Activity) {
            ((Activity) from).finish();
        }
    }
}
