package app.poi;

/* The app's own shared helper. */
public class SubstringHelper {

    /** The builder's text followed by text from the index on. */
    public static String appendFrom(String text, int from, StringBuilder builder) {
        return builder.append(text.substring(from)).toString();
    }
}
