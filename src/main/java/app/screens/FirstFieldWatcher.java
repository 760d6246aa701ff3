package app.screens;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for the first input field.
 * Enables the first field's action while the text is not blank; blank text
 * also disables the final action.
 */
public class FirstFieldWatcher implements TextWatcher {
    public final ScanBarCodeFragment holder;

    public FirstFieldWatcher(ScanBarCodeFragment holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // trim() makes whitespace-only text count as blank. This watcher only ever disables
        // finalAction; non-blank text never re-enables it here.
        holder.binding.btnCheckSim.setEnabled(s.toString().trim().length() != 0);
        if (s.toString().trim().length() == 0) {
            holder.binding.btnNext.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
