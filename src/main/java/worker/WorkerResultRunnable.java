/*
 * Completes a ConstraintTrackingWorker with the result of the worker it delegates to, reaching the
 * worker's members by reflection. Under the worker's own lock it checks whether the constraints
 * became unmet. If they did, it asks for a retry; otherwise it ties the worker's future to the
 * inner future, so the inner result becomes the worker's result.
 */
package worker;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import androidx.work.impl.utils.futures.SettableFuture;

import com.google.common.util.concurrent.ListenableFuture;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WorkerResultRunnable implements Runnable {
    public final ListenableFuture mFuture;
    public final ConstraintTrackingWorker mWorker;

    public WorkerResultRunnable(ConstraintTrackingWorker constraintTrackingWorker, ListenableFuture innerFuture) {
        this.mWorker = constraintTrackingWorker;
        this.mFuture = innerFuture;
    }

    @Override
    public void run() {
        Object object = field("mLock");
        synchronized (object) {
            // The check and the hand-off both run under mLock, so they cannot interleave with
            // other code that holds the same lock.
            if ((Boolean) field("mAreConstraintsUnmet")) {
                call("setFutureRetry");
            } else {
                ((SettableFuture) field("mFuture")).setFuture(this.mFuture);
                return;
            }
        }
    }

    /**
     * The worker's lock, flag and future are package-private in WorkManager, so they are reached
     * by reflection.
     */
    private Object field(String name) {
        try {
            Field field = ConstraintTrackingWorker.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(mWorker);
        } catch (ReflectiveOperationException e) {
            // A member that cannot be found or read becomes an IllegalStateException, so run fails
            // instead of skipping the step.
            throw new IllegalStateException(e);
        }
    }

    private void call(String name) {
        try {
            Method method = ConstraintTrackingWorker.class.getDeclaredMethod(name);
            method.setAccessible(true);
            method.invoke(mWorker);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
