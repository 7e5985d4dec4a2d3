package com.cylavo.chicken.achievement;

/**
 * Static store shared by the achievement screen, holding exactly eight entries that
 * initAchievements fills.
 */
public class AchievementData {

    public static Achievement[] ACHIEVEMENTS = new Achievement[8];
    

    /**
     * Returns the number of achievements that have been fully completed.
     *
     * @return Number of achievements fully completed.
     */
    protected static int countUnlocked() {
        int count = 0;
        // Every slot must be filled first, or this throws on a null entry.
        for (int i = 0; i < ACHIEVEMENTS.length; i++) {
            // An achievement is complete once its progress reaches 100.
            if (ACHIEVEMENTS[i].progress >= 100) {
                count++;
            }
        }

        return count;
    }

    /**
     * Returns the total number of achievements for this game.
     *
     * @return Total number of achievements.
     */
    protected static int countTotal() {
        return ACHIEVEMENTS.length;
    }

    /** Sets up the data used to populate the achievement list view. */
    protected static void initAchievements() {
        // Ids start at 1, so slot 0 holds Metrics row 1 and slot 7 holds row 8. Each call replaces
        // all entries.
        for (int i = 1; i <= ACHIEVEMENTS.length; i++) {
            ACHIEVEMENTS[i - 1] = new Achievement(i);
        }
    }
    

}
