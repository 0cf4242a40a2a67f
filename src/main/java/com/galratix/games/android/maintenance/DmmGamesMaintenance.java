/*
 * Checks a maintenance-info API and, when maintenance is announced, shows a blocking dialog,
 * reporting the outcome through MaintenanceCallback. showMaintenanceDialogIfNeeded starts the
 * request on a single-thread executor and queues handleResponse behind it. handleResponse waits
 * for the response, then either reports success directly or shows
 * DmmGamesMaintenanceDialogFragment on the UI thread and reports success when it is closed. A
 * Holder created per call carries the callback, and getCallback takes it out so that at most one
 * of onSucceed or onFailed reaches it.
 */
package com.galratix.games.android.maintenance;

import android.app.Activity;

import com.galratix.games.api.store.GetMaintenanceInfoApi;
import com.galratix.games.api.store.MaintenanceInfoModel;
import com.galratix.games.api.store.MaintenanceInfoModel.Maintenance;
import com.galratix.games.log.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class DmmGamesMaintenance {

    /**
     * One-second connect and read limits for the maintenance request.
     */
    private static final long CONNECT_TIMEOUT_MILLIS = 1000; // 1s
    private static final long READ_TIMEOUT_MILLIS = 1000; // 1s

    public interface MaintenanceCallback {

        /**
         * @desc 成功したときに呼ばれる
         * @param showedDialog メンテナンスダイアログを表示して閉じられた場合はtrue
         * @param maintenance メンテナンス情報。メンテナンスがなければnull
         */
        void onSucceed(boolean showedDialog, Maintenance maintenance);

        /**
         * @desc 失敗したときに呼ばれる
         */
        void onFailed();
    }

    public static DmmGamesMaintenance getInstance() { return INSTANCE; }

    private DmmGamesMaintenance() {
        // DO NOTHING.
    }

    /**
     * Shared by the worker thread, the UI thread and the error path of one call; the callback is
     * cleared once it has been delivered.
     */
    private static class Holder {
        private MaintenanceCallback callback;
    }

    public void showMaintenanceDialogIfNeeded(final Activity activity, final MaintenanceCallback callback, boolean skipAPI) {

        if (callback == null) {
            return;
        }

        if (activity == null) {
            callback.onFailed();
            return;
        }

        // skipAPI reports no maintenance without any network call.
        if (skipAPI) {
            callback.onSucceed(false, null);
            return;
        }

        final Holder holder = new Holder();
        holder.callback = callback;

        // A new executor is made for each call; shutdown() in finally lets the request and
        // handleResponse tasks already submitted finish, but accepts no new ones.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        try {
            final GetMaintenanceInfoApi.Request request = new GetMaintenanceInfoApi.Request();
            request.setConnectionTimeout(CONNECT_TIMEOUT_MILLIS);
            request.setReadTimeoutMillis(READ_TIMEOUT_MILLIS);
            final Future<GetMaintenanceInfoApi.Response> future = request.execute(executorService);
            executorService.submit(new Runnable() {
                @Override
                public void run() {
                    handleResponse(future, activity, holder);
                }
            });
        } catch (Throwable t) {
            t.printStackTrace(Log.err());
            callOnFailed(holder);
        } finally {
            executorService.shutdown();
        }
    }

    /**
     * Synchronized take-and-clear: the first caller gets the callback and later callers get null,
     * so a failure after success, or a second close, calls nothing.
     */
    private static synchronized MaintenanceCallback getCallback(Holder holder) {
        MaintenanceCallback callback = holder.callback;
        holder.callback = null;
        return callback;
    }

    private static void callOnFailed(Holder holder) {
        MaintenanceCallback callback = getCallback(holder);
        if (callback != null) {
            callback.onFailed();
        }
    }

    private static void callOnSuccess(Holder holder, boolean showedDialog, Maintenance maintenance) {
        MaintenanceCallback callback = getCallback(holder);
        if (callback != null) {
            callback.onSucceed(showedDialog, maintenance);
        }
    }

    private void handleResponse(Future<GetMaintenanceInfoApi.Response> future, final Activity activity, final Holder holder) {
        if (future == null) {
            callOnFailed(holder);
            return;
        }

        try {
            // Blocks the worker thread, not the UI thread, until the request finishes or throws;
            // an exception here leads to onFailed.
            GetMaintenanceInfoApi.Response response = future.get();
            MaintenanceInfoModel model = response.get();
            if (model == null) {
                callOnFailed(holder);
                return;
            }
            final Maintenance maintenance = model.getMaintenance();
            if (maintenance == null) {
                callOnSuccess(holder, false, null);
                return;
            }
            // The fragment is created and shown on the UI thread; success is reported only when
            // its button closes it, with showedDialog true.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DmmGamesMaintenanceDialogFragment fragment = DmmGamesMaintenanceDialogFragment.newInstance(maintenance);
                    fragment.setOnCloseCallback(new DmmGamesMaintenanceDialogFragment.OnCloseCallback() {
                        @Override
                        public void onClose(Maintenance maintenance) {
                            callOnSuccess(holder, true, maintenance);
                        }
                    });
                    // 外部からキャンセルさせない
                    fragment.setCancelable(false);
                    fragment.show(activity.getFragmentManager(), fragment.getClass().getName());
                }
            });
        } catch (Throwable t) {
            t.printStackTrace(Log.err());
            callOnFailed(holder);
        }
    }

    private static final DmmGamesMaintenance INSTANCE = new DmmGamesMaintenance();

}
