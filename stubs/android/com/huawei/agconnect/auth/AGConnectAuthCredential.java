/* Stand-in for AGConnect Auth (not served here): what a user signs in with. */
package com.huawei.agconnect.auth;

public abstract class AGConnectAuthCredential {

    /** 11 for a phone, 12 for an email. */
    public abstract int getProvider();
}
