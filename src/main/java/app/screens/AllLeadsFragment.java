/*
 * Builds the leads screen and starts loading the logged-in user's leads. onCreateView inflates the
 * layout, resets both lead lists, sets up two vertical RecyclerViews and hides the "no leads"
 * text. It then shows a loading dialog kept in AppHelper's static fields and passes this fragment
 * to LeadRequests.listLeads through LeadsResultCallback. Those static fields are shared with other
 * screens; SmePackagesCallback, for example, hides the indicator and dismisses and clears the
 * dialog. MainActivity's static cancel button is hidden on each resume and shown again when the
 * fragment is destroyed.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.LeadRequests;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.Usales.models.GetLeadsModel;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import app.poi.AppHelper;
import prefs.PrefsHelper;

import java.util.ArrayList;
import java.util.List;

public class AllLeadsFragment extends Fragment {
    /**
     * Both lists are recreated empty in onCreateView, so leads from an earlier view never carry
     * over into a newly created one.
     */
    public List<GetLeadsModel> leads = new ArrayList<>();
    public List<GetLeadsModel> filteredLeads = new ArrayList<>();

    public View rootView;
    public TextView newLeadText, newLeadProgressText, noLeadsText;
    public RecyclerView leadsRecycler, progressRecycler;

    public AllLeadsFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_alllead, container, false);
        leads = new ArrayList<>();
        filteredLeads = new ArrayList<>();
        noLeadsText = rootView.findViewById(R.id.textShow);
        noLeadsText.setVisibility(View.GONE);
        newLeadText = rootView.findViewById(R.id.newLead);
        ((MainActivity) getActivity()).updateSteps(0, 8, "");
        newLeadProgressText = rootView.findViewById(R.id.newLeadPrgoress);
        leadsRecycler = rootView.findViewById(R.id.alllaeds);
        leadsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        progressRecycler = rootView.findViewById(R.id.alllaedsProgress);
        progressRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // show the shared loading dialog until the leads arrive
        Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View loadingView = activity.getLayoutInflater().inflate(R.layout.new_animation_layout, null);
        // AppHelper.loadingIndicator and loadingDialog are static, so this replaces whatever
        // dialog and indicator another screen stored there before.
        AppHelper.loadingIndicator = (AVLoadingIndicatorView) loadingView.findViewById(R.id.avi);
        builder.setView(loadingView);
        AppHelper.loadingDialog = builder.create();
        // A transparent window background leaves only the inflated animation layout visible.
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Because the dialog cannot be cancelled, the user cannot dismiss it with back. It stays
        // up until code holding AppHelper.loadingDialog dismisses it.
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();
        // Reads the saved "Login" object and uses its id as the request argument. This assumes a
        // login has already been stored.
        new LeadRequests().listLeads(((LoginModel) PrefsHelper.getObject(getActivity(), "Login", LoginModel.class)).getId(), new LeadsResultCallback(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        // cancelButton is a static field on MainActivity; if it is null or unusable, the exception
        // is printed and the lifecycle call still reaches super.
        try {
            MainActivity.cancelButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }        super.onDestroy();
    }

    @Override
    public void onResume() {
        try {
            // Hidden on every resume, so returning to this screen from another one hides the
            // button again.
            MainActivity.cancelButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }        super.onResume();
    }
}
