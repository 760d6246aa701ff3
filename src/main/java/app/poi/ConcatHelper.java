package app.poi;

/* The app's own shared helper. */
public class ConcatHelper {

    /** The first text followed by the second. */
    public static String concat(String first, String second) {
        return first + second;
    }
}
