package lists;

import java.util.List;

/** List helpers of the chat SDK. */
public final class ListUtils {

    private ListUtils() {
    }

    /** The n-th element counted from the end: fromEnd(list, 1) is the last one. */
    public static Object fromEnd(List list, int n) {
        return list.get(list.size() - n);
    }
}
