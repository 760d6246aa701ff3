/*
 * On a click in the sales list, asks the CheckUWUser endpoint about the logged-in user's billing
 * number. It first builds and shows the non-cancelable loading dialog kept in AppHelper. It then
 * posts the billing number as MSISDN, and DataModelCallback passes the reply to an
 * AccountTypeCallback bound to the owning fragment.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import app.poi.FormHelper;
import androidx.fragment.app.FragmentActivity;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.DataModelCallback;
import app.api.SalesApi;
import app.poi.AppHelper;
import prefs.PrefsHelper;

public class CheckUwUserClickListener implements View.OnClickListener {
    public final SalesListFragment owner;

    public CheckUwUserClickListener(final SalesListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Activity activity = owner.requireActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.new_animation_layout, null);
        // Assigned before FormHelper.showLoaderForSalesApi is called below, since that call reads AppHelper.loadingIndicator.
        AppHelper.loadingIndicator = (AVLoadingIndicatorView) dialogView.findViewById(R.id.avi);
        builder.setView(dialogView);
        // Replaces the static AppHelper.loadingDialog; the callbacks that close the loader read
        // this same field.
        AppHelper.loadingDialog = builder.create();
        // set transparent background
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Not cancelable, so the loader stays until a callback closes it.
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();

        SalesApi salesApi = FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator);
        FragmentActivity activity1 = owner.requireActivity();
        AccountTypeCallback callback = new AccountTypeCallback(owner);
        HashMap<String, String> params = new HashMap<>();
        // The billing number from the LoginModel stored under "Login" is the only request
        // parameter.
        params.put("MSISDN", ((LoginModel) PrefsHelper.getObject(activity1, "Login", LoginModel.class)).getBillingNumber());
        new ApiClient().post("api/acm/CheckUWUser", params, new DataModelCallback(salesApi, callback));
    }
}
