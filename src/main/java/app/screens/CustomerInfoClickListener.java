/*
 * On click, asks the host MainActivity to open an UploadContractFragment built from
 * ScanBarCodeFragment's static submitData, titled with the customer_info string. The host activity
 * must be a MainActivity for the cast to succeed.
 */
package app.screens;

import android.view.View;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;

public class CustomerInfoClickListener implements View.OnClickListener {
    public final ScanBarCodeFragment fragment;

    public CustomerInfoClickListener(ScanBarCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity) fragment.requireActivity()).openFragment(UploadContractFragment.newInstance(ScanBarCodeFragment.submitData), fragment.requireActivity().getResources().getString(R.string.customer_info));

    }
}
