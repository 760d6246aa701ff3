/*
 * Click handler that asks the hosting SMEMainActivity to open NotesEnquiryFragment titled with the
 * app name; the cast throws if the fragment's activity is any other type.
 */
package app.screens;

import android.view.View;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.SMEMainActivity;

public class SmeHomeClickListener implements View.OnClickListener {

    public final SmeHomeFragment fragment;

    public SmeHomeClickListener(SmeHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((SMEMainActivity) fragment.requireActivity()).openFragment(new NotesEnquiryFragment(),
                fragment.requireActivity().getResources().getString(R.string.app_name));
    }
}
