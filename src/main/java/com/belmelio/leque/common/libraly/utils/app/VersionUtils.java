/*
 * Reads the versionName of the app's own package from the package manager.
 */
package com.belmelio.leque.common.libraly.utils.app;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The installed app's version.
 */
public class VersionUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string instead of throwing when the manager cannot find the
            // package.
            return "";
        }
    }
}
