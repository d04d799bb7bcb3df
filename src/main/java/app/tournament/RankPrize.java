/*
 * Holds a rank's display text and its untyped prize list; PrizeRow casts every element to
 * PrizeItem.
 */
package app.tournament;

import java.util.ArrayList;

public class RankPrize {
    private String rank;

    public RankPrize(String rank,ArrayList prizes) {
        this.rank = rank;
        this.prizes = prizes;
    }

    public String getRank() {
        return rank;
    }

    public ArrayList getPrizes() {
        return prizes;
    }

    ArrayList prizes;
}
