/*
 * Stand-in for Play Games services' LeaderboardsClient (com.google.android.gms.games), working on
 * the leaderboards set up in Games.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.leaderboard.Leaderboard;
import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
    public static final String ACTION_SHOW_ALL_LEADERBOARDS = "com.google.android.gms.games.SHOW_ALL_LEADERBOARDS";
    public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
    static final int LEADERBOARD_UNKNOWN = 26561;
    static final int NETWORK_ERROR = 26506;

    /**
     * forceReload is ignored; there is no cache.
     */
    public Task<AnnotatedData<Iterable<Leaderboard>>> loadLeaderboardMetadata(boolean forceReload) {
        if (Games.offline)
            return Task.forException(new ApiException(NETWORK_ERROR, "the network is down"));
        return Task.forResult(new AnnotatedData<>(Games.leaderboards.values()));
    }

    public Task<Void> submitScoreImmediate(String id, long score) {
        Leaderboard leaderboard = Games.leaderboards.get(id);
        if (leaderboard == null)
            return Task.forException(new ApiException(LEADERBOARD_UNKNOWN, "no leaderboard " + id));
        leaderboard.submit(score);
        return Task.forResult(null);
    }

    public Task<Intent> getLeaderboardIntent(String id) {
        return Task.forResult(new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, id));
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return Task.forResult(new Intent(ACTION_SHOW_ALL_LEADERBOARDS));
    }
}
