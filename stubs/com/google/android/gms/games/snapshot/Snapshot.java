// Stand-in for a Play Games snapshot (see com.google.android.gms.games.PlayGames).
package com.google.android.gms.games.snapshot;

/**
 * Here it is a class, while Play Games' Snapshot is an interface.
 */
public class Snapshot {
    private final String name;
    private final SnapshotContents contents;

    public Snapshot(String name, byte[] data) {
        this.name = name;
        this.contents = new SnapshotContents(data);
    }

    public String getName() {
        return name;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
