/*
 * Lists the user's installation sales from the SUMMARY_DETAILS_INFO endpoint, with status and
 * duration spinners and pull-to-refresh. onCreateView builds the views, hands each spinner, the
 * refresh layout and the sales-history button to a separate listener class that receives this
 * fragment, then calls loadSummaries. Each request sends the current statusFlag, fromDate and
 * toDate fields, all empty at first. The response is stored in summeryDetails, and onItemClick
 * reads the tapped record from it, places it in SaleDetailsFragment.selectedSale and opens the
 * details screen.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.SummeryDetails;

import java.util.ArrayList;
import java.util.HashMap;

import adapters.StringListAdapter;
import adapters.SummaryAdapter2;
import app.api.ApiClient;
import app.api.SummaryDetailsCallback;
import app.model.A2AMessage;
import app.model.InstallationRecord;
import app.poi.AppHelper;
import app.base.BaseFragment;
import prefs.PrefsHelper;
import callbacks.ApiItemClickCallback;
import app.callback.ResponseCallback;
import callbacks.SummaryHost;

public class SalesListFragment extends BaseFragment implements AdapterView.OnItemSelectedListener, View.OnClickListener, ApiItemClickCallback, SummaryHost {


    public SwipeRefreshLayout swipeRefresh;
    public static final int DEFAULT_FLAG = 0;
    /**
     * Sent as STATUS_FLAG; while empty the request carries no status filter value.
     */
    public String statusFlag = "";

    /**
     * Set in onSuccess before the adapter is built, so it already holds the shown data when the
     * adapter reports a click.
     */
    public SummeryDetails summeryDetails;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;


    @Override
    public void onItemClick(int position) {

        // The fragment's context must be a MainActivity for this cast to succeed.
        MainActivity activity = (MainActivity) context;
        // position indexes the same list the current adapter was built from; the cast requires
        // each list element to be an InstallationRecord.
        SaleDetailsFragment.selectedSale = (InstallationRecord) summeryDetails.getSUMMDETINFORefcur().get(position);
        activity.openFragment(new SaleDetailsFragment(), "مبيعاتي");
    }


    public SalesListFragment() {
        // Required empty public constructor
    }



    public final void loadSummaries() {
        // start the progress loader
        swipeRefresh.setRefreshing(true);

        ApiClient service = new ApiClient();

        ResponseCallback p = new ResponseCallback() {

            @Override
            public void onSuccess(Object msg, String type) {
                summeryDetails = (SummeryDetails) msg;
                // parseInt throws NumberFormatException for a null or non-numeric error code,
                // before the loader is stopped.
                int code = Integer.parseInt(summeryDetails.getErrorCode());
                // Whether the code is 0 or not, the list is rebuilt from the response with this
                // fragment as both item-click callback and SummaryHost.
                if (code == 0) {

                    SummaryAdapter2 adapter = new SummaryAdapter2(summeryDetails, SalesListFragment.this, SalesListFragment.this);
                    recyclerView.setAdapter(adapter);

                } else {
                    SummaryAdapter2 adapter = new SummaryAdapter2(summeryDetails, SalesListFragment.this, SalesListFragment.this);
                    recyclerView.setAdapter(adapter);
                }
                swipeRefresh.setRefreshing(false);

            }

            @Override
            public void onError(String body) {
                try {
                    // The loader stops first; any failure while building the dialog, such as the
                    // fragment no longer having an activity, is only logged.
                    swipeRefresh.setRefreshing(false);
                    FragmentActivity activity = getActivity();
                    String message = getActivity().getResources().getString(R.string.error);
                    SweetAlertDialog sDialog = new SweetAlertDialog(activity, 3);
                    sDialog.setTitleText(message);
                    sDialog.setCancelable(false);
                    sDialog.setConfirmText("موافق");
                    Button btn = sDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                    if (null != btn) {
                        btn.setText("موافق");
                    }
                    sDialog.show();
                    new AppHelper().applyFonts(sDialog, activity);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        };


        // build the parameters map

        FragmentActivity activity = getActivity();
        String flag = statusFlag;
        String from = fromDate;
        String to = toDate;
        HashMap<String, String> params = new HashMap<>();
        AppHelper appHelper = new AppHelper();
        // The billing number is encrypted with the settings key while USER_ID is sent as stored;
        // both come from the LoginModel saved under the "Login" preference key.
        params.put("USER_NAME", appHelper.encryptWithSettingsKey(
        ((LoginModel) PrefsHelper.getObject(activity, "Login",
                        LoginModel.class)).getBillingNumber(), activity));
        params.put("LANGUAGE", "ar");
        params.put("USER_ID",
                ((LoginModel) PrefsHelper.getObject(activity, "Login", LoginModel.class)).getId());
        // Fixed client version and language tags go with every request.
        params.put("VERSION", "android_6");
        params.put("STATUS_FLAG", flag);
        // With no range chosen, both dates are sent as empty strings.
        params.put("FROM_DATE", from);
        params.put("TO_DATE", to);


        // SummaryDetailsCallback wraps p with its own ApiClient, separate from the client that
        // sends the request, and passes the reply on to p.
        SummaryDetailsCallback param = new SummaryDetailsCallback(service, p);
        ApiClient client = new ApiClient();
        client.sendRequest("api/ACM/SUMMARY_DETAILS_INFO", params, param);

    }


    public A2AMessage requestData;
    /**
     * Date bounds sent as FROM_DATE and TO_DATE; both start empty.
     */
    public String fromDate = "";
    public String toDate = "";


    public Spinner statusSpinner, durationSpinner;
    public RelativeLayout salesHistoryButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.my_sales_page, container, false);
        swipeRefresh = root.findViewById(R.id.swipeRefresh);
        // Pull-to-refresh is delegated to SwipeRefreshListener, which receives this fragment.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshListener(this));
        salesHistoryButton = root.findViewById(R.id.btnSalesHistory);
        statusSpinner = root.findViewById(R.id.dropDown);
        durationSpinner = root.findViewById(R.id.spinnerDuration);

        TextView from = root.findViewById(R.id.fromTv);

        MainActivity activity = (MainActivity) getActivity();
        activity.updateSteps(0, 8, "");

        // apply list of filter options for statues and durations
        ArrayList<String> statusSpinnerItems = new ArrayList<>();
        ArrayList<String> durationSpinnerItems = new ArrayList<>();


        // Index 0 of each spinner is a heading label, so the real options begin at position 1.
        statusSpinnerItems.add("الحاله");
        statusSpinnerItems.add("تم التفعيل");
        statusSpinnerItems.add(" تم رفض العملية");
        statusSpinnerItems.add("جاري التركيب");
        statusSpinnerItems.add("قيد التحقق");

        durationSpinnerItems.add("الفترة");
        durationSpinnerItems.add("آخر ثلاثة ايام");
        durationSpinnerItems.add("آخر اسبوع");
        durationSpinnerItems.add("آخر شهر");

        // adapters that fill the spinners

        StringListAdapter adapter2 = new StringListAdapter(context, durationSpinnerItems);
        // The duration spinner gets its listener before its adapter and the status spinner after;
        // either way Android reports the initial selection of position 0 once the spinner is laid
        // out.
        durationSpinner.setOnItemSelectedListener(new DateRangeSelectedListener(this));
        durationSpinner.setAdapter(adapter2);


        StringListAdapter adapter = new StringListAdapter(context, statusSpinnerItems);
        statusSpinner.setAdapter(adapter);
        statusSpinner.setOnItemSelectedListener(new OfferTypeSelectedListener(this));

        TextView to = root.findViewById(R.id.toTv);


        recyclerView = root.findViewById(R.id.rv);
        recyclerView.stopNestedScroll();

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        // show the sales history button only if the user is allowed to sell
        boolean isAllowSale = ((LoginModel) PrefsHelper.getObject(requireActivity(), "Login",
                LoginModel.class)).getAllowUsale().toString().equals("Y");


        // Only the exact, case-sensitive value "Y" shows the sales-history button; any other value
        // hides it.
        if (isAllowSale)
            salesHistoryButton.setVisibility(View.VISIBLE);
        else salesHistoryButton.setVisibility(View.GONE);


        // The click listener is attached even when the button is hidden.
        salesHistoryButton.setOnClickListener(new CheckUwUserClickListener(this));

        // The first load runs on every view creation, using whatever filter values the fields hold
        // at that moment.
        loadSummaries();
        return root;
    }

    @Override
    public void onResume() {
        try {
            // headerLayout is a static view on MainActivity; any failure to reach it is logged and
            // super.onResume still runs.
            MainActivity.headerLayout.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Do nothing
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
    }

}
