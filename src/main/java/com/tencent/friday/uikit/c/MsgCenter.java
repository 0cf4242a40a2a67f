package com.tencent.friday.uikit.c;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.friday.uikit.IFridayCallBack;
import com.tencent.friday.uikit.d.ViewManager;
import com.tencent.friday.uikit.jce.UnityKit.*;

/**
 * The process-wide message center. A call is decoded on the caller's thread (the target, then the
 * method struct of its target type) and applied on the main thread by the view manager, which it
 * fetches itself. Callbacks and scene status go back to the game through the kept IFridayCallBack.
 */
public final class MsgCenter implements IMsgCenter {
    private static final String TAG = "FridayMsgCenter";

    private static final MsgCenter sInstance = new MsgCenter();

    private volatile IFridayCallBack mCallBack;

    public static MsgCenter getInstance() {
        return sInstance;
    }

    @Override
    public void call(byte[] cmd, byte[] body) {
        final UKTarget target = new UKTarget();
        final JceStruct method;
        try {
            target.readFrom(new JceInputStream(cmd));
            method = methodOf(target.targetType);
            method.readFrom(new JceInputStream(body));
        } catch (RuntimeException e) {
            Log.e(TAG, "bad call", e);
            return;
        }
        runOnMain(() -> {
            try {
                ViewManager.getInstance().apply(target.targetID.val, method);
            } catch (RuntimeException e) {
                Log.e(TAG, "call to " + target.targetType + ":" + target.targetID.val + " failed", e);
            }
        });
    }

    /** An empty method struct of the target type. */
    private static JceStruct methodOf(int targetType) {
        switch (targetType) {
            case UKTargetType._Scene: return new UKSceneMethod();
            case UKTargetType._Page: return new UKPageMethod();
            case UKTargetType._ViewGroup: return new UKViewGroupMethod();
            case UKTargetType._Label: return new UKLabelMethod();
            case UKTargetType._Button: return new UKButtonMethod();
            case UKTargetType._ImageView: return new UKImageViewMethod();
            case UKTargetType._LoadingView: return new UKLoadingViewMethod();
            case UKTargetType._MapView: return new UKMapViewMethod();
            case UKTargetType._TableView: return new UKTableViewMethod();
            case UKTargetType._TextBox: return new UKTextBoxMethod();
            case UKTargetType._CheckBox: return new UKCheckBoxMethod();
            default: throw new IllegalArgumentException("unknown target type " + targetType);
        }
    }

    @Override
    public void setCallBack(IFridayCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void clearCallBack() {
        mCallBack = null;
    }

    /** Sends a callback: UKCallbackTarget{id, targetType, callbackType} and the encoded data. */
    public void callback(int id, int targetType, int callbackType, JceStruct data) {
        IFridayCallBack callBack = mCallBack;
        if (callBack != null) {
            callBack.callback(encode(new UKCallbackTarget(new UKInt(id), targetType, callbackType)), encode(data));
        }
    }

    /** Sends a SceneStatus value. */
    public void status(int sceneStatus) {
        IFridayCallBack callBack = mCallBack;
        if (callBack != null) {
            callBack.onSceneStatusChange(sceneStatus);
        }
    }

    private static byte[] encode(JceStruct s) {
        JceOutputStream os = new JceOutputStream();
        s.writeTo(os);
        return os.toByteArray();
    }

    public static void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }
}
