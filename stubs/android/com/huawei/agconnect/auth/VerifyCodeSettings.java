/* Stand-in for AGConnect Auth (not served here): how a code is requested. */
package com.huawei.agconnect.auth;

import java.util.Locale;

public class VerifyCodeSettings {

    public static final int ACTION_REGISTER_LOGIN = 1001;
    public static final int ACTION_RESET_PASSWORD = 1002;

    final int action;
    final int sendInterval;
    final Locale locale;

    private VerifyCodeSettings(Builder builder) {
        action = builder.action;
        sendInterval = builder.sendInterval;
        locale = builder.locale;
    }

    public static class Builder {
        int action = ACTION_REGISTER_LOGIN;
        int sendInterval = 30;
        Locale locale = Locale.getDefault();

        public Builder action(int action) {
            this.action = action;
            return this;
        }

        public Builder sendInterval(int seconds) {
            this.sendInterval = seconds;
            return this;
        }

        public Builder locale(Locale locale) {
            this.locale = locale;
            return this;
        }

        public VerifyCodeSettings build() {
            return new VerifyCodeSettings(this);
        }
    }
}
