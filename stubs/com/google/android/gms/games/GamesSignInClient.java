// Stand-in for the Play Games sign-in client (see PlayGames): signed in only when a test set a
// player; signIn attempts are counted.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GamesSignInClient {
    public static int signInCalls;

    public Task<AuthenticationResult> isAuthenticated() {
        return Tasks.forResult(new AuthenticationResult(PlayGames.player != null));
    }

    public Task<AuthenticationResult> signIn() {
        signInCalls++;
        return isAuthenticated();
    }

    public Task<String> requestServerSideAccess(String serverClientId, boolean forceRefreshToken) {
        return PlayGames.player != null && PlayGames.serverAuthCode != null
                ? Tasks.forResult(PlayGames.serverAuthCode)
                : Tasks.<String>forException(new IllegalStateException("not signed in"));
    }
}
