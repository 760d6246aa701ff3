/*
 * Inflates the contractor_update_building layout and hooks its nextBtn view so that a tap asks the
 * hosting ContractorMainActivity to show a new ContractorUpdateFragment titled with the app name.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.ContractorMainActivity;

public class ContractorBuildingFragment extends Fragment {

    public View rootView;

    public ContractorBuildingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.contractor_update_building, container, false);
        RelativeLayout lastStepBtn = rootView.findViewById(R.id.nextBtn);
        // The click handler casts getActivity to ContractorMainActivity, so any other host
        // activity makes the tap throw ClassCastException.
        lastStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ContractorMainActivity)getActivity()).showFragment(new ContractorUpdateFragment(),getActivity().getString(R.string.app_name));
            }
        });
        return rootView;
    }
}
