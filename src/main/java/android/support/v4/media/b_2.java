package android.support.v4.media;

/* The app's own shared helper, kept under the name the screens call it by. */
public class b_2 {

    /** A builder that starts with the text. */
    public static StringBuilder a(String start) {
        return new StringBuilder(start);
    }
}
