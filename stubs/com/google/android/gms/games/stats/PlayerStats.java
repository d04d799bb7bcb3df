// Stand-in for Play Games' com.google.android.gms.games.stats.PlayerStats (the getters the pricing SDK reads).
package com.google.android.gms.games.stats;

public interface PlayerStats {
    float getAverageSessionLength();

    float getChurnProbability();

    int getDaysSinceLastPlayed();

    int getNumberOfPurchases();

    int getNumberOfSessions();

    float getSessionPercentile();

    float getSpendProbability();

    float getSpendPercentile();

    float getHighSpenderProbability();

    float getTotalSpendNext28Days();
}
