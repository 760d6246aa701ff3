/*
 * Holds the process-wide SDK configuration in a singleton that setup builds once. Setup wires an
 * ApiRequestManager and a ChatManager into a shared AppState and persists an installation id.
 * configure and the single setters check their input, push each value into the ChatManager's JSON
 * handler settings, mark the state dirty and call scheduleRefresh. Half a second later a
 * main-thread runnable registers through the ApiRequestManager, but only while dirty and only once
 * getJwt yields a token, either passed in or signed locally with HMAC-SHA256 from the hex
 * apiSecret. The controller also tracks open ChatFragment instances and copies its configuration
 * into Intent extras.
 */
package com.mitanix.dimelosdk.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.mitanix.dimelosdk.helpers.SdkLog;

import com.mitanix.dimelosdk.helpers.SdkEncoding;

import chat.ui.ConnectionCallbacks;
import chat.ui.DelayedAction;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkController {

    /**
     * Set only by setup; requireInstance, getOrCreate and the static addConfigExtras all read it.
     */
    public static SdkController instance;

    /**
     * You can pass an instance of this class to have a callback for events coming from the SDK.
     */
    public static abstract class SdkCallback {
        /**
         * Called when a request fails.
         * @param e the request error
         */
        @Deprecated
        public void onError(ApiRequestManager.RequestError e) {}

        public void onReady() {}

        /**
         * @param sdk the instance of the SDK
         * @param errorCause the reason for the request
         * @return true to perform the request, false to ignore it; true by default
         */
        public boolean shouldProceed(SdkController sdk, String errorCause) { return true; }
    }

    public interface SdkListener {
    }

    /**
     * Shared state: setup stores both managers here and hands the same object to the ChatManager
     * constructor and to storage.appInfo.
     */
    public static class AppState {
        public String packageName;
        public String versionName;

        public ChatManager connection;
        public ApiRequestManager storage;
    }
    public SdkCallback listener;

    public AppState appState;
    public String deviceToken;
    public String hostName;
    public String domainName;
    /**
     * Counts registrations started by the delayed runnable in scheduleRefresh.
     */
    public int refreshCount;

    public ArrayList<ChatFragment> adapters;
    public DelayedAction  connection;

    /**
     * Raw key bytes decoded from the hex apiSecret; getJwt signs with them and getApiSecret turns
     * them back into hex.
     */
    public byte[] apiSecretBytes;

    public static Handler mainHandler;
    public boolean dirty;                   // true if configuration changed since last sync

    public boolean debug;

    public String apiKey;
    public String installationId;
    public boolean loaded;
    public boolean pendingSync;
    public JSONObject messageContextInfo;
    public JSONObject authenticationInfo;
    public String userIdentifier;
    public String userName;
    public String jwt;

    /**
     * Whole-string match of lowercase letters, digits and inner hyphens: "my-app1" passes, while
     * "My-App" and "app-" fail.
     */
    public final Pattern domainPattern = Pattern.compile("\\A[a-z\\d]([a-z\\d\\-]*[a-z\\d])?\\z");
    /**
     * Dot-separated labels of letters, digits and inner hyphens, anchored at both ends:
     * "chat.example.com" passes, while "-bad.com" and "a..b" fail.
     */
    public final Pattern hostPattern = Pattern.compile("^(([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]*[a-zA-Z0-9])\\.)*([A-Za-z0-9]|[A-Za-z0-9][A-Za-z0-9\\-]*[A-Za-z0-9])$");
    public boolean autoRefresh= true;


    /**
     * Throws IllegalStateException rather than returning null when setup has not run.
     */
    static public SdkController requireInstance() {
        if (SdkController.instance == null) {
            throw new IllegalStateException("\"Mitanix.getInstance()\" cannot be called before \"Mitanix.setup()\" (Mitanix must be initialized)");
        }

        return SdkController.instance;
    }
    /**
     * Runs setup lazily on first use, so the context matters only on that first call.
     */
    public static SdkController getOrCreate(Context context) {
        if (SdkController.instance == null) {
            setup(context);
        }

        return SdkController.instance;
    }
    static public boolean isInitialized() {
        return SdkController.instance != null;
    }

    public static SdkController setup(Context context) {
        // Only the first call builds the singleton; later calls return it unchanged and ignore
        // their context.
        if (SdkController.instance == null) {
            SdkController.instance = new SdkController();

            SdkController.instance.adapters = new ArrayList<ChatFragment>();

            SdkController.instance.appState = new AppState();
            SdkController.instance.appState.packageName = context.getPackageName();

            try {
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(
                        SdkController.instance.appState.packageName, 0);

                SdkController.instance.appState.versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Uses the same monitor that getJwt holds while it reads installationId.
            synchronized (SdkController.instance) {
                if (SdkController.instance.installationId == null) {
                    // The id lives in private preferences, so it survives restarts; a new random
                    // UUID is created and stored only when none is saved.
                    SharedPreferences prefs = context.getSharedPreferences("Mitanix_installationIdentifier", Context.MODE_PRIVATE);
                    SdkController.instance.installationId = prefs.getString("Mitanix_installationIdentifier", null);
                    if (SdkController.instance.installationId == null) {
                        SdkController.instance.installationId = UUID.randomUUID().toString();
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString("Mitanix_installationIdentifier", SdkController.instance.installationId);
                        editor.apply();
                    }
                }
            }
            SdkController.instance.appState.storage = new ApiRequestManager(context);
            SdkController.instance.appState.connection = new ChatManager(context, SdkController.instance.appState);
            // Starting dirty lets the first delayed refresh that finds a JWT perform a
            // registration.
            SdkController.instance.dirty = true;

            SdkController.instance.appState.storage.session = SdkController.instance;
            SdkController.instance.appState.storage.appInfo = SdkController.instance.appState;
        }
        return SdkController.instance;
    }

    /**
     * SDK configuration.
     * @param deviceToken the push notification device token.
     * @param apiKey is your app key.
     * @param debug defines whether to enable debug logging.
     * @param apiSecret the app specific API secret key, used to sign the JWT locally.
     * @param domainName the domain name, used when hostName is empty.
     * @param hostName the host name; when empty, domainName is used instead.
     * @param messageContextInfo JSON text with additional info about a message.
     * @param authenticationInfo JSON text used to validate the userId passed.
     * @param userIdentifier is what identifies your user.
     * @param userName the user name displayed in the console.
     * @param jwt a JWT whose claims give the user identifier, user name and authentication info.
     */
    public void configure (String deviceToken, String apiKey, boolean debug, String apiSecret, String domainName, String hostName, String messageContextInfo,
                           String authenticationInfo, String userIdentifier, String userName, String jwt)

    {
        // An empty hostName falls back to domainName, which must then match domainPattern; a
        // domain or host that does not match throws IllegalArgumentException.
        if(hostName.isEmpty()) {setDomainName(domainName);}
        else {
            Matcher m = this.hostPattern.matcher(hostName);
            if(m.find()) {
                // Only a changed host resets the ChatManager and schedules a refresh.
                if(this.hostName ==null || !this.hostName.equals(hostName)) {

                    this.hostName = hostName;
                    this.dirty=true;
                    this.appState.connection.reset();
                    this.appState.connection.jsonHandler.settings.getDeviceToken();
                    this.scheduleRefresh();
                }
            }
            else {throw new IllegalArgumentException("Mitanix: Invalid hostName");}
        }
        if(this.deviceToken ==null || !this.deviceToken.equals(deviceToken)) {
            this.deviceToken = deviceToken;
            this.dirty = true;
            // getDeviceToken replaces a null or empty token with the stored "device_token"
            // preference before settings receives it.
            this.appState.connection.jsonHandler.settings.setDeviceToken(getDeviceToken());
            this.scheduleRefresh();
        }
        // A valid apiSecret below replaces this apiKey with the hex SHA-256 digest of the secret
        // bytes.
        this.apiKey=apiKey;
        this.dirty = true;
        this.appState.connection.jsonHandler.settings.setApiKey();
        this.scheduleRefresh();

        // A null or empty secret is only logged and any earlier secret stays; an odd-length secret
        // passes this check and then makes setApiSecret throw.
        if(apiSecret!=null && apiSecret.length()>0) {
            this.setApiSecret(apiSecret);
        }
        else {
            SdkLog.error("Error","Invalid apiSecret");
            }
        // One try covers both parses, so malformed messageContextInfo JSON also skips
        // authenticationInfo, and the error is only printed.
        try {
            if (messageContextInfo != null && !messageContextInfo.equals("")) {
                this.setMessageContextInfo(new JSONObject(messageContextInfo));
            }
            if (authenticationInfo != null && !authenticationInfo.equals("")) {
                this.setAuthenticationInfo(new JSONObject(authenticationInfo));
            }
        }catch (JSONException e) {
        e.printStackTrace();
         }
        // Both setters clear the cached jwt. A passed jwt then replaces it in the block below;
        // without one the user set here stays and getJwt signs a new token for it.
        this.setUserIdentifier(userIdentifier);
        this.setUserName(userName);
        this.debug=debug;
        this.appState.connection.jsonHandler.settings.isDebug(this.debug);

        // The setters above have just set this.jwt to null, so any non-null jwt is applied here,
        // even one equal to the previous token.
        if (jwt != null && (this.jwt == null || !this.jwt.equals(jwt))) {
            this.jwt = jwt;
            this.dirty = true;

            // The claims overwrite the user id, name and authentication info set above; "userId"
            // and "userName" must be strings and "extra" a JSONObject, or the casts throw
            // ClassCastException.
            HashMap<String,Object> result = ConnectionCallbacks.parseJwtClaims(jwt);
            this.userIdentifier = (String)result.get("userId");
            this.userName = (String)result.get("userName");
            this.authenticationInfo = (JSONObject) result.get("extra");
            this.appState.connection.jsonHandler.settings.setUserIdentifier();
            this.appState.connection.jsonHandler.settings.setUserName(getUserName());
            this.appState.connection.jsonHandler.setAuthenticationInfo(this.authenticationInfo);
            this.appState.connection.reset();

            this.scheduleRefresh();
        }
    }
    /**
     * Returns the stored key bytes as hex text, or null before any secret is set.
     */
    public String getApiSecret() {
        if (this.apiSecretBytes == null) {
            return null;
        }
        return SdkEncoding.toHex(this.apiSecretBytes);
    }
    public String getDeviceToken() {
        // A null or empty token is replaced by the persisted "device_token" preference, which
        // defaults to "", and the result is cached in the field.
        if (this.deviceToken == null || this.deviceToken.equals("") ) {

            this.deviceToken = this.appState.connection.localStore.prefs.getString("device_token", "");
        }
        return this.deviceToken;
    }
    public String getJwt() {
        // A cached token, whether passed in or built earlier, is returned unchanged until a setter
        // clears it.
        if (this.jwt == null && this.apiSecretBytes != null) { // Only generate if an apiSecret is set
            JSONObject jwtPayload = new JSONObject();
            try {
                if (this.authenticationInfo != null) { jwtPayload.put("extra", this.authenticationInfo); }
                if (this.userIdentifier != null) { jwtPayload.put("userId", this.userIdentifier); }
                if (this.userName != null) { jwtPayload.put("userName", this.userName); }
                jwtPayload.put("apiKey", this.apiKey);
                String installationId = null;
                // Read under the lock that setup holds while assigning the id.
                synchronized (this) {
                    installationId = this.installationId;
                }
                jwtPayload.put("installationId", installationId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            byte secretBytes[] = this.apiSecretBytes;
            String algorithmName = "HS256";

            JSONObject header = new JSONObject();
            try {
                header.put("typ", "JWT");
                if (!header.has("alg")) {
                    header.put("alg", algorithmName);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Signs "header.payload" with HMAC-SHA256 using the apiSecret
            StringBuilder signingInput = new StringBuilder();
            // The token becomes base64url(header) "." base64url(payload) "." base64url(signature),
            // where the signature covers the first two parts joined by the dot.
            signingInput.append(SdkEncoding.base64Url(header.toString().getBytes()));
            signingInput.append(".");
            signingInput.append(SdkEncoding.base64Url(jwtPayload.toString().getBytes()));
            byte[] signature =null;
            try {
                // Base64url text is pure ASCII, so these bytes match the string exactly.
                byte[] signingInputBytes = signingInput.toString().getBytes(Charset.forName("US-ASCII"));

                String algo = header.getString("alg");
                if (algo.equals("HS256")) {


                    try {
                        Mac mac = Mac.getInstance("HmacSHA256");
                        mac.init(new SecretKeySpec(secretBytes, "HmacSHA256"));
                        signature = mac.doFinal(signingInputBytes);
                    } catch (NoSuchAlgorithmException e) {
                        e.printStackTrace();
                    } catch (InvalidKeyException e) {
                        e.printStackTrace();
                    }


                } else if (algo.equals("HS512")) {

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (signature != null) {
                signingInput.append(".");
                signingInput.append(SdkEncoding.base64Url(signature));
            }

            // When signing fails the cache stays null, so the next call tries again, and until
            // then scheduleRefresh skips registration.
            this.jwt = signature == null ? null : signingInput.toString();

        }
        return this.jwt;
    }
    public int resolveStringKey(Context context, String key, int defaultKey) {
        // An id of 0 means the app has no string resource with this name, so the default id is
        // returned; a name that is found is logged as deprecated.
        int resolvedKey = context.getResources().getIdentifier(key, "string", context.getPackageName());
        if (resolvedKey != 0) {
            SdkLog.warning(key+" key is deprecated, please use rc_" + key);
            return context.getResources().getIdentifier(key, "string", context.getPackageName());
        }
        else {
            return defaultKey;
        }
    }
    public String getUserName() {
        // A null name becomes "", so this never returns null.
        if (this.userName == null) {
            this.userName = "";
        }
        return this.userName;
    }


    /**
     * Only logs offending keys, such as blank ones or ones holding '.' or '$' like "user.id"; the
     * object itself is kept unchanged.
     */
    public final void validateKeys(String paramName, JSONObject info) {
        if (info != null) {
            for (Iterator<String> iterator = info.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                if (key.trim().isEmpty() || key.contains(".") || key.contains("$")) {
                    SdkLog.debug("invalid "+paramName+" key: " + key);
                }
            }
        }
    }
    /**
     * Only push-triggered calls do anything. Each chat reloads, and it is scrolled to the last
     * item when the last visible position equals the last index.
     */
    public void scrollAdapters(boolean fromPush) {
        for (ChatFragment adapter : this.adapters) {
            if (fromPush) {
                adapter.reloadData();
                // The count is read after reloadData, so the check compares against the reloaded
                // item total.
                if (adapter.layoutManager.findLastVisibleItemPosition() == adapter.messageAdapter.getItemCount() - 1) {
                    adapter.recyclerView.scrollToPosition(adapter.messageAdapter.getItemCount() - 1);
                }
            }
        }
    }
    public final void scheduleRefresh() {
        // Refresh automatically 500ms later. If still dirty and a JWT
        // is available, perform a new registration
        if (SdkController.mainHandler == null) {
            // Created lazily on the main looper, so the delayed check runs on the main thread
            // whichever thread called.
            SdkController.mainHandler = new Handler(Looper.getMainLooper());
        }
        SdkController.mainHandler.postDelayed(new Runnable() {
            public void run() {
                // Each call posts its own runnable, but the first one that runs clears dirty, so a
                // burst of setter calls ends in one register unless something marks dirty again.
                // Without a JWT, dirty stays set for a later run.
                if (SdkController.this.dirty &&
                        SdkController.this.getJwt() != null) {

                    SdkController.this.dirty = false;
                    SdkController.this.refreshCount ++;
                    SdkController.this.appState.storage.register();
                }
            }
        }, 500);
    }
    /**
     * You can attach a user's authentication info to your registration call by including the optional "authenticationInfo" argument to its parameters.
     */
    public void setAuthenticationInfo(JSONObject authenticationInfo) {
        // Clearing jwt makes getJwt sign again with the new info under "extra"; key validation
        // here only logs.
        this.authenticationInfo = authenticationInfo;
        validateKeys("authenticationInfo", this.authenticationInfo);
        this.jwt=null;
        this.dirty = true;
        this.appState.connection.jsonHandler.setAuthenticationInfo(this.authenticationInfo);
        this.scheduleRefresh();
    }
    public final void setDomainName(String domainName) {
        // A null or non-matching name throws, and an unchanged name returns early; this setter
        // schedules no refresh itself, but configure always calls scheduleRefresh afterwards.
        if(domainName==null||!this.domainPattern.matcher(domainName).find()) {
            throw new IllegalArgumentException("Mitanix: Invalid domainName");
        }
        else if(this.domainName!=null && this.domainName.equals(domainName)) { return;}
        else {
            this.domainName = domainName;
            this.dirty = true;
            this.appState.connection.reset();
            this.appState.connection.jsonHandler.settings.getDeviceToken();
        }
    }
    public void setApiSecret(String apiSecret) {
        // Hex needs two digits per byte, so an odd length is rejected: "a1b2" gives two bytes,
        // while "a1b" throws.
        if (apiSecret == null || apiSecret.isEmpty() || (apiSecret.length() % 2) == 1) {
            throw new IllegalArgumentException("Mitanix: Invalid apiSecret");
        }
        this.apiSecretBytes =  SdkEncoding.fromHex(apiSecret);
        this.appState.connection.jsonHandler.settings.setApiSecret( SdkEncoding.fromHex(getApiSecret()));
        byte[] digest;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            digest = md.digest(apiSecretBytes);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            digest = null;
        }
        // The apiKey is derived from the secret and overwrites any key set earlier.
        this.apiKey = SdkEncoding.toHex(digest);
        this.dirty = true;
        this.appState.connection.jsonHandler.settings.setApiKey();
        this.scheduleRefresh();
    }
    /**
     * You can attach a user messageContext info to your registration call by including the optional "messageContextInfo" argument to its parameters.
     */
    public void setMessageContextInfo(JSONObject messageContextInfo) {
        // Unlike the other setters, this one neither clears the JWT nor marks dirty, because
        // getJwt does not put this info into the payload.
        this.messageContextInfo = messageContextInfo;

        validateKeys("messageContextInfo", this.messageContextInfo);
        this.appState.connection.jsonHandler.setMessageContextInfo(this.messageContextInfo);
    }
    public void setUserIdentifier(String userIdentifier) {
         this.userIdentifier = userIdentifier;
         // Clears the cached JWT and, unlike setUserName, also resets the ChatManager.
         this.jwt=null;

        this.dirty = true;
        this.appState.connection.reset();
         this.appState.connection.jsonHandler.settings.setUserIdentifier();
         this.scheduleRefresh();
    }
    public void setUserName(String userName) {
        this.userName = userName;
        this.jwt = null;
        this.dirty = true;
        // getUserName turns a null name into "" before settings receives it.
        this.appState.connection.jsonHandler.settings.setUserName(getUserName());
        this.scheduleRefresh();
    }

    public void removeAdapter(ChatFragment adapter) {
        // An adapter that is not in the list is ignored, and only one occurrence is removed.
        if (this.adapters.contains(adapter)) {
            this.adapters.remove(adapter);
        }
    }
    /**
     * Counts fragments whose isDisplayed returns true; an empty list gives 0.
     */
    public final int countVisibleAdapters() {
        int i = 0;
        for (ChatFragment adapter : this.adapters) {
            if (adapter.isDisplayed()) {
                i++;
            }
        }
        return i;
    }

    /**
     * Copies the configuration onto an intent and requires setup to have run. Missing strings
     * become "", except mitanix_jwt, which is null when no JWT can be built. Calling getJwt here
     * may generate and cache one.
     */
    public static Intent addConfigExtras (Intent intent) {
        return (intent.putExtra("mitanix_device_token",instance.getDeviceToken()!=null?instance.getDeviceToken(): ""))
                .putExtra("mitanix_api_key",instance.apiKey!=null ? instance.apiKey : "")
                .putExtra("mitanix_api_secret",instance.getApiSecret()!=null? instance.getApiSecret() :"")
                .putExtra("mitanix_debug",instance.debug)
                .putExtra("mitanix_domain_name",instance.domainName!=null? instance.domainName: "")
                .putExtra("mitanix_host_name",instance.hostName!=null? instance.hostName :"")
                .putExtra("mitanix_messageContext_info",instance.messageContextInfo!=null ? instance.messageContextInfo.toString() : "")
                .putExtra("mitanix_authentication_info",instance.authenticationInfo!=null ? instance.authenticationInfo.toString() : "")
                .putExtra("mitanix_user_identifier",instance.userIdentifier!=null? instance.userIdentifier : "")
                .putExtra("mitanix_user_name",instance.getUserName()!=null? instance.getUserName().toString(): "")
                .putExtra("mitanix_jwt",instance.getJwt()!=null? instance.getJwt().toString(): null);
    }
}
