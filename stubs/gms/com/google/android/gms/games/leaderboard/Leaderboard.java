/* Stand-in for Play Games services' Leaderboard (com.google.android.gms.games.leaderboard) and the player's score on it. */
package com.google.android.gms.games.leaderboard;

/**
 * Play Games' Leaderboard is an interface; this stub class holds a score.
 */
public class Leaderboard {
    private final String id;
    private Long score;

    public Leaderboard(String id) {
        this.id = id;
    }

    public String getLeaderboardId() {
        return id;
    }

    /** The player's score kept on this leaderboard, or null before any is submitted. */
    public Long getScore() {
        return score;
    }

    /** Keeps the player's best score. */
    public void submit(long score) {
        if (this.score == null || score > this.score)
            this.score = score;
    }
}
