// Stand-in for a Play Games snapshot's metadata (see com.google.android.gms.games.PlayGames).
package com.google.android.gms.games.snapshot;

public class SnapshotMetadata {
}
