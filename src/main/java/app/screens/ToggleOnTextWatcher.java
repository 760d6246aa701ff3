/*
 * Enables the target layout at full opacity while the watched text is non-empty, and disables it
 * at 0.4 alpha once the text becomes empty. Only onTextChanged acts.
 */
package app.screens;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

public class ToggleOnTextWatcher implements TextWatcher {
    public final RelativeLayout target;

    /**
     * The fragment argument is neither stored nor used.
     */
    public ToggleOnTextWatcher(ShopLocationFragment ignoredFragment, RelativeLayout target) {
        this.target = target;
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            target.setEnabled(true);
            target.setAlpha(1.0f);
        } else {
            target.setEnabled(false);
            target.setAlpha(.4f);
        }
    }

    @Override public void afterTextChanged(Editable s) {
    }
}
