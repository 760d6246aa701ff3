/* Stand-in for AGConnect's API module (not served here): settings, with in-memory overrides. */
package com.huawei.agconnect.api.component;

public interface Options {
    void setOption(String key, String value);

    String getString(String key);

    String getParamValueById(String templateParamId);
}
