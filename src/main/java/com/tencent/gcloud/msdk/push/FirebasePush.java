/*
 * Bridges MSDK push calls to Firebase Cloud Messaging. The constructor sets up a Firebase app
 * registered under the name "MSDK" from resource options. registerPush re-runs that setup, then
 * fetches a token from the named app and returns it as JSON. setTag and deleteTag subscribe to or
 * unsubscribe from a topic through handleTag. The unregister, local-notification and account
 * methods never call Firebase and answer retCode 7. Results go back through IT.onPluginRetCallback
 * with 501 and the caller's ID string, and each method is told apart by its methodNameID.
 */
package com.tencent.gcloud.msdk.push;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.tencent.gcloud.msdk.api.MSDKPlatform;
import com.tencent.gcloud.msdk.api.MSDKRet;
import com.tencent.gcloud.msdk.api.push.MSDKLocalNotification;
import com.tencent.gcloud.msdk.core.push.PushInterface;
import com.tencent.gcloud.msdk.tools.IT;
import com.tencent.gcloud.msdk.tools.MSDKLog;

import java.util.List;

public class FirebasePush implements PushInterface {
	/**
	 * Name under which the Firebase app is registered and later looked up, so initFirebase and
	 * registerPush must agree on it or getInstance will not find the app.
	 */
	private static final String MSDK_LABEL = "MSDK";

	public FirebasePush() {
		MSDKLog.d("FirebasePush start");
		initFirebase();
		IT.reportPlugin("5.21.000.5157", "Firebase", null, null, "{\"channel\":\"FirebasePush\"}");
	}

	/**
	 * Can be called again safely: it scans the existing apps for one named "MSDK" and calls
	 * initializeApp only when none is found, so calls from both the constructor and registerPush
	 * never register the name twice. Without an activity it logs and returns.
	 */
	private void initFirebase() {
		MSDKLog.d("initFirebase start");
		if (MSDKPlatform.getActivity() == null) {
			MSDKLog.e("init Firebase error, MSDKPlatform.getActivity() is null");
			return;
		}
		// Options are read from the application's resources before the duplicate check, so they
		// are built even when the app already exists.
		FirebaseOptions firebaseOptions = FirebaseOptions.fromResource(MSDKPlatform.getActivity().getApplicationContext());
		boolean isFirebaseInit = false;
		List<FirebaseApp> apps = FirebaseApp.getApps(MSDKPlatform.getActivity().getApplicationContext());
		for (FirebaseApp app : apps) {
			if (MSDK_LABEL.equals(app.getName())) {
				isFirebaseInit = true;
			}
		}
		// Exceptions from initializeApp are only logged. The caller carries on, and registerPush
		// then answers through its own error path.
		try {
			if (!isFirebaseInit) {
				FirebaseApp firebaseApp = FirebaseApp.initializeApp(MSDKPlatform.getActivity().getApplicationContext(), firebaseOptions, MSDK_LABEL);
				if (firebaseApp != null) {
					MSDKLog.d("FirebaseApp app : " + firebaseApp.toString());
				} else {
					MSDKLog.e("FirebaseApp is null");
				}
			} else {
				MSDKLog.d("Firebase already initialized");
			}
		} catch (Exception e) {
			MSDKLog.d("init Firebase error : " + e.getMessage());
		}
	}

	@Override
	public void registerPush(String pushType, String msdkID) {
		MSDKLog.d(" [ " + msdkID + " ] register with " + pushType);
		MSDKRet ret;

		// Repeated here so registration can still work when the constructor ran before an activity
		// was available.
		initFirebase();

		try {
			// If no app named "MSDK" exists, getInstance throws. The catch below turns that into
			// retCode -1 with the exception message.
			FirebaseApp app = FirebaseApp.getInstance(MSDK_LABEL);
			if (app != null) {
				String token = FirebaseInstanceId.getInstance(app).getToken();
				MSDKLog.d("Firebase token : " + token);

				if (token != null) {
					ret = new MSDKRet(0, 0, "");
					// The token is wrapped as a JSON object, e.g. token abc gives
					// {"pushToken":"abc"}.
					ret.extraJson = "{\"pushToken\":\""+token+"\"}";
				} else {
					ret = new MSDKRet(9999, -1, "Firebase token is null");
				}
			} else {
				MSDKLog.d("FirebaseApp is null");
				ret = new MSDKRet(9999, -1, "FirebaseApp is null");
			}
		} catch (Exception e) {
			ret = new MSDKRet(-1, -1, e.getMessage());
		}

		// Set after every branch, including the exception path, so each outcome of registration
		// carries 511.
		ret.methodNameID = 511;
		IT.onPluginRetCallback(501, ret, msdkID);
	}

