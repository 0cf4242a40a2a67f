// Stand-in for Firebase's app options (an outside service, not part of this build).
package com.google.firebase;

import android.content.Context;

public final class FirebaseOptions {
    public final String packageName;

    private FirebaseOptions(String packageName) {
        this.packageName = packageName;
    }

    public static FirebaseOptions fromResource(Context context) {
        return new FirebaseOptions(context.getPackageName());
    }
}
