/*
 * Looks up cases for a subscriber number. Submitting a search fetches five case counts into the
 * count views. Tapping a status button whose count is above zero then fetches that status's cases
 * and opens CasesFragment with them. Both requests follow the same pattern: they store a
 * non-cancelable loading dialog in AppHelper's static loadingDialog and loadingIndicator fields,
 * post a parameter map through ApiClient, and in the callback close the dialog before checking
 * isAdded and the response's error code. Counts must be loaded before the buttons do anything,
 * because each button reads its count back from the view's text.
 */
package app.screens;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.SMEMainActivity;
import com.mirefen.acmapp.application.MyApplication;
import com.mirefen.acmapp.models.CaseByStatusModel;
import com.mirefen.acmapp.models.CaseCountModel;
import com.mirefen.acmapp.models.LoginModel;

import app.api.ApiClient;
import app.api.CaseByStatusCallback;
import app.api.CaseCountCallback;
import app.api.ListItemsFetcher;
import app.bindings.NotesEnquiryBinding;
import app.callback.ResponseCallback;
import app.poi.AppHelper;
import prefs.PrefsHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class NotesEnquiryFragment extends Fragment implements View.OnClickListener, SearchView.OnQueryTextListener {
    public NotesEnquiryBinding binding;
    /**
     * Each of these two fields holds the most recent parsed response of its request, replaced on
     * every successful callback.
     */
    public CaseByStatusModel caseByStatusModel;
    public CaseCountModel caseCountModel;
    public NotesEnquiryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_notes_enquiry, container, false);
        // The binding is kept in a field because the request callbacks write the counts into its
        // views after the response arrives.
        binding = NotesEnquiryBinding.bind(view);
        binding.btnShowInProgressCases.setOnClickListener(this);
        binding.btnShowOpenCases.setOnClickListener(this);
        binding.btnShowClosedCases.setOnClickListener(this);
        binding.btnShowAccountOpenCases.setOnClickListener(this);
        binding.btnShowAccountClosedCases.setOnClickListener(this);

        binding.searchView.setOnClickListener(this);
        binding.searchView.setOnQueryTextListener(this);
        // Expanding the search hides the count panel, so old counts stay out of sight until a new
        // query is submitted.
        binding.searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.clContainer.setVisibility(View.GONE);
            }
        });


        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // The query is read at click time, so the status request uses the current search text even
        // if it was edited after the counts were loaded.
        String msisdn = binding.searchView.getQuery().toString();
        switch (v.getId()) {
            case R.id.btnShowInProgressCases:
                // The count comes from the text that loadCaseCounts wrote into the view. For
                // example, "0" gives 0 and no request is sent, while "3" loads the
                // IN_PROGRESS_CASE list.
                int inprogress = Integer.parseInt(binding.tvInProgressCaseCount.getText().toString());
                if (inprogress > 0)
                    loadCasesByStatus(msisdn, "IN_PROGRESS_CASE");
                break;
            case R.id.btnShowOpenCases:
                int open = Integer.parseInt(binding.tvOpenCaseCount.getText().toString());
                if (open > 0)
                    loadCasesByStatus(msisdn, "OPEN_CASE");
                break;
            case R.id.btnShowClosedCases:
                int closed = Integer.parseInt(binding.tvClosedCaseCount.getText().toString());
                if (closed > 0)
                    loadCasesByStatus(msisdn, "CLOSED_CASE");
                break;
            case R.id.btnShowAccountOpenCases:
                int accountopen = Integer.parseInt(binding.tvAccountOpenCaseCount.getText().toString());
                if (accountopen > 0)
                    loadCasesByStatus(msisdn, "OPEN_CASE_ACC");
                break;
            case R.id.btnShowAccountClosedCases:
                int accountclose = Integer.parseInt(binding.tvAccountClosedCaseCount.getText().toString());
                if (accountclose > 0)
                    loadCasesByStatus(msisdn, "CLOSED_CASE_ACC");
                break;
            // A tap on the collapsed search view expands it for typing.
            case R.id.searchView:
                binding.searchView.setIconified(false);
                break;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty submit sends nothing. Returning false leaves the SearchView's default submit
        // handling in place.
        if (query.length() != 0)
            loadCaseCounts(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the text hides the count panel so counts for the previous number are not left
        // showing.
        if (newText.length() == 0)
            binding.clContainer.setVisibility(View.GONE);
        return false;
    }

    /**
     * Shows the loading dialog, then posts GetCaseMangCount with language, version, the encrypted
     * user name, the number and the URL-encoded registration key. On success the five counts fill
     * the panel. A leading zero in the number is swapped for 962, so "0123" is sent as "962123",
     * while "" or "123" are sent unchanged.
     */
    public final void loadCaseCounts(String msisdn) {
        LayoutInflater inflater = this.requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.new_animation_layout, null);

        AlertDialog.Builder builderDialog = new AlertDialog.Builder(this.requireActivity());
        // These are static fields, so each new request replaces the references that the previous
        // request's callbacks will hide and dismiss.
        AppHelper.loadingIndicator = view.findViewById(R.id.avi);
        builderDialog.setView(view);

        AppHelper.loadingDialog = builderDialog.create();
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Because the dialog can't be cancelled by the user, only the callbacks below close it.
        AppHelper.loadingDialog.setCancelable(false);

        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();

        ListItemsFetcher fetcher = new ListItemsFetcher();
        FragmentActivity fragmentActivity = this.requireActivity();
        HashMap<String, String> map = new HashMap<>();
        map.put("language", "ar");
        map.put("VERSION", "android_6");
        // The user name comes from the Login object saved in preferences and is encrypted with the
        // settings key before it is sent.
        map.put("USER_NAME", new AppHelper().encryptWithSettingsKey(((LoginModel) PrefsHelper.getObject(fragmentActivity, "Login", LoginModel.class)).getUSER_NAME(), fragmentActivity));
        // numbers with a leading zero are sent in international form
        map.put("MSISDN", msisdn.length() != 0 && msisdn.charAt(0) == '0' ? "962" + msisdn.substring(1) : msisdn);
        // Only the count request sends the registration key. It is URL-encoded first, and if
        // encoding throws, the raw key is kept.
        String registrationKey = ((LoginModel) PrefsHelper.getObject(MyApplication.instance, "Login", LoginModel.class)).getREGISTRATION_KEY();
        try {
            registrationKey = URLEncoder.encode(registrationKey, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        map.put("REGISTRATION_KEY", registrationKey);
        new ApiClient().sendRequest("api/acm/GetCaseMangCount", map, new CaseCountCallback(fetcher, new ResponseCallback() {
            @Override
            public void onSuccess(Object result, String modelName) {
                // The dialog is closed before the isAdded check, so it goes away even when the
                // fragment has left. Any exception here, such as one from a field already set to
                // null by another callback, is swallowed.
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception ex) {
                }
                // A detached fragment must not touch its views or call requireActivity, so the
                // callback stops here.
                if (!isAdded()) return;
                if (result != null) {
                    caseCountModel = (CaseCountModel) result;
                    // An error code of "0" marks success. Any other code shows the server's
                    // errorDesc in a dialog, and the panel stays as it was.
                    if (caseCountModel.getErrorCode().equalsIgnoreCase("0")) {
                        CaseCountModel model = (CaseCountModel) caseCountModel;
                        // The panel becomes visible, and each count is set as the string the
                        // server returned. onClick later parses these strings back into numbers.
                        binding.clContainer.setVisibility(View.VISIBLE);
                        binding.tvInProgressCaseCount.setText(model.getInProgressCase());
                        binding.tvOpenCaseCount.setText(model.getOpenCase());
                        binding.tvClosedCaseCount.setText(model.getClosedCase());
                        binding.tvAccountOpenCaseCount.setText(model.getOpenCaseAcc());
                        binding.tvAccountClosedCaseCount.setText(model.getClosedCaseAcc());
                    } else {
                        FragmentActivity activity = requireActivity();
                        SweetAlertDialog errorDialog = new SweetAlertDialog(activity, 3);
                        errorDialog = errorDialog.showCancelButton(false);
                        errorDialog = errorDialog.setConfirmText("موافق");
                        errorDialog.changeAlertType(3);
                        errorDialog = errorDialog.setContentText(caseCountModel.getErrorDesc());
                        errorDialog.show();
                    }
                }

            }

            @Override
            public void onError(String errorMess) {
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception ex) {
                }
                // A fragment left before the response arrives shows nothing.
                if (!isAdded()) return;

                // A network failure shows the app's generic error string instead of errorMess.
                FragmentActivity activity = requireActivity();

                SweetAlertDialog errorDialog = new SweetAlertDialog(activity, 3);
                errorDialog = errorDialog.showCancelButton(false);
                errorDialog = errorDialog.setConfirmText("موافق");
                errorDialog.changeAlertType(3);
                errorDialog = errorDialog.setContentText(getResources().getString(R.string.error));
                errorDialog.show();
            }
        }));
    }


    /**
     * Sends the same base parameters as loadCaseCounts plus STATUS, which is one of the five codes
     * chosen in onClick, but no registration key. The request goes to GetCaeseByStatus. On success
     * the result is handed to CasesFragment and that screen is opened.
     */
    public final void loadCasesByStatus(String msisdn, String status) {
        LayoutInflater inflater = this.requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.new_animation_layout, null);

        AlertDialog.Builder builderDialog = new AlertDialog.Builder(this.requireActivity());
        AppHelper.loadingIndicator = view.findViewById(R.id.avi);
        builderDialog.setView(view);

        AppHelper.loadingDialog = builderDialog.create();
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        AppHelper.loadingDialog.setCancelable(false);

        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();

        ListItemsFetcher fetcher = new ListItemsFetcher();
        FragmentActivity fragmentActivity = this.requireActivity();
        HashMap<String, String> map = new HashMap<>();
        map.put("language", "ar");
        map.put("VERSION", "android_6");
        // numbers with a leading zero are sent in international form
        map.put("MSISDN", msisdn.length() != 0 && msisdn.charAt(0) == '0' ? "962" + msisdn.substring(1) : msisdn);
        map.put("STATUS", status);
        map.put("USER_NAME", new AppHelper().encryptWithSettingsKey(((LoginModel) PrefsHelper.getObject(fragmentActivity, "Login", LoginModel.class)).getUSER_NAME(), fragmentActivity));
        // The callback mirrors the one in loadCaseCounts: close the dialog, check isAdded, then
        // act on the error code.
        new ApiClient().sendRequest("api/acm/GetCaeseByStatus", map, new CaseByStatusCallback(fetcher, new ResponseCallback() {
            @Override
            public void onSuccess(Object result, String modelName) {
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception ex) {
                }
                if (!isAdded()) return;
                if (result != null) {
                    caseByStatusModel = (CaseByStatusModel) result;
                    if (caseByStatusModel.getErrorCode().equalsIgnoreCase("0")) {
                        // The cast assumes the host activity is SMEMainActivity, because
                        // openFragment is defined there.
                        SMEMainActivity mainActivity = (SMEMainActivity) requireActivity();
                        // The model is placed in CasesFragment's static field before the fragment
                        // is opened, so the new screen can read it once it is created.
                        CasesFragment.casesModel = caseByStatusModel;
                        mainActivity.openFragment(new CasesFragment(), requireActivity().getResources().getString(R.string.app_name));
                    } else {
                        FragmentActivity activity = requireActivity();
                        SweetAlertDialog errorDialog = new SweetAlertDialog(activity, 3);
                        errorDialog = errorDialog.showCancelButton(false);
                        errorDialog = errorDialog.setConfirmText("موافق");
                        errorDialog.changeAlertType(3);
                        errorDialog = errorDialog.setContentText(caseByStatusModel.getErrorDesc());
                        errorDialog.show();
                    }
                }

            }

            @Override
            public void onError(String errorMess) {
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception ex) {
                }
                // Past this point the fragment is still attached, so requireActivity and
                // getResources can be used.
                if (!isAdded()) return;

                FragmentActivity activity = requireActivity();
                SweetAlertDialog errorDialog = new SweetAlertDialog(activity, 3);
                errorDialog = errorDialog.showCancelButton(false);
                errorDialog = errorDialog.setConfirmText("موافق");
                errorDialog.changeAlertType(3);
                errorDialog = errorDialog.setContentText(getResources().getString(R.string.error));
                errorDialog.show();
            }
        }));
    }
}
