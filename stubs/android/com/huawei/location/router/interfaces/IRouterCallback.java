/* Stand-in for HMS Location kit's router callback (not served here). */
package com.huawei.location.router.interfaces;

public interface IRouterCallback {
}
