package app.api;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.callback.ResponseCallback;

/** Records the one answer a request gives; await() runs the main looper until it has come. */
class Answer implements ResponseCallback {
    Object result;
    String error;
    boolean done;

    @Override
    public void onSuccess(Object result, String message) {
        this.result = result;
        done = true;
    }

    @Override
    public void onError(String message) {
        error = message;
        done = true;
    }

    Answer await() throws InterruptedException {
        for (int i = 0; i < 500 && !done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!done) fail("no answer");
        return this;
    }
}
