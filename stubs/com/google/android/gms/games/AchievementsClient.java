// Stand-in for the Play Games achievements client (see PlayGames): records unlocks and
// increments; no achievements screen without a signed-in player.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class AchievementsClient {
    static final AchievementsClient INSTANCE = new AchievementsClient();
    /** "unlock:id" and "increment:id:n", in order. */
    public static final List<String> calls = new ArrayList<>();

    public void unlock(String id) {
        calls.add("unlock:" + id);
    }

    public void increment(String id, int numSteps) {
        calls.add("increment:" + id + ":" + numSteps);
    }

    public Task<Intent> getAchievementsIntent() {
        return PlayGames.player != null ? Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"))
                : Tasks.<Intent>forException(new IllegalStateException("not signed in"));
    }
}
