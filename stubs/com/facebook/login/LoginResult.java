/*
 * Stand-in for the Facebook SDK's login result (see com.facebook.FacebookSdk); no login ever
 * succeeds, so none is ever made.
 */
package com.facebook.login;

public final class LoginResult {

    private LoginResult() {
    }
}
