/*
 * Stand-in for the Facebook SDK's access token (see FacebookSdk): nobody is logged in, so there is
 * never a current token.
 */
package com.facebook;

import java.util.Collections;
import java.util.Set;

public final class AccessToken {

    private AccessToken() {
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public Set<String> getPermissions() {
        return Collections.emptySet();
    }
}
