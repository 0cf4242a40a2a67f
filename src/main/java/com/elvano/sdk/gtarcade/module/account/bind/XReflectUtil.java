/*
 * Starts a role lookup for the account being bound by calling a handler class that is found only
 * by name at run time. It reads the game ids from the SDK config and wraps an XHandler in a
 * dynamic proxy that implements the handler's nested listener interface. It then invokes
 * checkRoleWithUserId on a fresh instance, and the answer reaches XHandler.onResult, which chooses
 * the next screen.
 */
package com.elvano.sdk.gtarcade.module.account.bind;

import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.common.util.GtaAnalysisUtils;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class XReflectUtil {
    public static void queryRolesForUid(String bindAccount) {
        GtaAnalysisUtils.getInstance().reportThird("XSDKBeginCheck", "开始调用XSDK查询角色信息", "10.10.5");
        String classesName = "com.elvano.bcore.module.xsdk.XSDKHandler";
        String listener = classesName + "$CheckRoleListener";

        final GameConfig gameConfig = SdkManager.getInstance().getConfig();
        String gameId = gameConfig.getGameId();
        String opId = gameConfig.getOpId();
        String opGameId = gameConfig.getOpGameId();
        GtaLog.d("queryRolesForUid:gameId=" + gameId + " opId:" + opId + " opGameId:" + opGameId + " bindAccount:" + bindAccount);
        try {
            Class xsdkHandler = Class.forName(classesName);
            Class checkRoleListener = Class.forName(listener);
            if (xsdkHandler != null && checkRoleListener != null) {
                String methodName = "checkRoleWithUserId";

                // The order must match the parameter list looked up below: gameId, opId, opGameId,
                // bindAccount, then the listener.
                Object[] objects = new Object[5];
                objects[0] = gameId;
                objects[1] = opId;
                objects[2] = opGameId;
                objects[3] = bindAccount;
                InvocationHandler invocationHandler = new XHandler();
                objects[4] = Proxy.newProxyInstance(checkRoleListener.getClassLoader(), new Class[]{checkRoleListener}, invocationHandler);

                Method method = xsdkHandler.getMethod(methodName, String.class, String.class, String.class, String.class, checkRoleListener);
                // newInstance needs a public no-argument constructor on the handler class.
                Object object = xsdkHandler.newInstance();

                Object result = method.invoke(object, objects);
                if (result != null) {
                    GtaLog.d("result" + result.toString());
                } else {
                    GtaLog.d("result is null");
                }
            } else {
                GtaLog.d("com.elvano.bcore.module.xsdk.XSDKHandleris null");
            }
        } catch (Exception e) {
            GtaLog.e("XReflectUtil.queryRolesForUid,Exception:" + e.toString());
        }
    }
}
