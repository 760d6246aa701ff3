/* Stand-in for AGConnect's API module (not served here): a service type components provide. */
package com.huawei.agconnect.api;

public interface Api {
}
