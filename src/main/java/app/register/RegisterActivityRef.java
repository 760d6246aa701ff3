package app.register;

import android.content.Intent;

import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;
import com.mirefen.acmapp.activities.LoginActivity;

import listener.RegisterListener;

public class RegisterActivityRef implements RegisterListener {
    public final RegisterUsalseActivity activity;

    public RegisterActivityRef(RegisterUsalseActivity activity) {
        this.activity = activity;
    }

    /** The request was received: the new seller goes to the sign-in screen, as after the passport path. */
    @Override
    public void onRegistered() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
