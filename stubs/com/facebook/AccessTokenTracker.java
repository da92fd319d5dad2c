/*
 * Stand-in for the Facebook SDK's token tracker (see FacebookSdk): the token never changes, so the
 * tracker is never called.
 */
package com.facebook;

public abstract class AccessTokenTracker {

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
    }
}
