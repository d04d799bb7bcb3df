/*
 * Records when, from which IP address and under which request id a message was sent. The
 * three-argument constructor fills both dates with the same value. Both date getters return sentAt
 * when set, else timestamp.
 */
package com.dormevo.messages;

import java.util.Date;

public class TransmissionInfo {
    private Date timestamp;
    private Date sentAt;
    private String ipAddress;
    private String requestId;

    /**
     * Leaves all fields null, so both date getters return null.
     */
    public TransmissionInfo(){
    }

    public TransmissionInfo(Date timestamp, String ipAddress, String requestId) {
        this.timestamp = timestamp;
        // Both dates start equal, so getters and equality agree for constructed objects.
        this.sentAt = timestamp;
        this.ipAddress = ipAddress;
        this.requestId = requestId;
    }

    // Prefers sentAt, falls back to timestamp
    public Date getSentAt() {
        return sentAt != null ? sentAt : timestamp;
    }

    @Deprecated
    // Prefers sentAt, falls back to timestamp
    public Date getTimestamp() {
        return sentAt != null ? sentAt : timestamp;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TransmissionInfo)) return false;

        TransmissionInfo that = (TransmissionInfo) o;

        // Compares raw fields, not getter results: one object with only timestamp set and another
        // with only sentAt set, both to the same date, are unequal even though their getters
        // match.
        if (ipAddress != null ? !ipAddress.equals(that.ipAddress) : that.ipAddress != null)
            return false;
        if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null)
            return false;
        if (sentAt != null ? !sentAt.equals(that.sentAt) : that.sentAt != null)
            return false;
        if (requestId != null ? !requestId.equals(that.requestId) : that.requestId != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same four fields as equals, using 31 as the multiplier.
        int result = timestamp != null ? timestamp.hashCode() : 0;
        result = 31 * result + (sentAt != null ? sentAt.hashCode() : 0);
        result = 31 * result + (ipAddress != null ? ipAddress.hashCode() : 0);
        result = 31 * result + (requestId != null ? requestId.hashCode() : 0);
        return result;
    }
}
