package com.galratix.games.log.usage;

import com.galratix.games.api.store.UsageLogApi;
import com.galratix.games.api.store.UsageLogRequestModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 利用動作ログ送信クラス
 */
public class UsageLogSender {

    /**
     * Every send hands its request to this one-thread executor, so sends never block the caller
     * and the executor thread is never shut down.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * One instance shared by every log built in this class; a value stored by any method stays in
     * place for every later log until it is set again.
     */
    private static final UsageLogRequestModel.SdkInfo sdkInfo;

    static {
        sdkInfo = new UsageLogRequestModel.SdkInfo();
    }

    private UsageLogSender() {
    }

    /**
     * 利用動作ログに SDK の初期化に使用されるパラメータを保存し、初期化ログを送信します。
     *
     * @param userId               ユーザーID
     * @param appId                アプリID
     * @param consumerKey          コンシューマーキー
     * @param sdkVersion           SDKバージョン
     * @param sdkType              SDK種別
     * @param isSandbox            サンドボックスかどうか
     * @param environment          実行環境
     * @param isEnableStandaloneLogin オリジナルログインが有効かどうか
     * @param playDevice           プレイ端末
     */
    public static void sendInitLog(String userId,
                                   String appId,
                                   String consumerKey,
                                   String sdkVersion,
                                   String sdkType,
                                   boolean isSandbox,
                                   String environment,
                                   boolean isEnableStandaloneLogin,
                                   String playDevice) {

        // Overwrites every field except the game engine version, so values set earlier by
        // setReceiptSdkInfo or a login are replaced here.
        final UsageLogRequestModel.SdkInfo sdk = sdkInfo;
        sdk.setUserId(userId);
        sdk.setAppId(appId);
        sdk.setConsumerKey(consumerKey);
        sdk.setVersion(sdkVersion);
        sdk.setType(sdkType);
        sdk.setSandbox(isSandbox);
        sdk.setEnvironment(environment);
        sdk.setUseStandaloneAuth(isEnableStandaloneLogin);
        // Stays "unknown" until sendLoginSuccessEvent records the real authentication type.
        sdk.setAuthType("unknown");
        sdk.setPlayDevice(playDevice);
        // Receipt SDK values must be set after this call; values set before it are reset to
        // "unknown".
        sdk.setReceiptSdkType("unknown");
        sdk.setReceiptSdkVersion("unknown");

        final UsageLogRequestModel data = new UsageLogRequestModel();

        data.setSdkInfo(sdk);

        send(data);
    }

    /**
     * ログインに成功したことをログとして送信します
     *
     * @param authType 認証種別
     */
    public static void sendLoginSuccessEvent(String authType) {
        final UsageLogRequestModel data = new UsageLogRequestModel();
        final UsageLogRequestModel.SdkInfo sdk = sdkInfo;
        // Stored on the shared info, so every later event and error log also carries this
        // authentication type.
        sdk.setAuthType(authType);

        data.setSdkInfo(sdk);
        // The authentication type is sent twice: in the SDK info and as the event name.
        data.setEvent(getEvent(EventKind.LOGIN_SUCCESS.name(), authType));

        send(data);
    }

    /**
     * 領収書SDKの情報を設定します
     *
     * @param receiptSdkType    SDK種別
     * @param receiptSdkVersion SDKバージョン
     */
    public static void setReceiptSdkInfo(String receiptSdkType, String receiptSdkVersion) {
        // Sends nothing; the values appear only in logs sent afterwards, and only until the next
        // sendInitLog.
        final UsageLogRequestModel.SdkInfo sdk = sdkInfo;
        sdk.setReceiptSdkType(receiptSdkType);
        sdk.setReceiptSdkVersion(receiptSdkVersion);
    }

    /**
     * 利用動作ログに、ゲームエンジンのバージョンを保存します。
     * ここに保存された情報は、この後に送信される利用動作ログに含まれることになります。
     *
     * @param gameEngineVersion ゲームエンジンのバージョン
     */
    public static void setGameEngineVersion(String gameEngineVersion) {
        // Not touched by sendInitLog, so it survives re-initialisation.
        sdkInfo.setGameEngineVersion(gameEngineVersion);
    }

