/*
 * Wraps a raw list of HistoryEntry objects for HistoryPanel, which casts each element back to
 * HistoryEntry when it builds the rows.
 */
package ui.bankroll;

import java.util.ArrayList;

public class HistoryModel extends BaseChipsData {
    ArrayList entries;

    public HistoryModel(ArrayList entries) {
        this.entries = entries;
    }

    /**
     * Builds fixed test data of three entries, with ids "0" to "2", codes "aaaa0" to "aaaa2",
     * amounts i * 100 (0, 100 and 200) and the message "Message Str".
     */
    public static HistoryModel createSample() {
        ArrayList entries = new ArrayList();

        for (int i = 0; i < 3; i++) {

            if (i == 3) {
                entries.add(new HistoryEntry("" + i, "aaaa" + i, i * 100, HistoryEntry.STATUS_EXPIRED, "Message Str"));
            } else if (i == 5) {
                entries.add(new HistoryEntry("" + i, "aaaa" + i, i * 100, HistoryEntry.STATUS_REDEEMED, "Message Str"));
            } else if (i == 7) {
                entries.add(new HistoryEntry("" + i, "aaaa" + i, i * 100, HistoryEntry.STATUS_PENDING, "Message Str"));
            } else {
                entries.add(new HistoryEntry("" + i, "aaaa" + i, i * 100, HistoryEntry.STATUS_ACTIVE, "Message Str"));
            }
        }

        return new HistoryModel(entries);
    }

    public ArrayList getEntries() {
        return entries;
    }
}
