/* Stand-in for Firestore's internal Consumer (firebase-firestore, not served here). */
package functions;

public interface Consumer {
    void accept(Object value);
}
