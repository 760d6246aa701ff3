/*
 * Combines two jobs around one untyped target. The static helpers split a JWT on dots,
 * Base64url-decode its middle part and copy chosen claims into a map. isJwtValid uses that map to
 * compare the iat claim with the current time in seconds. The a, b and c methods cast target to
 * v_2, take its lock m, record a bundle, a result or a suspension, and then call its static p or o
 * methods. The int constructor chooses target by kind.
 */
package chat.ui;

import android.os.Bundle;
import android.util.Base64;

import com.mitanix.dimelosdk.helpers.SdkLog;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;

import k7.m1_2;
import k7.v_2;

import org.json.JSONObject;

public class ConnectionCallbacks implements m1_2, nk.a_2 {

    public Object target;

    public ConnectionCallbacks(Object target) {
        this.target = target;
    }
    /**
     * Example of payload:
     * <p>{
     * <li><code>extra: {key1: value1, key2: value2}</code>,</li>
     * <li><code>userId: aUserId, apiKey: anApiKey, iat: 1234, installationId: anInstallationId</code></li>
     * }</p>
     */
    public static void putJwtClaims(HashMap jwtPayload, JSONObject object) {
        // Each claim is stored as text, or as null when absent; getJwtClaim logs the absent ones.
        jwtPayload.put("userId", getJwtClaim(object, "userId"));
        jwtPayload.put("userName", getJwtClaim(object, "userName"));
        jwtPayload.put("apiKey", getJwtClaim(object, "apiKey"));
        jwtPayload.put("installationId", getJwtClaim(object, "installationId"));
        jwtPayload.put("iat", getJwtClaim(object, "iat"));
        try {
            // getString returns a nested object as its JSON text, so this parses extra whether it
            // was sent as an object or as a JSON string. A null or non-JSON value throws and falls
            // to the catch.
            jwtPayload.put("extra", new JSONObject(getJwtClaim(object, "extra")));
        } catch (Exception e) {
            // A missing or malformed extra is stored as null.
            jwtPayload.put("extra", null);
        }
    }

    public static String getJwtClaim(JSONObject jSONObject, String str) {
        try {
            // getString throws for a missing key, but returns a number such as an iat of 1234 as
            // the text "1234".
            return jSONObject.getString(str);
        } catch (Exception e) {
            SdkLog.debug("No ".concat(str).concat(" found in the JWT token"));
            return null;
        }
    }

    @Override
    public Object get() {
        // Works only when target was set through the Object constructor to an nk.a_2; any other
        // target fails the cast.
        String value = ((r9.f) ((nk.a_2) this.target).get()).g_3;
        Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static HashMap parseJwtClaims(String str) {
        HashMap jwtPayload = new HashMap();
        String payload = null;
        if (str == null) {
            SdkLog.debug("JWT is null");
        } else {
            // JWT are token with three parts separated by dots: header.payload.signature
            String[] claims = str.split("\\.");
            // Example: "a.b.c" gives three parts and "b" is decoded. "a.b" or "a.b.c.d" is logged
            // and leaves the map empty.
            if (claims.length != 3) {
                SdkLog.debug("Bad JWT format");
            } else {
                // We want the payload only that is the 2nd part
                payload = claims[1];
            }
        }
        if (payload != null) {
            byte[] decodedPayload = Base64.decode(payload, Base64.URL_SAFE);
            try {
                JSONObject jsonObject = new JSONObject(new String(decodedPayload));
                putJwtClaims(jwtPayload, jsonObject);
            } catch (Exception e) {
                SdkLog.debug("Bad payload JSON structure");
            }
        }
        // The result is an empty map, never null, when the token is null or badly formed.
        return jwtPayload;
    }

    public static boolean isJwtValid(String jwtToken) {
        if (jwtToken == null) return false;

        // The token is parsed twice on this line. A missing iat gives -1. Example: an iat of
        // 1700000000 checked at 1700000100 seconds is earlier than now.
        Long expTokenLong = parseJwtClaims(jwtToken).get("iat") != null ? Long.parseLong(parseJwtClaims(jwtToken).get("iat").toString()) : -1;
        Long currentTimeLong = System.currentTimeMillis() / 1000;

        // A token without iat counts as valid. Otherwise it is valid only while iat is not earlier
        // than the current second.
        return expTokenLong == -1 || expTokenLong >= currentTimeLong;
    }

    @Override
    public void a(Bundle bundle) {
        ((v_2) this.target).m.lock();
        try {
            v_2 client = ((v_2) this.target);
            // The first bundle is kept as given. Later bundles are merged into it, and a null
            // bundle changes nothing.
            Bundle bundle2 = client.i;
            if (bundle2 == null) {
                client.i = bundle;
            } else if (bundle != null) {
                bundle2.putAll(bundle);
            }
            ((v_2) this.target).j = ConnectionResult.RESULT_SUCCESS;
            // j is set to success before p runs, and both happen under the lock.
            v_2.p((v_2) this.target);
        } finally {
            ((v_2) this.target).m.unlock();
        }
    }

    @Override
    public void b(int cause, boolean flag) {
        ((v_2) this.target).m.lock();
        try {
            v_2 client = ((v_2) this.target);
            // Only the first call while l is false and k reports h1 goes to onConnectionSuspended
            // and sets l. The next call falls through, clears l and goes to o.
            if (!client.l && client.k != null && client.k.h1()) {
                ((v_2) this.target).l = true;
                ((v_2) this.target).e.onConnectionSuspended(cause);
                return;
            }
            client.l = false;
            v_2.o((v_2) this.target, cause, flag);
        } finally {
            ((v_2) this.target).m.unlock();
        }
    }

    @Override
    public void c(ConnectionResult connectionResult) {
        ((v_2) this.target).m.lock();
        try {
            ((v_2) this.target).j = connectionResult;
            // The reported result replaces j before p runs, under the same lock.
            v_2.p((v_2) this.target);
        } finally {
            ((v_2) this.target).m.unlock();
        }
    }

    public ConnectionCallbacks(int kind) {
        // Kind 2 sets target to a static value and kind 4 to an empty insertion-ordered set. Any
        // other kind leaves target null.
        if (kind != 2) {
            if (kind != 4) {
                return;
            }
            this.target = new LinkedHashSet<>();
            return;
        }
        this.target = com.google.firebase.database.snapshot.f.e;
    }
}
