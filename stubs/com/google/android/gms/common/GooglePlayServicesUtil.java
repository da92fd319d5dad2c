/*
 * Stand-in for Google Play services' availability check: the services always count as present.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class GooglePlayServicesUtil {

    private GooglePlayServicesUtil() {
    }

    public static int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }

    /**
     * Shows only the code, while the real dialog offers an update or the settings.
     */
    public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode, DialogInterface.OnCancelListener cancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity).setMessage("Google Play services: error " + errorCode).create();
        dialog.setOnCancelListener(cancelListener);
        return dialog;
    }
}
