/*
 * Stand-in for Play Games services' AchievementsClient (com.google.android.gms.games), working on
 * the achievements set up in Games. An unknown id fails with 26561, incrementing a standard
 * achievement with 26562.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.tasks.Task;

public class AchievementsClient {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.google.android.gms.games.SHOW_ACHIEVEMENTS";
    static final int ACHIEVEMENT_UNKNOWN = 26561;
    static final int ACHIEVEMENT_NOT_INCREMENTAL = 26562;

    /**
     * forceReload is ignored; there is no cache.
     */
    public Task<AnnotatedData<Iterable<Achievement>>> load(boolean forceReload) {
        return Task.forResult(new AnnotatedData<>(Games.achievements.values()));
    }

    public Task<Void> unlockImmediate(String id) {
        Achievement achievement = Games.achievements.get(id);
        if (achievement == null)
            return Task.forException(new ApiException(ACHIEVEMENT_UNKNOWN, "no achievement " + id));
        achievement.unlock();
        return Task.forResult(null);
    }

    /** The result tells whether the achievement is unlocked now. */
    public Task<Boolean> incrementImmediate(String id, int numSteps) {
        Achievement achievement = Games.achievements.get(id);
        if (achievement == null)
            return Task.forException(new ApiException(ACHIEVEMENT_UNKNOWN, "no achievement " + id));
        if (achievement.getType() != Achievement.TYPE_INCREMENTAL)
            return Task.forException(new ApiException(ACHIEVEMENT_NOT_INCREMENTAL, "achievement " + id + " is not incremental"));
        return Task.forResult(achievement.increment(numSteps));
    }

    public Task<Intent> getAchievementsIntent() {
        return Task.forResult(new Intent(ACTION_SHOW_ACHIEVEMENTS));
    }
}
