/*
 * Keeps SimScanFragment's buttons in step with the typed text. The check-SIM button is enabled
 * only while the trimmed text is non-empty. The next button is disabled whenever the text becomes
 * blank but is never enabled here. Example: typing "  " trims to an empty string and disables both
 * buttons.
 */
package app.screens;

import android.text.Editable;
import android.text.TextWatcher;

public class InputTextWatcher implements TextWatcher {


    public final SimScanFragment simScanFragment;

    public InputTextWatcher(SimScanFragment _simScanFragment) {
        this.simScanFragment = _simScanFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        simScanFragment.binding.btnCheckSim.setEnabled(s.toString().trim().length() != 0);
        if (s.toString().trim().length() == 0) {
            simScanFragment.binding.btnNext.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
