// Stand-in for the Play Games players client (see PlayGames): the signed-in player or null.
package com.google.android.gms.games;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlayersClient {
    public Task<Player> getCurrentPlayer() {
        return Tasks.forResult(PlayGames.player);
    }
}