	@Override
	public void unregisterPush(String csDataStr) {
		MSDKLog.d(" [ " + csDataStr + " ] unregisterPush start");
		// Answers at once without touching Firebase; the same pattern is used by the
		// local-notification and account methods below.
		MSDKRet ret = new MSDKRet(7, -1, "");
		ret.methodNameID = 512;
		IT.onPluginRetCallback(501, ret, csDataStr);
	}

	@Override
	public void setTag(String tag, String csDataStr) {
		MSDKLog.d(" [ " + csDataStr + " ] setTag with " + tag);
		handleTag(false, tag, csDataStr);
	}

	@Override
	public void deleteTag(String tag, String csDataStr) {
		MSDKLog.d(" [ " + csDataStr + " ] deleteTag with " + tag);
		handleTag(true, tag, csDataStr);
	}

	@Override
	public void addLocalNotification(MSDKLocalNotification notification, String csDataStr) {
		MSDKLog.d(" [ " + csDataStr + " ] addLocalNotification start");
		MSDKRet ret = new MSDKRet(7, -1, "");
		ret.methodNameID = 515;
		IT.onPluginRetCallback(501, ret, csDataStr);
	}

	@Override
	public void clearLocalNotifications(String csDataStr) {
		MSDKLog.d(" [ " + csDataStr + " ] clearLocalNotifications start");
		MSDKRet ret = new MSDKRet(7, -1, "");
		ret.methodNameID = 516;
		IT.onPluginRetCallback(501, ret, csDataStr);
	}

	@Override
	public void setAccount(String account, String csDataStr) {
		MSDKLog.d(" [ " + csDataStr + " ] setAccount start, account : " + account);
		MSDKRet ret = new MSDKRet(7, -1, "");
		ret.methodNameID = 520;
		IT.onPluginRetCallback(501, ret, csDataStr);
	}

	@Override
	public void deleteAccount(String account, String csDataStr) {
		MSDKLog.d(" [ " + csDataStr + " ] deleteAccount start, account : " + account);
		MSDKRet ret = new MSDKRet(7, -1, "");
		ret.methodNameID = 521;
		IT.onPluginRetCallback(501, ret, csDataStr);
	}

	/**
	 * Uses the default FirebaseMessaging instance, not the "MSDK" app. An empty tag or a rejected
	 * topic answers retCode 11 under the same method ID.
	 */
	private void handleTag(boolean isDel, String tag, String csDataStr) {

		MSDKLog.d(" [ " + csDataStr + " ] handleTag start, isDel : " + isDel + ", tag : " + tag);

		// retCode starts at 0, and only the two failure branches overwrite it. Exceptions other
		// than IllegalArgumentException escape before the callback, so the caller gets no answer
		// in that case.
		MSDKRet ret = new MSDKRet(0, -1, "");
		ret.methodNameID = isDel ? 514 : 513;

		if (IT.isNonEmpty(tag)) {
			MSDKLog.d("tag is : " + tag  + (isDel ? ", delete topic" : ", subscribe topic"));
			try {
				if (isDel) {
					FirebaseMessaging.getInstance().unsubscribeFromTopic(tag);
				} else {
					FirebaseMessaging.getInstance().subscribeToTopic(tag);
				}
			} catch (IllegalArgumentException e) {
				MSDKLog.d("Firebase handleTag error " + e.getMessage());
				ret.retCode = 11;
				ret.retMsg = "Firebase handleTag error " + e.getMessage();
			}
		} else {
			MSDKLog.d("Firebase handleTag failed for tag is empty or null");
			ret.retCode = 11;
			ret.retMsg = "Firebase handleTag failed for tag is empty or null";
		}
		IT.onPluginRetCallback(501, ret, csDataStr);
	}
}
