package com.elvano.sdk.gtarcade.module.login;

import android.content.Context;
import android.text.TextUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.gtarcade.SdkManager;
import com.elvano.sdk.gtarcade.common.util.PreferenceTools;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.config.GameConfig;
import com.elvano.sdk.gtarcade.module.base.Account;
import com.elvano.sdk.gtarcade.module.base.GtaLog;
import com.elvano.sdk.gtarcade.module.base.response.Session;

public final class LoginManager {

    /**
     * 保存验证信息到 preferences
     */
    private void saveSession(Context context, Session session) {
        if (session == null) {
            return ;
        }
        // Clearing comes first so that only the new session's values remain stored; a null session
        // returns above and leaves the old values in place.
        PreferenceTools.clear(context);
        PreferenceTools.saveString(context, "sessionId", session.getSessionId());
        PreferenceTools.saveString(context, "sessionKey", session.getSessionKey());
        PreferenceTools.saveInt(context, "sequence", session.getSequence());
        PreferenceTools.saveString(context, "token", session.getToken());
        loadLoginAccount(session);
    }
    
    /**
     * Unlike saveSession, this keeps the stored sessionId and sessionKey and only advances
     * sequence and token.
     */
    private void saveVerifySession(Context context, Session session, int sequence) {
		if (session == null) {
			return;
		}
		PreferenceTools.saveInt(context, "sequence", sequence);
		PreferenceTools.saveString(context, "token", session.getToken());
		loadLoginAccount(session);
	}
    
    /**
     * 填充验证请求参数，返回本次使用的 sequence
     */
    private int completeVerifyParams(Context context, RequestParams params, Account account, String type) {
		int sequence;
		// Stored sequence plus one, for example 4 gives 5. It is not saved here, so repeated calls
		// send the same number until saveVerifySession stores it.
		sequence = PreferenceTools.getInt(context, "sequence") + 1;

		// Autologin takes the session id and key from the account, other types from preferences.
		if ("autologin".equals(type)) {
			params.addBodyParameter("sessionId", account.getSessionId());
		} else {
			params.addBodyParameter("sessionId", PreferenceTools.getString(context, "sessionId"));
		}
		params.addBodyParameter("sequence", String.valueOf(sequence));
		params.addBodyParameter("os", Tools.getAndroidVerion());
		params.addBodyParameter("device_id", Tools.getDeviceId(context));
		params.addBodyParameter("device_info", Tools.getDeviceInfo(context));
		
		GameConfig config = SdkManager.getInstance().getConfig();
		String channelID = null;
		if (config != null) {
			channelID = config.getChannel();
		}
		GtaLog.d("config = " + config + " ,channelID = " + channelID);
		// channel_id is omitted when config is null or the channel is empty.
		if (!TextUtils.isEmpty(channelID)) {
			params.addBodyParameter("channel_id", channelID);
		}
		
		String sessionKey = null;
		if ("autologin".equals(type)) {
			sessionKey = account.getSessionKey();
		} else {
			sessionKey = PreferenceTools.getString(context, "sessionKey");
		}

		Tools.completeQueue(params);
		Tools.completeRequest(params, sessionKey);
		
		return sequence;
	}
}
