/*
 * Holds a tagged payload with an enabled flag and a timestamp. Tag, payload and timestamp are set
 * only by the constructor, and order stays -1 until setOrder assigns it.
 */
package app.messaging2;

public class TimedEvent {
    private String tag;
    private Object payload;
    /**
     * -1 marks an event whose order has not yet been assigned.
     */
    private long order=-1l;
    boolean enabled;

    public TimedEvent(String tag, Object payload,boolean enabled,long timestamp) {

        this.tag = tag;
        this.payload = payload;
this.enabled = enabled;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    private long timestamp;

    public Object getPayload() {
        return payload;
    }

    public long getOrder() {
        return order;
    }

    public String getTag() {
        return tag;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setOrder(long order) {
        this.order = order;
    }

}
