/*
 * Pairs a prize type code, TYPE_CHIP (0) or TYPE_U_CHIP (1), with an amount that PrizeRow formats
 * and displays.
 */
package app.tournament;

public class PrizeItem {
    public static int TYPE_U_CHIP = 1;
    public static int TYPE_CHIP =0;
    private int type;

    public PrizeItem(int type, long amount) {
        this.amount = amount;
        this.type   = type;
    }

    private long amount;

    public long getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }
}
