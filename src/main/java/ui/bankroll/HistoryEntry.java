/*
 * Plain value holder for one gift-chip history record: id, code, message, chip amount and an int
 * status that HistoryRow compares against the STATUS_ constants.
 */
package ui.bankroll;

public class HistoryEntry {
    String id;
    String code;
    String message;
    long amount;
    int status;

    /**
     * This field has no initializer, so it holds Java's default of 0, and entries built with
     * status 0 match it.
     */
    public static int STATUS_ACTIVE;
    public static int STATUS_REDEEMED=2;
    public static int STATUS_EXPIRED=3;
    public static int STATUS_PENDING=5;


    public HistoryEntry(String id, String code, long amount, int status, String message) {
        this.code = code;
        this.amount = amount;
        this.id = id;
        this.status = status;
        this.message = message;
    }

    public long getAmount() {
        return amount;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }
}
