/*
 * Stand-in for the Umeng share SDK (not served by any registry reachable here): only the member the app calls.
 * Sharing is not rebuilt; get() hands back one instance per process and does nothing else.
 */
package com.umeng.socialize;

import android.content.Context;

public class UMShareAPI {

    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }
}
