/*
 * Stand-in for Play Games services' Games (com.google.android.gms.games), which no registry
 * serves. It also holds what the Play Console holds for the game: setUpAchievement and
 * setUpLeaderboard stand for the game's setup there, and a set-up entry starts anew. setOffline
 * plays the device's network going down or coming back.
 */
package com.google.android.gms.games;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.leaderboard.Leaderboard;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Games {
    static final Map<String, Achievement> achievements = new LinkedHashMap<>();
    static final Map<String, Leaderboard> leaderboards = new LinkedHashMap<>();
    static boolean offline;

    /** While offline, loading leaderboard metadata fails with 26506. */
    public static void setOffline(boolean offline) {
        Games.offline = offline;
    }

    public static Achievement setUpAchievement(String id, int type, int totalSteps) {
        Achievement achievement = new Achievement(id, type, totalSteps);
        achievements.put(id, achievement);
        return achievement;
    }

    public static Leaderboard setUpLeaderboard(String id) {
        Leaderboard leaderboard = new Leaderboard(id);
        leaderboards.put(id, leaderboard);
        return leaderboard;
    }

    public static PlayersClient getPlayersClient(Activity activity, GoogleSignInAccount account) {
        return new PlayersClient(account);
    }

    /**
     * The account is ignored, so every player shares one achievement state; the real client acts
     * for the given account.
     */
    public static AchievementsClient getAchievementsClient(Activity activity, GoogleSignInAccount account) {
        return new AchievementsClient();
    }

    /**
     * Likewise ignores the account.
     */
    public static LeaderboardsClient getLeaderboardsClient(Activity activity, GoogleSignInAccount account) {
        return new LeaderboardsClient();
    }
}
