/*
 * Collects request parameters as string pairs in insertion order. Each with-method puts one fixed
 * key, overwriting any earlier value, and returns the same builder for chaining. getParams returns
 * the live map itself.
 */
package app.params;

import java.util.LinkedHashMap;

public abstract class ParamsBuilder implements ParamsProvider {
    public LinkedHashMap<String, String> params = new LinkedHashMap<>();

    @Override
    public LinkedHashMap<String, String> getParams() {
        return params;
    }

    public ParamsBuilder withAppId(String str) {
        params.put("appId", str);
        return this;
    }

    public ParamsBuilder withCallTime() {
        System.nanoTime();
        // The current epoch time in milliseconds, as a decimal string.
        params.put("callTime", String.valueOf(System.currentTimeMillis()));
        return this;
    }

    public ParamsBuilder withErrorMsg(String str) {
        params.put("errorMsg", str);
        return this;
    }

    public ParamsBuilder withPackageName(String str) {
        params.put("packageName", str);
        return this;
    }

    public ParamsBuilder withStatusCode(int i) {
        params.put("statusCode", String.valueOf(i));
        return this;
    }

    public ParamsBuilder withVersion(String str) {
        params.put("version", str);
        return this;
    }
}
