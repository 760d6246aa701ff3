/*
 * Shows a contract's details with reject and check-in actions. Reject hides both action buttons
 * and reveals a layout containing a spinner of five fixed reasons. Check-in asks
 * ContractorMainActivity to show ContractorBuildingFragment. The cast in that listener requires
 * ContractorMainActivity as the host.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.ContractorMainActivity;



import java.util.ArrayList;
import java.util.List;

public class ContractDetailFragment extends Fragment {
    public RelativeLayout rejectButton, checkInButton;
    public Spinner rejectReasonSpinner;
    public View rootView;
    public LinearLayout rejectReasonLayout;

    public ContractDetailFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contract_detail, container, false);
        rejectButton = rootView.findViewById(R.id.recject);
        checkInButton = rootView.findViewById(R.id.checkIn);
        rejectReasonSpinner = rootView.findViewById(R.id.selectRejectReason);
        rejectReasonLayout = rootView.findViewById(R.id.rejectLinear);

        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After reject, only the reason layout stays visible; nothing in this class shows
                // the two buttons again.
                rejectButton.setVisibility(View.GONE);
                checkInButton.setVisibility(View.GONE);
                rejectReasonLayout.setVisibility(View.VISIBLE);
            }
        });

        // Check-in replaces this screen with ContractorBuildingFragment, titled with the app name.
        checkInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ContractorMainActivity) getActivity()).showFragment(new ContractorBuildingFragment(), getActivity().getString(R.string.app_name));
            }
        });

        // List order is the spinner position order. With no prompt entry, position 0 is already
        // "Contact issue", unlike the package filter spinners, which reserve position 0.
        List<String> reasonList = new ArrayList<>();
        reasonList.add("Contact issue");
        reasonList.add("Customer postponement");
        reasonList.add("Cancel");
        reasonList.add("Owner rejection");
        reasonList.add("Internal cabling difficulties");

        // Each row and the closed spinner use the spinner_white_item layout.
        ArrayAdapter<String> reasonAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_white_item, reasonList);
        rejectReasonSpinner.setAdapter(reasonAdapter);
        rejectReasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return rootView;
    }
}
