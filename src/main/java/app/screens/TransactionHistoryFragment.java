/*
 * Builds the history screen: it inflates the layout, sets up a vertical list, shows a
 * non-cancelable loading dialog, then posts the stored user's id to the "acms/history" endpoint.
 * The reply is handed to AdapterLoadCallback, which receives this fragment. The loading dialog and
 * indicator live in AppHelper's static fields, where response callbacks hide and dismiss them.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiCallback;
import app.api.ApiClient;
import app.api.SalesApi;
import app.poi.AppHelper;
import prefs.PrefsHelper;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

/**
 * Fragment that requests the logged-in user's transaction history,
 * showing a loading dialog while the request runs.
 */
public class TransactionHistoryFragment extends Fragment {
    public View rootView;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_transaction_history, container, false);
        
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        final Activity activity = getActivity();
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.new_animation_layout, null);
        // The new indicator and dialog overwrite whatever AppHelper held before, so later hide and
        // dismiss calls act on this screen's loader.
        AppHelper.loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
        alert.setView(view);
        AppHelper.loadingDialog = alert.create();
        // The transparent window background leaves only the animation layout visible.
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        SalesApi api = app.poi.FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator);
        FragmentActivity activity1 = getActivity();
        AdapterLoadCallback adapterLoadCallback = new AdapterLoadCallback(this);

        HashMap<String, String> postParam = new HashMap<>();
        // The user id comes from the login object stored in preferences under "Login" and is sent
        // as the "user_id" form field.
        LoginModel loginModel = (LoginModel) PrefsHelper.getObject(activity1, "Login", LoginModel.class);
        String userId = "" + loginModel.getId();
        postParam.put("user_id", userId);
        ApiClient apiClient = new ApiClient();
        apiClient.sendRequest("acms/history", postParam, new ApiCallback(api, adapterLoadCallback));

        // Logging the screen visit runs after the request is sent. Any failure in it is swallowed,
        // so the view is still returned.
        try {
            AppHelper appHelper = new AppHelper();
            appHelper.logToDatabase(getActivity(), "history_screen");
        } catch (Exception e) {

        }

        return rootView;
    }
}
