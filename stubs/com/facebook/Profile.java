// Stand-in for the Facebook SDK's com.facebook.Profile: the profile of the stand-in login's user.
package com.facebook;

import android.net.Uri;

public final class Profile {
    private final String id;

    private Profile(String id) {
        this.id = id;
    }

    /** Null while no one is logged in, as in the SDK. */
    public static Profile getCurrentProfile() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token != null ? new Profile(token.userId) : null;
    }

    public String getId() {
        return id;
    }

    /** The stand-in login's user is named as its graph "me" answer names it. */
    public String getFirstName() {
        return "Facebook";
    }

    public String getLastName() {
        return "User " + id;
    }

    public Uri getLinkUri() {
        return Uri.parse("https://www.facebook.com/" + id);
    }
}
