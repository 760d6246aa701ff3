package androidx.profileinstaller;

/* The app's own shared helper, kept under the name the screens call it by. */
public class f {

    /** The builder's text followed by text from the index on. */
    public static String b(String text, int from, StringBuilder builder) {
        return builder.append(text.substring(from)).toString();
    }
}
