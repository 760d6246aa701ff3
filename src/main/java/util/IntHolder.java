package util;

/**
 * A mutable int shared between threads, e.g. the display orientation in degrees.
 */
public class IntHolder {
    public volatile int value;

    public IntHolder(int value) {
        this.value = value;
    }
}
