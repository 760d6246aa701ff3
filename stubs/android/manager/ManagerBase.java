/*
 * Stand-in for HMS Location kit's callback-manager base (not served here): a named registry of the
 * given kind.
 */
package manager;

public abstract class ManagerBase {

    public final int kind;

    public ManagerBase(int kind) {
        this.kind = kind;
    }

    public abstract String getName();
}
