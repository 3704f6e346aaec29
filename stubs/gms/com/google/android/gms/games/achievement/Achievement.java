/* Stand-in for Play Games services' Achievement (com.google.android.gms.games.achievement) and its progress. */
package com.google.android.gms.games.achievement;

/**
 * The real Achievement is a read-only interface; this class also changes its own progress.
 */
public class Achievement {
    public static final int TYPE_STANDARD = 0;
    public static final int TYPE_INCREMENTAL = 1;

    private final String id;
    private final int type;
    private final int totalSteps;
    private int currentSteps;
    private boolean unlocked;

    public Achievement(String id, int type, int totalSteps) {
        this.id = id;
        this.type = type;
        this.totalSteps = totalSteps;
    }

    public String getAchievementId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public void unlock() {
        unlocked = true;
    }

    /** Steps stop at totalSteps, which unlocks the achievement; returns whether it is unlocked. */
    public boolean increment(int steps) {
        currentSteps = Math.min(totalSteps, currentSteps + steps);
        unlocked |= currentSteps == totalSteps;
        return unlocked;
    }
}
