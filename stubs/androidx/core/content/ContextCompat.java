// Stand-in for the androidx.core compat library (an AAR that Maven can't put on the class path): it asks the
// Context, as the library does on current Android.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
