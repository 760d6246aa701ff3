/* Stand-in for HMS Location kit's activity-transition callback (not served here). */
package com.huawei.location.base.activity.callback;

public interface ATCallback {
}
