// Stand-in for the Play Games v2 SDK (a sign-in/games service that is not available here):
// nobody is signed in unless a test sets `player` (and `serverAuthCode`). The clients record what
// they are given.
package com.google.android.gms.games;

import android.app.Activity;

public final class PlayGames {
    /** The signed-in player; null = not signed in. */
    public static Player player;
    /** What requestServerSideAccess answers when signed in. */
    public static String serverAuthCode;

    private PlayGames() {}

    public static AchievementsClient getAchievementsClient(Activity activity) {
        return AchievementsClient.INSTANCE;
    }

    public static SnapshotsClient getSnapshotsClient(Activity activity) {
        return SnapshotsClient.INSTANCE;
    }

    public static GamesSignInClient getGamesSignInClient(Activity activity) {
        return new GamesSignInClient();
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }
}
