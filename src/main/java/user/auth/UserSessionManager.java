/*
 * Keeps the signed-in user for one app and stores it encrypted in shared preferences under a key
 * scoped by app id. The constructor loads that user, and for the default instance it moves an
 * older unscoped entry to the scoped key. setUser is the single write path: it stores or deletes
 * the entry and gives the user the app and a new TokenSource. updateUser calls setUser and then
 * posts a main-thread notification only if the user id differs from the one UserStateBroadcaster
 * last recorded.
 */
package user.auth;

import android.os.Handler;
import android.os.Looper;

import com.huawei.agconnect.auth.internal.user.AGConnectDefaultUser;
import com.huawei.agconnect.common.api.AgcCrypto;
import com.huawei.agconnect.core.a.e_2;
import com.huawei.agconnect.core.service.auth.TokenSnapshot;
import com.huawei.agconnect.datastore.annotation.SharedPreference;
import com.huawei.agconnect.datastore.core.SharedPrefUtil;

import java.util.Objects;

import core.AppInstance;
import network.TokenSource;

public class UserSessionManager {

    public final String appId;
    public final AppInstance app;

    @SharedPreference(
            fileName = "com.huawei.agconnect.auth",
            key = "CurrentUser",
            isDynamic = true,
            crypto = AgcCrypto.class)
    public AGConnectDefaultUser currentUser;

    public UserSessionManager(AppInstance app) {
        this.app = app;
        // Every read and write uses this id as a key suffix, so appId "123" stores under
        // "CurrentUser_123".
        this.appId = app.getOptions().getAppId();
        currentUser =
                (AGConnectDefaultUser) SharedPrefUtil.getInstance()
                        .get(
                                "com.huawei.agconnect.auth",
                                "CurrentUser_" + appId,
                                AGConnectDefaultUser.class,
                                null,
                                AgcCrypto.class);

        if (currentUser != null) {
            // A user loaded here gets the same two assignments that setUser makes.
            currentUser.a = app;
            currentUser.b = new TokenSource(app);
        }

        // The default instance may still have a user stored under the unscoped key; move it to the scoped key.
        if (app == e_2.g("DEFAULT_INSTANCE") && currentUser == null) {
            // This runs only when the scoped lookup found nothing, so an existing scoped entry
            // always wins over the older one.
            currentUser =
                    (AGConnectDefaultUser) SharedPrefUtil.getInstance()
                            .get(
                                    "com.huawei.agconnect.auth",
                                    "CurrentUser",
                                    AGConnectDefaultUser.class,
                                    null,
                                    AgcCrypto.class);
            if (currentUser != null) {
                // The user is written under the scoped key before the old key is removed.
                setUser(currentUser);
                SharedPrefUtil.getInstance().remove("com.huawei.agconnect.auth", "CurrentUser");
            }
        }
    }

    public void setUser(AGConnectDefaultUser user) {
        currentUser = user;
        // Passing null clears both the field and the stored entry.
        if (user == null) {
            SharedPrefUtil.getInstance()
                    .remove("com.huawei.agconnect.auth", "CurrentUser_" + appId);
        } else {
            SharedPrefUtil prefsManager = SharedPrefUtil.getInstance();
            Objects.requireNonNull(prefsManager);
            // If appId is null, the user is kept in memory and bound, but nothing is stored.
            if (appId != null) {
                prefsManager
                        .put(
                                "com.huawei.agconnect.auth",
                                "CurrentUser_" + appId,
                                AGConnectDefaultUser.class,
                                currentUser,
                                AgcCrypto.class);
            }
            user.a = app;
            user.b = new TokenSource(app);
        }
    }

    public void updateUser(AGConnectDefaultUser user, TokenSnapshot.State state) {
        setUser(user);
        String uid = user != null ? user.b() : null;
        UserStateBroadcaster broadcaster = UserStateBroadcaster.INSTANCE;
        // This is true only when uid and stateName differ, with two nulls counting as equal. With
        // stateName "DEFAULT" and uid null it notifies and sets stateName to null, and a later
        // null update does nothing.
        if ((uid == null || !uid.equals(broadcaster.stateName))
                && (uid != null || broadcaster.stateName != null)) {
            broadcaster.stateName = uid;
            // stateName is set before the post, so a repeat update is filtered even before the
            // queued task has run on the main thread.
            new Handler(Looper.getMainLooper())
                    .post(broadcaster.new UserNotifyTask(state, uid));
        }
    }
}
