/*
 * Receives the role-check answer as the handler behind a proxy listener and chooses the next bind
 * screen from it.
 */
package com.elvano.sdk.gtarcade.module.account.bind;

import com.elvano.sdk.gtarcade.module.account.upgrade.UpgradeManager;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class XHandler implements InvocationHandler {

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only onResult is handled; any other method called on the proxy returns null.
        if (method.getName().equals("onResult")) {
            String result = (String) args[0];
            GtaLog.d("InvocationHandler.invoke.onResult: " + result);
            // A result that is not JSON makes this constructor throw, so no screen is shown.
            JSONObject jsonObject = new JSONObject(result);
            // A missing code reads as -1 and a missing size as 0. For example, code 1 with size 3
            // shows the role-existed view, and code 1 with no size opens the overwrite confirm.
            // Code 0 with any size also opens the overwrite confirm, and code -1 goes to the last
            // branch.
            int code = jsonObject.optInt("code", -1);
            String msg = jsonObject.optString("msg");
            int size = jsonObject.optInt("size");
            GtaLog.d("XHandler, code:" + code + ",msg:" + msg + ",size: " + size);
            if (code == 1 && size > 0) {
                // 弹框阻止
                UpgradeManager.getInstance().showRoleExistedView();
                return msg;
            } else if (code == 1 && size == 0) {
                // 弹框提示覆盖
                UpgradeManager.getInstance().guestBindFirstConfirmUi();
                return msg;
            } else if (code == 0) {
                UpgradeManager.getInstance().guestBindFirstConfirmUi();
                return msg;
            } else {
                GtaLog.e("checkRoleWithUserId failed");
                // A failed check stops the bind as a target with roles does, so the bind ends.
                UpgradeManager.getInstance().showRoleExistedView();
                return msg;
            }
        }
        return null;
    }
}
