/*
 * Shows the current user's workflow transaction records. When the view is created, it opens a
 * blocking loading dialog and posts the encrypted user name to "api/ACM/GET_USER_WF". The response
 * goes to a SmeTransactionCallback that wraps a ListItemsFetcher and a TransactionRecordCallback
 * bound to this fragment. Tapping a record opens WFDetailsActivity for that workflow, and the
 * search view's click and query listeners are both built around this fragment.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.WFDetailsActivity;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.Refcursor;
import com.mirefen.acmapp.models.SmeTransactionRecordModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import adapters.TransactionRecordAdapter;
import app.api.ApiClient;
import app.api.ListItemsFetcher;
import app.api.SmeTransactionCallback;
import callbacks.ApiItemClickCallback;
import app.databinding.TransactionRecordBinding;
import app.poi.AppHelper;
import prefs.PrefsHelper;

public class TransactionRecordFragment extends Fragment implements ApiItemClickCallback {
    /**
     * Declared but not read anywhere in this class.
     */
    public static final int DEFAULT_POSITION = 0;
    public SmeTransactionRecordModel model;
    public TransactionRecordBinding binding;
    public TransactionRecordAdapter adapter;

    /**
     * pogition indexes the refcursor list in model, so model must be loaded before any
     * tap. The WF number is passed under the key "WF_NO".
     */
    @Override
    public void onItemClick(int pogition) {
        // The position indexes adapter.records, so the adapter must be set and must hold the list
        // on screen. Each entry is cast to Refcursor.
        requireActivity().startActivity(new Intent(requireActivity(), WFDetailsActivity.class).putExtra("WF_NO", ((Refcursor) adapter.records.get(pogition)).getWfNo()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = TransactionRecordBinding.inflate(getLayoutInflater(), container, false);

        // As in the other screens, the dialog and indicator go into AppHelper's shared static
        // fields and cannot be cancelled by the user.
        Activity activity = requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater1 = activity.getLayoutInflater();
        View dialogLayout = inflater1.inflate(R.layout.new_animation_layout, null);
        AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogLayout.findViewById(R.id.avi);
        builder.setView(dialogLayout);
        AppHelper.loadingDialog = builder.create();
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();

        ListItemsFetcher apiFetcher = new ListItemsFetcher();
        FragmentActivity activityRef = requireActivity();
        SmeTransactionCallback callback = new SmeTransactionCallback(apiFetcher, new TransactionRecordCallback(TransactionRecordFragment.this));

        ApiClient apiClient = new ApiClient();
        HashMap<String, String> params = new HashMap<>();
        // The request always sends Arabic as the language and the fixed version tag "android_6".
        params.put("language", "ar");
        params.put("VERSION", "android_6");
        // The login's user name is encrypted with AppHelper's settings key before it is sent. This
        // line throws if no "Login" object is saved.
        params.put("USER_WF", new AppHelper().encryptWithSettingsKey(((LoginModel) PrefsHelper.getObject(activityRef, "Login", LoginModel.class)).getUSER_NAME().toString(), activityRef));

        apiClient.post("api/ACM/GET_USER_WF", params, callback);

        binding.searchView.setOnClickListener(new SearchOpenClickListener(TransactionRecordFragment.this));
        binding.searchView.setOnQueryTextListener(new RefcursorSearchListener(TransactionRecordFragment.this));

        return binding.getRoot();
    }

}
