/* Stand-in for HMF tasks (com.huawei.hmf:tasks, not served here). */
package com.huawei.hmf.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
