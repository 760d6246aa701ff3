/*
 * Handles the leads request result for AllLeadsFragment. Both outcomes first close the shared
 * loading dialog. An error shows the empty-state text. A success splits the returned leads between
 * the fragment's two lists and gives each non-empty list its own adapter and header.
 */
package app.screens;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapters.LeadsAdapter;
import app.poi.AppHelper;
import com.mirefen.acmapp.Usales.models.GetLeadsModel;
import app.callback.ResponseCallback;

public class LeadsResultCallback implements ResponseCallback {
    public final AllLeadsFragment fragment;

    public LeadsResultCallback(AllLeadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String str) {
        // The dialog may already be dismissed or null. Any failure here is ignored so the
        // empty-state text is still shown.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        this.fragment.noLeadsText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(Object obj, String str) {
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        try {
            // A response of any other type throws here and is handled by the catch below.
            GetLeadsModel[] getLeadsModelArr = (GetLeadsModel[]) obj;
            // An empty array shows noLeadsText.
            if (getLeadsModelArr.length > 0) {
                for (int i = 0; i < getLeadsModelArr.length; i++) {
                    // Both fields are compared as strings; a null status or msisdn_seen matches
                    // neither value, so the lead goes to the second list.
                    if (String.valueOf(getLeadsModelArr[i].getStatus()).equals("41") && String.valueOf(getLeadsModelArr[i].getMsisdn_seen()).equals("0")) {
                        // The fragment's lists are appended to and never cleared here, so a second
                        // result adds to the first.
                        this.fragment.leads.add(getLeadsModelArr[i]);
                    } else {
                        this.fragment.filteredLeads.add(getLeadsModelArr[i]);
                    }
                }
                if (!this.fragment.leads.isEmpty()) {
                    RecyclerView recyclerView = this.fragment.leadsRecycler;
                    // The adapter flag is true for this list and false for the other one.
                    recyclerView.setAdapter(new LeadsAdapter(this.fragment.getActivity(), this.fragment.leads, true));
                    this.fragment.newLeadText.setVisibility(View.VISIBLE);
                }
                if (!this.fragment.filteredLeads.isEmpty()) {
                    RecyclerView recyclerView2 = this.fragment.progressRecycler;
                    recyclerView2.setAdapter(new LeadsAdapter(this.fragment.getActivity(), this.fragment.filteredLeads, false));
                    this.fragment.newLeadProgressText.setVisibility(View.VISIBLE);
                }
                // The empty-state text is shown only when neither list received a lead, and hidden
                // otherwise.
                if (this.fragment.leads.isEmpty() && this.fragment.filteredLeads.isEmpty()) {
                    this.fragment.noLeadsText.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.noLeadsText.setVisibility(View.GONE);
                }
            } else {
                this.fragment.noLeadsText.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            try {
                AppHelper.loadingIndicator.hide();
                if (AppHelper.loadingDialog.isShowing()) {
                    AppHelper.loadingDialog.dismiss();
                    AppHelper.loadingDialog = null;
                }
            } catch (Exception ignored) {
            }
            // Any failure during the split or adapter setup logs the stack trace and falls back to
            // the empty-state text.
            e.printStackTrace();
            this.fragment.noLeadsText.setVisibility(View.VISIBLE);
        }
    }
}
