package app.screens;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher for the second input field.
 * Enables the second field's action while the text is not blank; blank text
 * also disables the final action.
 */
public class SecondFieldWatcher implements TextWatcher {
    public final ScanBarCodeFragment holder;

    public SecondFieldWatcher(ScanBarCodeFragment holder) {
        this.holder = holder;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // After trim(), whitespace-only text counts as blank. This watcher only disables
        // finalAction; non-blank text never re-enables it here.
        holder.binding.btnCheckDevice.setEnabled(s.toString().trim().length() != 0);
        if (s.toString().trim().length() == 0) {
            holder.binding.btnNext.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
