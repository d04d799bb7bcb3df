/*
 * Holds a row's label text and its reward list; RankRow casts each list entry to RankReward.
 */
package app.ui.nlbattle;

import java.util.ArrayList;

public class RankInfo {

    ArrayList rewards ;

    private String label;

    public RankInfo(String label, ArrayList rewards) {
        this.label = label;
        this.rewards = rewards;
    }

    public String getLabel() {
        return label;
    }

    public ArrayList getRewards() {
        return rewards;
    }
}
