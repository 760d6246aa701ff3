/* Stand-in for HMF tasks (com.huawei.hmf:tasks, not served here): the side that completes a task. */
package com.huawei.hmf.tasks;

import taskimpl.TaskImpl;

public class TaskCompletionSource<TResult> {

    private final TaskImpl<TResult> task = new TaskImpl<>();

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        complete(result, null);
    }

    public void setException(Exception exception) {
        complete(null, exception);
    }

    private void complete(TResult result, Exception exception) {
        synchronized (task.lock) {
            if (task.complete) {
                throw new IllegalStateException("Task is already complete");
            }
            task.complete = true;
            task.result = result;
            task.exception = exception;
            task.lock.notifyAll();
        }
        task.notifyListeners();
    }
}
