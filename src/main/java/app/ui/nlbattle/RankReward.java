package app.ui.nlbattle;

/**
 * Class to store the reward for given rank
 * 
 */
public class RankReward {
	private long amount;
	private int rank;
	/**
	 * Note the argument order: rank first, then amount. Both are fixed.
	 */
	public RankReward(int r,long a) {
		amount=a;
		rank=r;
	}
	public long getAmount() {
		return amount;
	}
	public int getRank() {
		return rank;
	}
}
