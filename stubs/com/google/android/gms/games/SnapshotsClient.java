// Stand-in for the Play Games saved-games client (see PlayGames): with a signed-in player the
// snapshots are kept in memory; without one every call fails.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class SnapshotsClient {
    static final SnapshotsClient INSTANCE = new SnapshotsClient();
    public static final Map<String, byte[]> saved = new HashMap<>();

    public static class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }
    }

    private static <T> Task<T> notSignedIn() {
        return Tasks.forException(new IllegalStateException("not signed in"));
    }

    /**
     * The conflict policy is ignored, and the result never holds a conflict, whereas Play Games
     * may return one.
     */
    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        if (PlayGames.player == null) return notSignedIn();
        if (!saved.containsKey(name) && !createIfNotFound) return Tasks.forException(new IllegalStateException("no snapshot " + name));
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(name, saved.get(name))));
    }

    /**
     * The metadata change is ignored; only the contents are kept, keyed by name.
     */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        if (PlayGames.player == null) return notSignedIn();
        saved.put(snapshot.getName(), snapshot.getSnapshotContents().readFully());
        return Tasks.forResult(new SnapshotMetadata());
    }

    public Task<Void> discardAndClose(Snapshot snapshot) {
        if (PlayGames.player == null) return notSignedIn();
        return Tasks.forResult(null);
    }

    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAdd, boolean allowDelete, int max) {
        if (PlayGames.player == null) return notSignedIn();
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT"));
    }
}
