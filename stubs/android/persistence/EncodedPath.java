/*
 * Stand-in for Firestore's internal encoded path (firebase-firestore, not served here): the form
 * in which its local store keeps paths, each segment ended by \u0001\u0001, with \u0001\u0010
 * for a NUL and \u0001\u0011 for \u0001 inside a segment.
 */
package persistence;

import com.google.firebase.firestore.model.q_2;

import java.util.ArrayList;
import java.util.List;

public final class EncodedPath {

    private final List<String> segments;

    private EncodedPath(List<String> segments) {
        this.segments = segments;
    }

    public static EncodedPath decode(String encoded) {
        List<String> segments = new ArrayList<>();
        StringBuilder segment = new StringBuilder();
        for (int i = 0; i < encoded.length(); i++) {
            char c = encoded.charAt(i);
            if (c != '\u0001') {
                segment.append(c);
                continue;
            }
            if (i + 1 >= encoded.length()) {
                throw new IllegalArgumentException("Invalid encoded resource path: \"" + encoded + "\"");
            }
            char next = encoded.charAt(++i);
            if (next == '\u0001') {
                segments.add(segment.toString());
                segment.setLength(0);
            } else if (next == '\u0010') {
                segment.append('\u0000');
            } else if (next == '\u0011') {
                segment.append('\u0001');
            } else {
                throw new IllegalArgumentException("Invalid encoded resource path: \"" + encoded + "\"");
            }
        }
        return new EncodedPath(segments);
    }

    public q_2 toPath() {
        return new q_2(segments);
    }
}
