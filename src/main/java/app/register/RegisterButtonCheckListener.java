/*
 * Enables the register button only while the bound checkbox is checked, and dims it to 40% opacity
 * while it is disabled so that state is visible.
 */
package app.register;

import android.widget.CompoundButton;

import com.mirefen.acmapp.Usales.Activities.RegisterUsalseActivity;

public class RegisterButtonCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RegisterUsalseActivity activity;

    public RegisterButtonCheckListener(RegisterUsalseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            activity.bnRegister.setEnabled(true);
            activity.bnRegister.setAlpha(1.0f);
        } else {
            activity.bnRegister.setEnabled(false);
            // The enabled flag and the alpha change together; setting just one would leave the
            // button's look and behaviour out of step.
            activity.bnRegister.setAlpha(0.4f);
        }
    }
}
