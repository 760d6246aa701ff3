package app.register;

import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;

import listener.RegisterListener;

public class RegisterActivityRef implements RegisterListener {
    public final RegisterUsalseActivity activity;

    public RegisterActivityRef(RegisterUsalseActivity activity) {
        this.activity = activity;
    }
}
