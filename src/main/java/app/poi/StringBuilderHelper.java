package app.poi;

/* The app's own shared helper. */
public class StringBuilderHelper {

    /** A builder that starts with the text. */
    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }
}
