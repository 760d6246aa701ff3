package androidx.fragment.app;

/* The app's own shared helper, kept under the name the screens call it by. */
public class m_2 {

    /** The first text followed by the second. */
    public static String d(String first, String second) {
        return first + second;
    }
}