    /**
     * イベントログを送信します。
     *
     * @param eventKind イベント種別
     * @param eventName イベント名
     */
    public static void sendEvent(String eventKind, String eventName) {
        final UsageLogRequestModel data = new UsageLogRequestModel();
        data.setSdkInfo(sdkInfo);
        data.setEvent(getEvent(eventKind, eventName));
        send(data);
    }

    /**
     * イベントログを送信します。
     *
     * @param eventKind イベント種別
     * @param eventName イベント名
     */
    public static void sendEvent(EventKind eventKind, String eventName) {
        sendEvent(eventKind.name(), eventName);
    }

    /**
     * エラーログを送信します。
     *
     * @param errorKind   エラー種別
     * @param errorNumber エラー番号
     */
    public static void sendError(String errorKind, int errorNumber) {
        // The number is sent as decimal text, e.g. 404 becomes "404"; HTTP status and raw JSON are
        // left null.
        sendError(errorKind, Integer.toString(errorNumber), null, null);
    }

    /**
     * エラーログを送信します。
     *
     * @param errorKind   エラー種別
     * @param errorNumber エラー番号
     */
    public static void sendError(ErrorKind errorKind, int errorNumber) {
        sendError(errorKind, Integer.toString(errorNumber), null, null);
    }

    /**
     * エラーログを送信します。
     *
     * @param errorKind    エラー種別
     * @param errorNumber  エラー番号
     * @param httpStatus   HTTPステータス
     * @param errorRawJson エラーJSON文字列
     */
    public static void sendError(String errorKind, String errorNumber, String httpStatus, String errorRawJson) {
        final UsageLogRequestModel data = new UsageLogRequestModel();

        data.setSdkInfo(sdkInfo);
        data.setError(getError(errorKind, errorNumber, httpStatus, errorRawJson));

        send(data);
    }

    /**
     * エラーログを送信します。
     *
     * @param errorKind    エラー種別
     * @param errorNumber  エラー番号
     * @param httpStatus   HTTPステータス
     * @param errorRawJson エラーJSON文字列
     */
    public static void sendError(ErrorKind errorKind, String errorNumber, String httpStatus, String errorRawJson) {
        sendError(errorKind.name(), errorNumber, httpStatus, errorRawJson);
    }

    /**
     * エラーログを送信します。
     *
     * @param errorKind    エラー種別
     * @param errorNumber  エラー番号
     * @param httpStatus   HTTPステータス
     * @param errorRawJson エラーJSON文字列
     */
    public static void sendError(String errorKind, int errorNumber, int httpStatus, String errorRawJson) {
        sendError(errorKind, Integer.toString(errorNumber), Integer.toString(httpStatus), errorRawJson);
    }

    /**
     * エラーログを送信します。
     *
     * @param errorKind    エラー種別
     * @param errorNumber  エラー番号
     * @param httpStatus   HTTPステータス
     * @param errorRawJson エラーJSON文字列
     */
    public static void sendError(ErrorKind errorKind, int errorNumber, int httpStatus, String errorRawJson) {
        sendError(errorKind.name(), errorNumber, httpStatus, errorRawJson);
    }

    /**
     * A null model is dropped silently; otherwise the request runs on the executor and no result
     * or failure reaches the caller.
     */
    public static void send(UsageLogRequestModel data) {
        if (data == null) {
            return;
        }
        new UsageLogApi.Request(data).execute(EXECUTOR);
    }

    private static UsageLogRequestModel.Error getError(String errorKind, String errorNumber, String httpStatus, String errorRawJson) {

        final UsageLogRequestModel.Error error = new UsageLogRequestModel.Error();
        error.setKind(errorKind);
        error.setErrorNumber(errorNumber);
        error.setHttpStatus(httpStatus);
        error.setRawJson(errorRawJson);
        return error;
    }

    private static UsageLogRequestModel.Event getEvent(String eventKind, String eventName) {
        final UsageLogRequestModel.Event event = new UsageLogRequestModel.Event();
        event.setKind(eventKind);
        event.setName(eventName);
        return event;
    }

    /**
     * 利用動作ログの種別
     */
    public enum Type {
        /**
         * ネイティブSDK初期化
         */
        NATIVE,
        /**
         * OLG ID用SDK初期化
         */
        ANDROID_OLGID_NATIVE
    }

}
