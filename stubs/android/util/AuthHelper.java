/* Stand-in for AGConnect Auth's helpers (not served here): providers by sign-in mode, phone format. */
package util;

import com.huawei.agconnect.api.AGConnectApi;
import com.huawei.agconnect.auth.api.AuthApi;

public final class AuthHelper {

    private AuthHelper() {
    }

    /** The registered provider whose id is loginMode, or null. */
    public static AuthApi getAuthApi(int loginMode) {
        AGConnectApi api = AGConnectApi.getInstance();
        for (String name : api.getComponents(AuthApi.class)) {
            AuthApi provider = api.getObject(AuthApi.class, name);
            if (provider != null && provider.providerId() == loginMode) {
                return provider;
            }
        }
        return null;
    }

    /** "+962"/"00962"/"962" and "791234567" give "+962-791234567". */
    public static String formatPhone(String countryCode, String number) {
        String code = countryCode == null ? "" : countryCode.trim();
        if (code.startsWith("+")) {
            code = code.substring(1);
        } else if (code.startsWith("00")) {
            code = code.substring(2);
        }
        return "+" + code + "-" + (number == null ? "" : number.trim());
    }
}
