package com.elvano.sdk.gtarcade.common.util;

import android.content.Context;
import android.content.Intent;

import com.elvano.sdk.gtarcade.SdkActivity;

import java.util.LinkedList;

/**
 * The back stack of the screens (model class names) shown in SdkActivity. Each model pushes
 * itself when built.
 */
public class ModelManager {
    private static ModelManager sInstance;
    private final LinkedList<String> mQueue = new LinkedList<String>();

    public static synchronized ModelManager getInstance() {
        if (sInstance == null) {
            sInstance = new ModelManager();
        }
        return sInstance;
    }

    public void pushModel(String model) {
        if (!model.equals(mQueue.peekLast())) {
            mQueue.add(model);
        }
    }

    public int getModelQueueSize() {
        return mQueue.size();
    }

    /**
     * Drops the current model and returns the one before it (which pushes itself again when
     * shown), or null.
     */
    public String getPreviousModel() {
        mQueue.pollLast();
        return mQueue.pollLast();
    }

    public void clearModelQueue(Context context) {
        mQueue.clear();
    }

    /**
     * Shows the first model of the stack again.
     */
    public void returnFirstPage(Context context) {
        String first = mQueue.peekFirst();
        mQueue.clear();
        if (first != null) {
            Intent intent = new Intent(context, SdkActivity.class);
            intent.putExtra("model", first);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
