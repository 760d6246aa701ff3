/*
 * Keeps one shared CallbackManager, created on first use through double-checked locking on the
 * lock array, and names itself with a fixed label. CallbackEntry adds an ATCallback to the
 * PendingIntent and router callback fields it inherits. Its equality and hash both follow that
 * wrapped callback, so two entries holding the same ATCallback count as the same entry.
 */
package location.callback;

import com.huawei.location.base.activity.callback.ATCallback;

import manager.ManagerBase;

public class CallbackManager<ATCallBackInfo> extends ManagerBase {
    /**
     * Volatile is what lets the unlocked first check see a fully built instance once another
     * thread has published it.
     */
    public static volatile CallbackManager instance = null;
    public static final byte[] lock = new byte[0];

    public CallbackManager() {
        super(1);
    }

    public static CallbackManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                // A second check under the lock stops two threads that both saw null from each
                // building an instance.
                if (instance == null) {
                    instance = new CallbackManager<Object>();
                }
            }
        }
        return instance;
    }

    @Override
    public String getName() {
        return "ATCallBackManager";
    }

    public static class CallbackEntry extends RouteCallbackHolder {
        public ATCallback atCallback;

        // Entries wrapping the same ATCallback are treated as equal.
        @Override
        public boolean equals(Object obj) {
            if (obj == null) {
                return false;
            }
            if (obj instanceof CallbackEntry) {
                final CallbackEntry other = (CallbackEntry) obj;
                if (this.atCallback.equals(other.atCallback)) {
                    return true;
                }
            }
            // RouteCallbackHolder does not override equals, so this fallback is plain identity.
            return super.equals(obj);
        }

        @Override
        public int hashCode() {
            // Hashing on atCallback keeps entries that equals matches in the same hash bucket.
            return atCallback != null ? atCallback.hashCode() : super.hashCode();
        }
    }
}
