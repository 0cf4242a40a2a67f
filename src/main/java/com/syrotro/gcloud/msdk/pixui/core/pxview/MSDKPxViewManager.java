/*
 * Keeps a registry of MSDKPxView objects keyed by integer ids and routes each per-view operation
 * to the view with that id. createView must come first, since it makes the view and hands out the
 * id that every other call uses. When an id has no view, the operation logs it and reports error
 * code 11 through the listener, if one is set. Views send their own results back through an inner
 * callback, which passes them on to the same listener. The map, the id counter and the listener
 * are static, so they are shared across the whole process.
 */
package com.syrotro.gcloud.msdk.pixui.core.pxview;

import android.app.Activity;

import com.syrotro.gcloud.msdk.pixui.core.tools.MSDKLog;

import java.util.HashMap;

public class MSDKPxViewManager {

	/**
	 * Lazily created in the synchronized getInstance; the constructor is private, so this is the
	 * only instance.
	 */
	private static MSDKPxViewManager pxViewManager = null;
	/**
	 * Holds views from createView until remove, keyed by the id createView returned.
	 */
	private static HashMap<Integer, MSDKPxView> mViewMap = new HashMap<Integer, MSDKPxView>();
	/**
	 * Next id to hand out; it only goes up, so ids are not reused after removal.
	 */
	private static int mViewID = 0;
	/**
	 * Read each time an event arrives rather than copied into views, so a later setListener also
	 * covers views made earlier.
	 */
	private static MSDKPxViewCallback mCallback;

	private MSDKPxViewManager() {
	}

	public static synchronized MSDKPxViewManager getInstance() {
		if (pxViewManager == null) {
			pxViewManager = new MSDKPxViewManager();
		}
		return pxViewManager;
	}

	public void setListener(MSDKPxViewCallback callback) {
		mCallback = callback;
	}

	/**
	 * Passes the activity to MSDKPxView as one static value, so all views share it.
	 */
	public static void setActivity(Activity activity) {
		MSDKPxView.setActivity(activity);
	}

	/**
	 * Example: two calls return 0 and 1; removing 0 and calling again returns 2, not 0.
	 */
	public int createView(String seqId) {
		int viewId = mViewID++;
		MSDKPxView ptr = new MSDKPxView(seqId, viewId);
		// Each view gets its own forwarder, which sends its results to mCallback.
		ptr.setCallback(new MSDKPxViewInnerCallback());
		mViewMap.put(viewId, ptr);
		return viewId;
	}

	public void addView(String seqId, int viewId) {
		MSDKPxView ptr = mViewMap.get(viewId);
		if (ptr != null) {
			ptr.addView();
		} else {
			MSDKLog.d(seqId, "no view found to add");
			if (mCallback != null) {
				mCallback.onViewAdded(seqId, viewId, 11,
						"no view found to add");
			}
		}
	}

	public void setPosition(String seqId, int viewId, int x, int y) {
		MSDKPxView ptr = mViewMap.get(viewId);
		if (ptr != null){
			ptr.setPosition(x, y);
		} else{
			MSDKLog.d(seqId, "no view found to setPosition");
			if (mCallback != null) {
				mCallback.onSetPosition(seqId, viewId, 11,
						"no view found to setPosition");
			}
		}
	}

	public void setSize(String seqId, int viewId, int width, int height) {
		MSDKPxView ptr = mViewMap.get(viewId);
		if (ptr != null){
			ptr.setSize(width, height);
		} else{
			MSDKLog.d(seqId, "no view found to setSize");
			if (mCallback != null) {
				mCallback.onSetSize(seqId, viewId, 11,
						"no view found to setSize");
			}
		}
	}

	public void loadUrl(String seqId, int viewId, String url) {
		MSDKPxView ptr = mViewMap.get(viewId);
		if (ptr != null) {
			ptr.loadUrl(url);
		} else {
			MSDKLog.d(seqId, "no view found to loadUrl");
			if (mCallback != null) {
				mCallback.onLoadUrl(seqId, viewId, 11, 
						"no view found to loadUrl");
			}
		}
	}

	public void setVisibility(String seqId, int viewId, boolean visible) {
		MSDKPxView ptr = mViewMap.get(viewId);
		if (ptr != null) {
			ptr.setVisibility(visible);
		} else {
			MSDKLog.d(seqId, "no view found to setVisibility");
			if (mCallback != null) {
				mCallback.onSetVisibility(seqId, viewId, 11, 
						"no view found to setVisibility");
			}
		}
	}

	/**
	 * An unknown id returns false and, unlike the other operations, sends no callback, so a caller
	 * cannot tell it apart from a hidden view.
	 */
	public boolean isVisible(String seqId, int viewId) {
		MSDKPxView ptr = mViewMap.get(viewId);
		if (ptr != null) {
			return ptr.isVisible();
		} else {
			MSDKLog.d(seqId, "no view found to get Visibility");
			return false;
		}
	}

	/**
	 * The view is told to remove itself before it leaves the map; after that, calls with this id
	 * take the error path.
	 */
	public void remove(String seqId, int viewId) {
		MSDKPxView ptr = mViewMap.get(viewId);
		if (ptr != null){
			ptr.remove();
			mViewMap.remove(viewId);
		} else{
			MSDKLog.d(seqId, "no view found to remove");
			if (mCallback != null) {
				mCallback.onViewRemoved(seqId, viewId, 11,
						"no view found to remove");
			}
		}
	}
	
	/**
	 * Reads the outer mCallback on every event and skips forwarding while it is null, so events
	 * that arrive before a listener is set are dropped.
	 */
	class MSDKPxViewInnerCallback implements MSDKPxViewCallback{

		@Override
		public void onViewAdded(String seqId, int viewId, int errorCode,
		                        String desc) {
			if (mCallback != null) {
				mCallback.onViewAdded(seqId, viewId, errorCode, desc);
			}
		}

		@Override
		public void onViewRemoved(String seqId, int viewId, int errorCode,
		                          String desc) {
			if (mCallback != null) {
				mCallback.onViewRemoved(seqId, viewId, errorCode, desc);
			}
		}

		@Override
		public void onLoadUrl(String seqId, int viewId, int errorCode,
		                      String desc) {
			if (mCallback != null) {
				mCallback.onLoadUrl(seqId, viewId, errorCode, desc);
			}
		}

		@Override
		public void onViewMessage(String sequeId, int viewId, int msgType,
		                          String msgCnt) {
			if (mCallback != null) {
				mCallback.onViewMessage(sequeId, viewId, msgType, msgCnt);
			}
		}

		@Override
		public void onSetPosition(String seqId, int viewId, int errorCode,
				String desc) {
			if (mCallback != null) {
				mCallback.onSetPosition(seqId, viewId, errorCode, desc);
			}
		}

		@Override
		public void onSetSize(String seqId, int viewId, int errorCode,
				String desc) {
			if (mCallback != null) {
				mCallback.onSetSize(seqId, viewId, errorCode, desc);
			}
		}

		@Override
		public void onSetVisibility(String seqId, int viewId, int errorCode,
				String desc) {
			if (mCallback != null) {
				mCallback.onSetVisibility(seqId, viewId, errorCode, desc);
			}
		}
		
	}
}
