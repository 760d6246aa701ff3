/*
 * Shows the user's commission totals and commission log. onCreateView binds the views and, when
 * the static flag is set, shows a migration notice that ends with the user's billing number. It
 * then starts the refresh spinner and posts to "api/acm/COMMISSION_LOG" with an encrypted user
 * name, the language, the user id and a fixed version, and SalesHistoryCallback fills the views
 * from the reply. Pull-to-refresh sends the same request again with the same map and callback.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.api.ApiClient;
import app.api.CommissionLogCallback;
import app.api.SalesApi;
import app.poi.AppHelper;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.models.LoginModel;
import prefs.PrefsHelper;

import java.util.HashMap;

public class SalesHistoryFragment extends Fragment {
    public View rootView;
    public TextView messageText,notReceivedCommissionText,receivedCommissionText;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    /**
     * Static, so the flag applies to every instance and only takes effect if it is set before
     * onCreateView runs.
     */
    public static boolean showMigrationNotice = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sales_history, container,
                false);
        getActivity();
        notReceivedCommissionText = rootView.findViewById(R.id.tvNotReceivedCommission);
        receivedCommissionText = rootView.findViewById(R.id.tvReceivedCommission);

        recyclerView = rootView.findViewById(R.id.recyclerSalesHistory);


        refreshLayout = rootView.findViewById(R.id.swipeRefresh);
        messageText = rootView.findViewById(R.id.msgTv);
        LinearLayoutManager linearLayoutManager2 =
                new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(linearLayoutManager2);
        if (showMigrationNotice){
            messageText.setVisibility(View.VISIBLE);
            messageText.setText("** سيتم تحويل العمولات الى المحفظة الالكترونية المسجلة على الرقم"+((LoginModel) PrefsHelper.get(getActivity(), "Login", LoginModel.class)).getBillingNumber());
        }
        // The spinner is started before the request, and SalesHistoryCallback stops it on both
        // success and error.
        refreshLayout.setRefreshing(true);
        SalesApi salesApi = new SalesApi();
        FragmentActivity activity = getActivity();
        SalesHistoryCallback callback = new SalesHistoryCallback(SalesHistoryFragment.this);
        HashMap map = new HashMap<>();
        // The billing number is encrypted with AppHelper's settings key before it is sent as
        // USER_NAME.
        map.put("USER_NAME",
                new AppHelper()
                .encryptWithSettingsKey(((LoginModel) PrefsHelper.get(activity, "Login", LoginModel.class)).getBillingNumber(), activity));
        map.put("LANGUAGE", "ar");
        // Prefixing "" makes the id a string; a null id would be sent as "null".
        map.put("USER_ID", "" + ((LoginModel) PrefsHelper.get(activity, "Login", LoginModel.class)).getId());
        map.put("VERSION", "android_6");
        new ApiClient().sendRequest("api/acm/COMMISSION_LOG", map, new CommissionLogCallback(salesApi, callback));
        // The lambda reuses the same map and callback, so each refresh sends the values computed
        // when the view was created until the view is created again.
        refreshLayout.setOnRefreshListener(() -> new ApiClient().sendRequest("api/acm/COMMISSION_LOG", map, new CommissionLogCallback(salesApi, callback)));
        return rootView;
    }
}
