/*
 * Enables the host fragment's activate button only while the watched text holds at least one
 * non-whitespace character, rechecking on every change.
 */
package app.screens;

import android.text.Editable;
import android.text.TextWatcher;

public class EmptyInputWatcher implements TextWatcher {
    public EmptyInputWatcher(ScanDeviceCodeFragment host){
        this.host = host;
    }
    public final ScanDeviceCodeFragment host;
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Trimming makes input of only spaces, such as "   ", count as empty, which disables the
        // button.
        String text = s.toString().trim();
        host.binding.activateButton.setEnabled(text.length() != 0);
    }

    @Override
    public void afterTextChanged(Editable e) {

    }
}
