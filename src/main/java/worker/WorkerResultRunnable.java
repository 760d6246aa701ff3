package worker;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.common.util.concurrent.n_2;

public class WorkerResultRunnable implements Runnable {
    public final n_2 mFuture;
    public final ConstraintTrackingWorker mWorker;

    public WorkerResultRunnable(ConstraintTrackingWorker constraintTrackingWorker, n_2 innerFuture) {
        this.mWorker = constraintTrackingWorker;
        this.mFuture = innerFuture;
    }

    @Override
    public void run() {
        Object object = this.mWorker.g_3;
        // The flag is checked and acted on while holding the worker's lock object, so no other
        // thread holding that lock can change it in between.
        synchronized (object) {
            if (this.mWorker.h) {
                this.mWorker.h();
            } else {
                this.mWorker.i.l(this.mFuture);
                return;
            }
        }
    }
}
