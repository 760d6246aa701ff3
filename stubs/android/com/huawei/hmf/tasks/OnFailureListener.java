/* Stand-in for HMF tasks (com.huawei.hmf:tasks, not served here). */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception exception);
}
