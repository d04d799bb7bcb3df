// Stand-in for Play Games' com.google.android.gms.games.stats.Stats.
package com.google.android.gms.games.stats;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public interface Stats {
    interface LoadPlayerStatsResult extends Result {
        PlayerStats getPlayerStats();
    }

    /** Without a signed-in player there are no stats: status 4 (SIGN_IN_REQUIRED). */
    default PendingResult<LoadPlayerStatsResult> loadPlayerStats(GoogleApiClient client, boolean forceReload) {
        // Ignores the client and forceReload, where the real call fetches the signed-in player's
        // stats.
        return new PendingResult<LoadPlayerStatsResult>(new LoadPlayerStatsResult() {
            @Override
            public PlayerStats getPlayerStats() {
                return null;
            }

            @Override
            public Status getStatus() {
                return new Status(4, "SIGN_IN_REQUIRED");
            }
        });
    }
}
