// Stand-in for the platform core's role lookup (XSDKHandler, loaded by name by XReflectUtil): the
// real one asks the game's server for the roles of a user, and the game's server is not rebuilt.
// It records each uid asked and answers "no roles" ({"code":0,"size":0}) unless a test set `answer`.
package com.elvano.bcore.module.xsdk;

import java.util.ArrayList;
import java.util.List;

public class XSDKHandler {
    public static final List<String> queried = new ArrayList<>();
    public static String answer;

    public interface CheckRoleListener {
        void onResult(String json);
    }

    public void checkRoleWithUserId(String gameId, String opId, String opGameId, String uid, CheckRoleListener listener) {
        queried.add(uid);
        listener.onResult(answer != null ? answer : "{\"code\":0,\"msg\":\"no data\",\"size\":0}");
    }
}
