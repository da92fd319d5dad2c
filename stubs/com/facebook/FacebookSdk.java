/*
 * Stand-in for the Facebook SDK, a sign-in service that can't be had here: nobody is ever logged
 * in, and a login or a share ends as cancelled through the callback the app registered.
 */
package com.facebook;

import android.content.Context;
import android.util.Log;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void sdkInitialize(Context applicationContext) {
        Log.d("FacebookSdk", "stand-in initialised for " + applicationContext.getPackageName());
    }
}
