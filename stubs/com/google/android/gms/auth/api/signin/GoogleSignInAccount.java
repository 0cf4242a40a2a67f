// Stand-in for a Google account (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

/**
 * Here it has a public constructor, unlike the Play services class.
 */
public class GoogleSignInAccount {
    private final String id;
    private final String displayName;
    private final String serverAuthCode;

    public GoogleSignInAccount(String id, String displayName, String serverAuthCode) {
        this.id = id;
        this.displayName = displayName;
        this.serverAuthCode = serverAuthCode;
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }
}
