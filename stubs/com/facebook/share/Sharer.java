/*
 * Stand-in for the Facebook SDK's share interface (see com.facebook.FacebookSdk).
 */
package com.facebook.share;

public interface Sharer {

    final class Result {
        private Result() {
        }
    }
}
