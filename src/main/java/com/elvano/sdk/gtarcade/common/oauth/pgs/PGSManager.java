/*
 * Signs a player into Google Play Games and reports the outcome through a LoginThirdCallback. init
 * must run first so the Play Games SDK is initialized before login asks for the sign-in client.
 * login polls the client's authentication state on a Handler and starts one interactive sign-in if
 * the first check fails. Once the player is authenticated, requestToken fetches the current
 * player, then a server auth code, and hands both to the callback as a PGSUser.
 */
package com.elvano.sdk.gtarcade.common.oauth.pgs;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.games.GamesSignInClient;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.PlayGamesSdk;
import com.google.android.gms.games.Player;
import com.elvano.sdk.gtarcade.common.oauth.LoginThirdCallback;
import com.elvano.sdk.gtarcade.common.util.Tools;
import com.elvano.sdk.gtarcade.module.base.GtaLog;

import org.json.JSONException;
import org.json.JSONObject;

public class PGSManager {

    private static PGSManager pgsManager;

    private Context mContext;

    /**
     * Failed authentication checks in the current login attempt; login resets it to 0, and its
     * Runnable reads and raises it.
     */
    int count = 0;

    public static final synchronized PGSManager getInstance() {
        if (pgsManager == null) {
            pgsManager = new PGSManager();
        }
        return pgsManager;
    }

    /**
     * Initializes the Play Games SDK with the application context only when one of the two Tools
     * checks allows the Play Games login; otherwise it just logs and leaves the SDK uninitialized.
     */
    public void init(Context context) {
        mContext = context;
        if (Tools.isUsePGSLoginProcess(context) || Tools.isShowPGSLogin()) {
            GtaLog.debugLog("PGSManager init");
            PlayGamesSdk.initialize(context.getApplicationContext());
        } else {
            GtaLog.debugLog("PGSManager init configure，Configure Failure");
            return;
        }
    }

    /**
     * A failed or empty current-player lookup ends in onFilure. Otherwise the player ID is kept
     * and a server-side auth code is requested for the web client ID that Tools.getMetaData
     * returns for that key.
     */
    private void requestToken(Activity activity, GamesSignInClient gamesSignInClient, LoginThirdCallback loginThirdCallback) {
        PlayGames.getPlayersClient(activity).getCurrentPlayer().addOnCompleteListener(getCurrentPlayerTask -> {
            String playerId;
            Player player = getCurrentPlayerTask.isSuccessful() ? getCurrentPlayerTask.getResult() : null;
            if (player == null) {
                loginThirdCallback.onFilure("player is null");
                return;
            } else {
                playerId = player.getPlayerId();
                GtaLog.i("playerId=" + playerId);
            }

            String WEB_CLIENT_ID = Tools.getMetaData(activity, "com.google.android.gms.games.OAUTH_2_WEB_CLIENT_ID");

            // false asks for a fresh auth code without forcing a token refresh.
            gamesSignInClient.requestServerSideAccess(WEB_CLIENT_ID, false).addOnCompleteListener(requestServerSideAccessTask -> {
                if (requestServerSideAccessTask.isSuccessful()) {
                    String serverAuthToken = requestServerSideAccessTask.getResult();
                    GtaLog.i("requestServerSideAccess succeed, serverAuthToken=" + serverAuthToken);
                    try {
                        PGSUser pgsUser = new PGSUser();
                        pgsUser.setUserId(playerId);
                        pgsUser.setShowName(getCurrentPlayerTask.getResult().getDisplayName());
                        JSONObject userJson = new JSONObject();
                        // The auth code is wrapped as {"code": token}, and that JSON string
                        // becomes the user's token.
                        userJson.put("code", serverAuthToken);
                        pgsUser.setToken(userJson.toString());
                        loginThirdCallback.onSuccess(pgsUser);
                    } catch (JSONException e) {
                        loginThirdCallback.onFilure("json exception");
                        throw new RuntimeException(e);
                    }
                } else {
                    GtaLog.i("requestServerSideAccess failed");
                    loginThirdCallback.onFilure("requestServerSideAccess failed");
                }
            });
        });
    }


    /**
     * new Handler() binds to the calling thread's Looper, so login must be called on a thread that
     * has one; every check runs there.
     */
    public void login(Activity activity, LoginThirdCallback loginThirdCallback) {
        count = 0;
        final GamesSignInClient gamesSignInClient = PlayGames.getGamesSignInClient(activity);

        Handler handler = new Handler();

        handler.post(new Runnable() {
            @Override
            public void run() {
                // For a player who stays unauthenticated: check 1 calls signIn, sets count to 1
                // and reposts at once. Checks 2, 3 and 4 raise count to 2, 3 and 4, each waiting
                // 3000 ms before the next check. Check 5 sees count 4, which is above 3, and
                // fails. signIn's own task is never awaited; its effect is only seen through these
                // polls.
                gamesSignInClient.isAuthenticated().addOnCompleteListener(isAuthenticatedTask -> {
                    if (isAuthenticatedTask.isSuccessful() && isAuthenticatedTask.getResult().isAuthenticated()) {
                        GtaLog.i("pgs is Authenticated");
                        requestToken(activity, gamesSignInClient, loginThirdCallback);
                        handler.removeCallbacks(this);
                    } else {
                        if (count == 0) {
                            GtaLog.i("pgs is not authenticated, call signIn again");
                            gamesSignInClient.signIn();
                            count++;
                            handler.post(this);
                        } else {
                            if (count <= 3) {
                                count++;
                                GtaLog.i("pgs is not authenticated,count=" + count);
                                handler.postDelayed(this, 3000);
                            } else {
                                GtaLog.i("pgs is not authenticated, login failed");
                                loginThirdCallback.onFilure("pgs is not authenticated");
                                handler.removeCallbacks(this);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Only logs; no Play Games call is made.
     */
    public void logout() {
        GtaLog.debugLog("PGS Logout");
    }
}
