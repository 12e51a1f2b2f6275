/*
 * Reads details of the running app through the Application held by ActivityStack: the manifest
 * version name, and an app-store link built from the package name.
 */
package com.zalsavex.travel.other;

import android.app.Application;
import android.content.pm.PackageManager;

import util.ActivityStack;

/**
 *    desc   : 应用信息
 */
public final class AppInfo {

    /**
     * The versionName of the manifest.
     */
    public static String getVersionName() {
        Application application = ActivityStack.getInstance().getApplication();
        try {
            return application.getPackageManager()
                    .getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string instead of throwing when the package lookup fails.
            return "";
        }
    }

    /**
     * The app-store page where the app is rated.
     */
    public static String getContact() {
        return "market://details?id=" + ActivityStack.getInstance().getApplication().getPackageName();
    }
}
