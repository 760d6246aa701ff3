/*
 * Process-wide registry of user-state listeners that also holds the last announced user id.
 * UserNotifyTask wraps that id in a TokenResultImpl and hands it to every registered listener.
 */
package user.auth;

import com.huawei.agconnect.core.service.auth.TokenSnapshot;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import agconnect.auth.TokenResultImpl;
import authservice.UserStateListener;

public class UserStateBroadcaster {
    public static final UserStateBroadcaster INSTANCE = new UserStateBroadcaster();

    /**
     * A copy-on-write list lets run iterate while other threads add or remove listeners, with no
     * ConcurrentModificationException.
     */
    public final List<UserStateListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Because of this starting value, even a first update with a null id counts as a change.
     */
    public String stateName = "DEFAULT";

    // Notifies every registered listener that the signed-in user changed.
    public class UserNotifyTask implements Runnable {
        public final String uid;

        public UserNotifyTask(TokenSnapshot.State state, String uid) {
            this.uid = uid;
        }

        @Override
        public void run() {
            TokenResultImpl tokenResult =
                    new TokenResultImpl(
                            0L,
                            0L,
                            0L,
                            uid);
            for (UserStateListener listener : listeners) {
                listener.onUserChanged(tokenResult);
            }
        }
    }
}
