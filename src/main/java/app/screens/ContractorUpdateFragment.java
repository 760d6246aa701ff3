/*
 * Inflates the same contractor_update_building layout used by ContractorBuildingFragment and
 * attaches a click listener to its nextBtn whose body performs no action.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.mirefen.acmapp.R;

public class ContractorUpdateFragment  extends Fragment {
    /**
     * Holds the view inflated in onCreateView; it is null until that method runs.
     */
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.contractor_update_building, container, false);
        RelativeLayout lastStepBtn = rootView.findViewById(R.id.nextBtn);
        lastStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return rootView;
    }
}
