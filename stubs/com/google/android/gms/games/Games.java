// Stand-in for Play Games' com.google.android.gms.games.Games.
package com.google.android.gms.games;

import com.google.android.gms.games.stats.Stats;

/**
 * API and SCOPE_GAMES are bare Objects, not Play Games' Api and Scope.
 */
public final class Games {
    public static final Object API = new Object();
    public static final Object SCOPE_GAMES = new Object();
    public static final Stats Stats = new Stats() { };
}
