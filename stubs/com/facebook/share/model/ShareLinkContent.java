/*
 * Stand-in for the Facebook SDK's link to share (see com.facebook.FacebookSdk).
 */
package com.facebook.share.model;

import android.net.Uri;

/**
 * Unlike the SDK's class, this one has no getters, and its fields are read only by toString.
 */
public final class ShareLinkContent {

    private final String contentTitle;
    private final String contentDescription;
    private final Uri imageUrl;
    private final Uri contentUrl;

    private ShareLinkContent(Builder b) {
        contentTitle = b.contentTitle;
        contentDescription = b.contentDescription;
        imageUrl = b.imageUrl;
        contentUrl = b.contentUrl;
    }

    @Override
    public String toString() {
        return contentTitle + ": " + contentDescription + " " + contentUrl + " " + imageUrl;
    }

    public static class Builder {
        private String contentTitle;
        private String contentDescription;
        private Uri imageUrl;
        private Uri contentUrl;

        public Builder setContentTitle(String title) {
            contentTitle = title;
            return this;
        }

        public Builder setContentDescription(String description) {
            contentDescription = description;
            return this;
        }

        public Builder setImageUrl(Uri url) {
            imageUrl = url;
            return this;
        }

        public Builder setContentUrl(Uri url) {
            contentUrl = url;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
