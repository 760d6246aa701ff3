/* Stand-in for AGConnect core's instance registry (not served here): instances by name. */
package com.huawei.agconnect.core.a;

import core.AppInstance;

public final class e_2 {

    private e_2() {
    }

    /** "DEFAULT_INSTANCE" is the default instance; no other names are registered. */
    public static AppInstance g(String name) {
        return "DEFAULT_INSTANCE".equals(name) ? AppInstance.getInstance() : null;
    }
}
