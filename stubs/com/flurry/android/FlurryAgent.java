/*
 * Stand-in for the Flurry analytics service, which can't be had here: everything it is given is
 * written to the log.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {

    private static final String TAG = "FlurryAgent";

    private FlurryAgent() {
    }

    /**
     * The apiKey is ignored here, while the real agent uses it to report the session to Flurry.
     */
    public static void onStartSession(Context context, String apiKey) {
        Log.i(TAG, "session started for " + context.getClass().getSimpleName());
    }

    public static void onEndSession(Context context) {
        Log.i(TAG, "session ended for " + context.getClass().getSimpleName());
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i(TAG, "event " + eventId + " " + parameters);
    }

    public static void setUserId(String userId) {
        Log.i(TAG, "user id " + userId);
    }

    public static void setAge(int age) {
        Log.i(TAG, "age " + age);
    }

    public static void setGender(byte gender) {
        Log.i(TAG, "gender " + gender);
    }

    public static void setReportLocation(boolean reportLocation) {
        Log.i(TAG, "report location " + reportLocation);
    }
}
