// Stand-in for Firebase's instance id (an outside push service, not part of this build): no token
// ("no data") unless a caller (a test) sets `token`.
package com.google.firebase.iid;

import com.google.firebase.FirebaseApp;

public class FirebaseInstanceId {
    public static volatile String token;

    private FirebaseInstanceId() {}

    public static FirebaseInstanceId getInstance(FirebaseApp app) {
        return new FirebaseInstanceId();
    }

    public String getToken() { return token; }
}
