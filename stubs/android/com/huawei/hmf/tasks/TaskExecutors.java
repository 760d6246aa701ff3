/* Stand-in for HMF tasks (com.huawei.hmf:tasks, not served here): the main-thread executor. */
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutors {

    private TaskExecutors() {
    }

    public static Executor uiThread() {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
