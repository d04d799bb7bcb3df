/*
 * Holds one metric as a name and a value, both stored URL-encoded as UTF-8, and lets entries sit
 * in a priority queue through compareTo.
 */
package analytics2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class TrackingEntry implements Comparable {
    private String label;
    private String category;
    private String detail;
    private String value;
    private String name;

    public TrackingEntry() {
        this.label = "";
        this.category = "";
        this.detail = "";
        this.value = "";
        this.name = "";
    }

    /**
     * Every pair compares equal, so a priority queue imposes no order among entries.
     */
    public int compareEntries(TrackingEntry entry) {

        return 0;
    }

    public String getValue() {
        return this.value;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public int compareTo(Object o) {
        return this.compareEntries((TrackingEntry) o);
    }

    /**
     * Stores the encoded form, so "a b" becomes "a+b" and getValue returns that text.
     */
    public void setValue(String value) {
        try {
            this.value = URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public void setName(String name) {
        try {
            this.name = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
