/*
 * Turns the result of a Firebase callable function into the otpSent flag of the
 * CustomerInfoFragment it holds. An isActive value of true sets the flag TRUE, false sets it
 * FALSE, and the continuation always returns an empty string.
 */
package app.screens;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import java.util.Map;

import com.google.firebase.functions.HttpsCallableResult;

public class ActiveStatusContinuation implements Continuation {
    public final CustomerInfoFragment fragment;

    public ActiveStatusContinuation(CustomerInfoFragment customerInfoFragment) {
        this.fragment = customerInfoFragment;
    }

    @Override
    public Object then(Task task) throws Exception {
        // A failed task, non-map data or a missing isActive key throws inside this try. The
        // exception is printed and otpSent keeps its previous value.
        try {
            if ((Boolean) (((Map) ((HttpsCallableResult) task.getResult()).getData()).get("isActive"))) {
                fragment.otpSent = Boolean.TRUE;
            } else {
                fragment.otpSent = Boolean.FALSE;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }
}
