/*
 * Runs an action once, 5 seconds after schedule is called, on the Handler's thread, unless pause
 * comes first. pending makes repeated schedule calls collapse into one posting. paused blocks both
 * new scheduling and a run that is already posted.
 */
package chat.ui;

import android.os.Handler;
import android.os.Looper;

public class DelayedAction {
    public final Runnable delayedRunnable = new Runnable() {
        @Override
        public void run() {
            if (!paused && pending) {
                pending = false;
                action.run();
            }
        }
    };
    public final Runnable action;
    public final Handler handler;
    public long delayMillis;
    public boolean pending;
    public boolean paused;

    public DelayedAction(Runnable action) {
        Handler handler;
        try {
            // new Handler() throws on a thread that has no Looper, so the main looper is used
            // instead.
            handler = new Handler();
        } catch (RuntimeException e) {
            handler = new Handler(Looper.getMainLooper());
        }
        this.handler = handler;
        this.pending = false;
        this.paused = false;

        this.action = action;
        this.delayMillis = 5000;
    }

    /**
     * Cancel a scheduled action and prevent the action from being scheduled.
     */
    public void pause() {
        if (pending && pending) {
            handler.removeCallbacks(delayedRunnable);
            pending = false;
        }
        paused = true;
    }

    /**
     * Schedule the action.
     */
    public void schedule() {
        if (!paused && !pending) {
            pending = true;
            handler.postDelayed(delayedRunnable, this.delayMillis);
        }
    }
}
