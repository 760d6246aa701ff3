/* Stand-in for HMS Location kit (not served here): an event type with the time it was seen. */
package events;

public class TimestampedEvent implements FontHelper {
    public final int type;
    public final long timestamp;

    public TimestampedEvent(int type, long timestamp) {
        this.type = type;
        this.timestamp = timestamp;
    }

    @Override
    public int type() {
        return type;
    }

    @Override
    public long timestamp() {
        return timestamp;
    }
}
