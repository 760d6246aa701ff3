package callbacks;

/** The screen that shows the installations list and takes its "activate" taps. */
public interface SummaryHost {
}
