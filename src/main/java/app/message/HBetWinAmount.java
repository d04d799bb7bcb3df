/*
 * Holds eleven values that load reads from JSON and toJson writes back under identical keys and in
 * the same order: three booleans, three int point counts, three longs, one double multiplier and
 * one customTag string. Each field has a getter. isMaxWinReach is the only field with a setter, so
 * it is the one value that can be changed before calling toJson again.
 */
package app.message;

import app.message2.BaseMessage;
import app.json.JsonObject;

public class HBetWinAmount extends BaseMessage{
	private boolean isHBetWinAmountChng;
    private int statusPoints;
    private int totalStatusPoints;
    private long hWonAmt;
    private long hBetTimer;
    /**
     * Kept as a double so fractional values such as 1.5 survive; putDouble and getDouble must stay
     * paired for the round trip.
     */
    private double multiplier;
    private int maxStatusPts;
    private boolean isFirstHBetWin;
    private boolean isMaxWinReach;
    private String customTag;
    private long maxHWonAmt;

    public HBetWinAmount() {
        super(4194347, 0, 0);
    }

    /**
     * Calls the base load first, then parses the same string again; the eleven keys below must
     * match the ones toJson writes for a round trip to restore them.
     */
    @Override
    public void load(String str) {
        super.load(str);
        JsonObject root = new JsonObject(str);
        isHBetWinAmountChng = root.getBoolean("isHBetWinAmountChng");
        statusPoints = root.getInt("statusPoints");
        totalStatusPoints = root.getInt("totalStatusPoints");
        hWonAmt = root.getLong("hWonAmt");
        hBetTimer=root.getLong("hBetTimer");
        multiplier=root.getDouble("multiplier");
        maxStatusPts=root.getInt("maxStatusPts");
        isFirstHBetWin=root.getBoolean("isFirstHBetWin");
        isMaxWinReach=root.getBoolean("isMaxWinReach");
        customTag=root.getString("customTag");
        maxHWonAmt=root.getLong("maxHWonAmt");
    }

    @Override
    public JsonObject toJson() {
        // Starts from the base JSON so the base fields stay in the output, then adds this class's
        // keys on top.
        JsonObject root = super.toJson();
        root.putBoolean("isHBetWinAmountChng", isHBetWinAmountChng);
        root.putInt("statusPoints", statusPoints);
        root.putInt("totalStatusPoints", totalStatusPoints);
        root.putLong("hWonAmt", hWonAmt);
        root.putLong("hBetTimer", hBetTimer);
        root.putDouble("multiplier", multiplier);
        root.putInt("maxStatusPts", maxStatusPts);
        root.putBoolean("isFirstHBetWin", isFirstHBetWin);
        root.putBoolean("isMaxWinReach", isMaxWinReach);
        root.put("customTag", customTag);
        root.putLong("maxHWonAmt", maxHWonAmt);
        return root;
    }

	public String getCustomTag() {
		return customTag;
	}

	public long getHBetTimer() {
		return hBetTimer;
	}

	public long getHWonAmt() {
		return hWonAmt;
	}

	public long getMaxHWonAmt() {
		return maxHWonAmt;
	}

	public int getMaxStatusPts() {
		return maxStatusPts;
	}

	public double getMultiplier() {
		return multiplier;
	}

	public int getStatusPoints() {
		return statusPoints;
	}

	public int getTotalStatusPoints() {
		return totalStatusPoints;
	}

	public boolean isFirstHBetWin() {
		return isFirstHBetWin;
	}

	public boolean isHBetWinAmountChng() {
		return isHBetWinAmountChng;
	}

	public boolean isMaxWinReach() {
		return isMaxWinReach;
	}

	/**
	 * Changes only the in-memory flag, and the next toJson or toString shows the new value.
	 */
	public void setMaxWinReach(boolean isMaxWinReach) {
		this.isMaxWinReach = isMaxWinReach;
	}

	@Override
	public String toString() {
		return "HBetWinAmount{"
			+ "isHBetWinAmountChng=" + isHBetWinAmountChng
			+ ",statusPoints=" + statusPoints
			+ ",totalStatusPoints=" + totalStatusPoints
			+ ",hWonAmt=" + hWonAmt
			+ ",hBetTimer=" + hBetTimer
			+ ",multiplier=" + multiplier
			+ ",maxStatusPts=" + maxStatusPts
			+ ",isFirstHBetWin=" + isFirstHBetWin
			+ ",isMaxWinReach=" + isMaxWinReach
			+ ",customTag=" + customTag
			+ ",maxHWonAmt=" + maxHWonAmt
			+ "}";
	}

}
