/* Stand-in for HMS Location kit (not served here): an activity-transition event, its type and time. */
package events;

public interface FontHelper {
    int type();

    long timestamp();
}
