/*
 * Keeps a layout enabled and fully opaque while the watched text is non-empty, and disables it at
 * 0.4 alpha when the text is empty.
 */
package app.screens;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RelativeLayout;

public class EnableOnTextChangeWatcher implements TextWatcher {
    public final RelativeLayout targetLayout;

    public EnableOnTextChangeWatcher(SelectLocationFragment selectLocationFragment, RelativeLayout targetLayout) {
        this.targetLayout = targetLayout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every change, so deleting the last character disables the layout again. The
        // layout's state before the first change is not set here.
        if (s.length() > 0) {

            targetLayout.setEnabled(true);
            targetLayout.setAlpha(1.0F);
        } else {

            targetLayout.setEnabled(false);
            targetLayout.setAlpha(0.4f);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
