/*
 * Lets the user pick a 4G subscription type. It inflates the layout, binds two buttons and a
 * container into a SubscriptionTypeBinding, and registers itself as the click listener for both
 * buttons. A click stores "FDD" or "TDD" as the type on the static submitData and opens
 * SimScanFragment with that model. submitData is never assigned in this class, so it must be set
 * before a button is clicked.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.SubmitDataModel;

import app.binding.SubscriptionTypeBinding;

public class SubscriptionTypeFragment extends Fragment implements View.OnClickListener {
    public SubscriptionTypeBinding binding;
    public static SubmitDataModel submitData;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_subscribtion_type, container, false);
        // Bind the views one by one; the first missing one is reported
        int missingId = R.id.btnFdd;
        Button btnFdd = (Button) app.poi.ViewHelper.find(root, R.id.btnFdd);
        if (btnFdd != null) {
            missingId = R.id.btnTdd;
            Button btnTdd = (Button) app.poi.ViewHelper.find(root, R.id.btnTdd);
            if (btnTdd != null) {
                missingId = R.id.llContainer;
                LinearLayout llContainer = (LinearLayout) app.poi.ViewHelper.find(root, R.id.llContainer);
                if (llContainer != null) {
                    // The layout's root view must be a ConstraintLayout, or this cast throws.
                    binding = new SubscriptionTypeBinding((ConstraintLayout) root, btnFdd, btnTdd, llContainer);
                    ((MainActivity)getActivity()).updateSteps(3, 0, getResources().getString(R.string.step4_4G));

                    ((Button) binding.btnTdd).setOnClickListener(this);
                    ((Button) binding.btnFdd).setOnClickListener(this);
                    return (ConstraintLayout) binding.rootView;
                }
            }
        }
        // getResourceName returns the full package:type/entry name of the id.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two branches differ only in the type string; clicks from any other view are ignored.
        if (id == R.id.btnFdd) {
            submitData.setType4G("FDD");
            ((MainActivity)getActivity()).openFragment(SimScanFragment.newInstance(submitData),getActivity().getResources().getString(R.string.app_name));
        } else if (id == R.id.btnTdd) {
            submitData.setType4G("TDD");
            ((MainActivity)getActivity()).openFragment(SimScanFragment.newInstance(submitData),getActivity().getResources().getString(R.string.app_name));
        }
    }
}
