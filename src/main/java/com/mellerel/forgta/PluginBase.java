package com.mellerel.forgta;

import com.facebook.AccessToken;

/**
 * The platform's view of the linked sign-in accounts.
 */
public class PluginBase {
    /** The current Facebook access token, "" when none. */
    public static String getFacebookToken() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        return token == null ? "" : token.getToken();
    }
}
