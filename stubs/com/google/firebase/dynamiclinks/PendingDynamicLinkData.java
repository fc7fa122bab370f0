/*
 * Stand-in for Firebase Dynamic Links' link data (the Firebase SDK is not served here): holds the
 * link taken from the launch intent.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public class PendingDynamicLinkData {

    private final Uri link;

    PendingDynamicLinkData(Uri link) {
        this.link = link;
    }

    public Uri getLink() {
        return link;
    }
}
