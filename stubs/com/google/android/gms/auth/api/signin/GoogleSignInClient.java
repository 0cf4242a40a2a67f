// Stand-in for the Google Sign-In client (see GoogleSignIn): counts sign-outs.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static int signOuts;
    public final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    /**
     * Returns nothing here, while the Play services signOut returns a Task<Void>.
     */
    public void signOut() {
        signOuts++;
        GoogleSignIn.account = null;
    }
}
