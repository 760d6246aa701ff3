/*
 * Builds the dealer landing screen: a two-column grid of summary tiles, plus tiles that each open
 * another screen in MainActivity. The login flags of the LoginModel stored under "Login" in
 * PrefsHelper decide which tiles are shown. onCreate starts the summary request before any view
 * exists, so binding skips its update while the adapter is still null. onCreateView wires the
 * click listeners, starts the product list request and, when the leads flag is "Y", the leads
 * request. The sale and offers tiles share submitData with the screens they open through those
 * screens' static fields.
 */
package app.screens;

import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mirefen.acmapp.R;
import com.mirefen.acmapp.Usales.models.GetLeadsModel;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.LoginModel;
import com.mirefen.acmapp.models.SubmitDataModel;
import com.mirefen.acmapp.models.SummerInfoModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapters.SummaryAdapter;
import app.api.ApiClient;
import app.api.RetrofitCallback;
import app.api.ProductListCallback;
import app.api.SalesApi;
import app.api.SummerInfoApiCallback;
import app.poi.AppHelper;
import builders.RetrofitBuilderProvider;
import callbacks.ApiItemClickCallback;
import retrofit2.converter.gson.GsonConverterFactory;
import prefs.PrefsHelper;
import services.ServiceCreator;

/**
 * Acts as SummaryAdapter's click callback through ApiItemClickCallback.
 */
public class DealerLandingFragment extends Fragment implements ApiItemClickCallback {
    /**
     * Replaced with a fresh empty list just before the leads request is sent, when the leads flag
     * is "Y".
     */
    public List<GetLeadsModel> leads = new ArrayList<GetLeadsModel>();
    public static final int DEFAULT_FLAG = 0;
    public RelativeLayout potentialSales, potentialUser, homePage, availableOffers, transactionHistory;
    public View rootView;
    public FirebaseAnalytics mFirebaseAnalytics;
    public String deviceId;
    /**
     * Sale data passed by reference to NewOrOldCustomerFragment or AvailableOffersFragment, so
     * those screens and this one work on the same object. The sale tile writes the device id and
     * the new-sale flag into it.
     */
    public SubmitDataModel submitData;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public SummaryAdapter adapter;
    public LinearLayout availableRegion, leadsContainer;
    /**
     * Empty model created in onCreate and handed to the adapter as its first data, before the
     * summary request has answered.
     */
    public SummerInfoModel summerInfo;

    @Override
    public void onItemClick(int position) {
        // The position is ignored, so every summary tile opens SalesListFragment. The cast
        // requires the host activity to be MainActivity.
        MainActivity activity = (MainActivity) getActivity();
        activity.openFragment(new SalesListFragment(), getResources().getString(R.string.app_name));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both models are created here, before onCreateView, so the adapter can receive summerInfo
        // and the click handlers can write into submitData.
        summerInfo = new SummerInfoModel();
        submitData = new SubmitDataModel();
        SalesApi salesRequests = new SalesApi();
        // The request starts before the view exists, which is why binding has to cope with a null
        // adapter.
        getSummaryData(salesRequests);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_dealer_landingpage, container, false);
        // Created before the listeners below, which log their events through it.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        homePage = rootView.findViewById(R.id.homePage);
        availableOffers = rootView.findViewById(R.id.avilableOffers);
        transactionHistory = rootView.findViewById(R.id.transcationHistory);
        potentialUser = rootView.findViewById(R.id.potentialUser);

        // Two columns of summary tiles.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView = rootView.findViewById(R.id.rv);
        recyclerView.setHasFixedSize(true);
        availableRegion = rootView.findViewById(R.id.avilableRegion);

        availableRegion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = (MainActivity) getActivity();
                activity.openFragment(new AvailableAreaFragment(), getResources().getString(R.string.app_name));
            }
        });
        recyclerView.setLayoutManager(layoutManager);


        // The adapter receives the shared summerInfo and this fragment as its click callback. The
        // last argument is true only when the login's usale flag equals exactly "Y".
        adapter = new SummaryAdapter(summerInfo, this, ((LoginModel) PrefsHelper.getObject(requireActivity(), "Login", LoginModel.class)).getAllowUsale().equals("Y"));
        recyclerView.setAdapter(adapter);


        MainActivity activity = (MainActivity) getActivity();

        activity.updateSteps(0, 8, "");

        leadsContainer = rootView.findViewById(R.id.leadCont);
        potentialSales = rootView.findViewById(R.id.potionalSales);
        potentialSales.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = (MainActivity) getActivity();
                activity.openFragment(new SalesFragment(), getResources().getString(R.string.app_name));
            }
        });

        try {
            // Any logging failure is swallowed so that building the screen continues.
            new AppHelper().logToDatabase(getActivity(), "landing_screen");
        } catch (Exception e) {
        }

        homePage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login is reread from prefs on every click. With usale "Y", a non-cancelable
                // warning dialog opens and SaleConfirmListener handles the confirm. Otherwise the
                // shared submitData goes straight to NewOrOldCustomerFragment.
                if (((LoginModel) PrefsHelper.getObject(getActivity(), "Login", LoginModel.class)).getAllowUsale().equals("Y")) {
                    /**
                     * get device id
                     */
                    try {
                        // If reading ANDROID_ID fails, the device id stays unset and the flow
                        // continues.
                        deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);

                        // The "" + prefix turns a null id into the text "null".
                        submitData.setDevice_id("" + deviceId);
                    } catch (Exception e1) {
                    }

                    // The shared model is marked as a new sale before the dialog is shown.
                    submitData.setIsNewSale(true);

                    SweetAlertDialog dialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                    dialog.setTitleText("تنبيه");
                    dialog.setContentText("لن يتم احتساب أي عمولة الا بعد التشغيل وتفعيل الخط");
                    dialog.setConfirmText("تأكيد");
                    // The null check covers a confirm button that has not been created yet;
                    // setConfirmText above already sets the label.
                    Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
                    if (confirmButton != null) {
                        confirmButton.setText("تأكيد");
                    }
                    dialog.setConfirmClickListener(new SaleConfirmListener(DealerLandingFragment.this, dialog));
                    // Back presses and outside taps do not close the dialog.
                    dialog.setCancelable(false);
                    dialog.show();

                    // Runs after show(), so the title, content and both buttons are looked up once
                    // the dialog is displayed and then get the Cairo typeface that FontUtils
                    // returns.
                    final Typeface typeface = FontUtils.applyFont(getActivity(), "fonts/Cairo-Regular.ttf", (TextView) dialog.findViewById(R.id.title_text), (TextView) dialog.findViewById(R.id.content_text));
                    Button confirm = (Button) dialog.findViewById(R.id.confirm_button);
                    Button cancel = (Button) dialog.findViewById(R.id.cancel_button);
                    confirm.setTypeface(typeface);
                    cancel.setTypeface(typeface);

                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("p_language", "ar");
                        bundle.putString("p_screenname", "select_customer_type");
                        bundle.putString("p_sectionname", "select_customer_type");
                        bundle.putString("p_eventlocation", "body");
                        mFirebaseAnalytics.logEvent("e_elect_new_customer", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    MainActivity activity = (MainActivity) getActivity();
                    // Handed over through a static field rather than arguments, so the next screen
                    // reads this same object.
                    NewOrOldCustomerFragment.selectedData = submitData;
                    activity.openFragment(new NewOrOldCustomerFragment(), "تسجيل عملية بيع");
                }

            }
        });


        transactionHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("p_language", "ar");
                    bundle.putString("p_screenname", "screen_landing_page");
                    bundle.putString("p_sectionname", "screen_landing_page");
                    bundle.putString("p_eventlocation", "body");
                    mFirebaseAnalytics.logEvent("e_viewsales", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MainActivity activity = (MainActivity) getActivity();
                activity.openFragment(new TransactionHistoryFragment(), getActivity().getString(R.string.app_name));
            }
        });

        potentialUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("p_language", "ar");
                    bundle.putString("p_screenname", "screen_landing_page");
                    bundle.putString("p_sectionname", "screen_landing_page");
                    bundle.putString("p_eventlocation", "body");
                    mFirebaseAnalytics.logEvent("e_potentialUser", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MainActivity activity = (MainActivity) getActivity();
                activity.openFragment(new JoinMirefenFragment(), getActivity().getString(R.string.app_name));
            }
        });


        availableOffers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("p_language", "ar");
                    bundle.putString("p_screenname", "screen_landing_page");
                    bundle.putString("p_sectionname", "screen_landing_page");
                    bundle.putString("p_eventlocation", "body");
                    mFirebaseAnalytics.logEvent("e_availableOffers", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                MainActivity activity = (MainActivity) getActivity();

                // The same static hand-off as the sale flow: the offers screen shares submitData
                // with this fragment.
                AvailableOffersFragment.submitData = submitData;
                activity.openFragment(new AvailableOffersFragment(), getResources().getString(R.string.app_name));
            }
        });

        SalesApi salesRequests = new SalesApi();
        // Runs on every onCreateView, so each time the view is recreated the product list is
        // requested again.
        getHomeData(salesRequests);


        // The visibility rules run in order, and later rules override earlier ones. Home needs acm
        // or usale "Y", potential user needs survey "Y", potential sales needs referral "Y", and
        // region and offers need usale "Y".
        if (((LoginModel) PrefsHelper.getObject(requireActivity(), "Login", LoginModel.class)).getAllowAcm().equals("Y") || ((LoginModel) PrefsHelper.getObject(requireActivity(), "Login", LoginModel.class)).getAllowUsale().equals("Y")) {
            homePage.setVisibility(View.VISIBLE);
        } else {
            homePage.setVisibility(View.GONE);
        }

        if (((LoginModel) PrefsHelper.getObject(requireActivity(), "Login", LoginModel.class)).getAllowSurvey().equals("Y")) {
            potentialUser.setVisibility(View.VISIBLE);
        } else {
            potentialUser.setVisibility(View.GONE);
        }

        if (((LoginModel) PrefsHelper.getObject(requireActivity(), "Login", LoginModel.class)).getAllowReferral().equals("Y")) {
            potentialSales.setVisibility(View.VISIBLE);
        } else {
            potentialSales.setVisibility(View.GONE);
        }


        if (((LoginModel) PrefsHelper.getObject(requireActivity(), "Login", LoginModel.class)).getAllowUsale().equals("Y")) {
            availableRegion.setVisibility(View.VISIBLE);
            availableOffers.setVisibility(View.VISIBLE);
        } else {
            availableRegion.setVisibility(View.GONE);
            availableOffers.setVisibility(View.GONE);
        }


        // Either network prefs flag (both default to false) forces offers and home visible and
        // hides region, whatever the login flags said. Example: usale "N", acm "N", IS_ALLOW_5G
        // true leaves home visible, offers visible and region gone.
        if (PrefsHelper.getBoolean(requireActivity(), "IS_ALLOW_5G", false) || PrefsHelper.getBoolean(requireActivity(), "IS_ALLOW_4G", false)) {
            availableOffers.setVisibility(View.VISIBLE);
            homePage.setVisibility(View.VISIBLE);
            availableRegion.setVisibility(View.GONE);
        }

        leadsContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = (MainActivity) getActivity();
                activity.openFragment(new AllLeadsFragment(), "التوجيهات");
            }
        });

        // Leads are fetched only when the leads flag is "Y". The results go to a NewLeadsCallback
        // built around this fragment.
        if (((LoginModel) PrefsHelper.getObject(requireActivity(), "Login", LoginModel.class)).getAllowLeads().equals("Y")) {
            leads = new ArrayList<>();
            app.api.LeadRequests leadsRequest = new app.api.LeadRequests();

            leadsRequest.listLeads(((LoginModel) PrefsHelper.getObject(getActivity(), "Login", LoginModel.class)).getId(), new NewLeadsCallback(this));
        }

        return rootView;


    }

    /**
     * Sends the summary request through ApiClient. The parameters are the billing number encrypted
     * with AppHelper's settings key, the login id, and fixed language and version values.
     * SummerInfoApiCallback wraps SummerInfoCallback, which is built around this fragment.
     */
    private void getSummaryData(SalesApi salesRequests){
        FragmentActivity activity = getActivity();
        SummerInfoCallback callback = new SummerInfoCallback(this);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("USER_NAME", new AppHelper().encryptWithSettingsKey(((LoginModel) PrefsHelper.getObject(activity, "Login", LoginModel.class)).getBillingNumber(), activity));
        params.put("LANGUAGE", "ar");
        params.put("USER_ID", ((LoginModel) PrefsHelper.getObject(activity, "Login", LoginModel.class)).getId());
        params.put("VERSION", "android_6");
        ApiClient client = new ApiClient();
        client.sendRequest("api/ACM/GetSummaryInfo", params, new SummerInfoApiCallback(salesRequests, callback));
    }

    /**
     * Shows the summary that the summary request returned in the tiles.
     */
    public void binding(SummerInfoModel summary) {
        // The adapter is null until onCreateView builds it, so a summary that arrives earlier is
        // not shown through this call. A later call replaces the adapter's summary wholesale and
        // redraws every tile.
        if (adapter != null) {
            adapter.summary = summary;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the product list service anew on each call. It combines a builder for the product
     * endpoint, an ApiClient HTTP client created for "productlist", and Gson conversion through
     * ServiceCreator. The call carries an empty parameter map, and its result is wrapped in
     * RetrofitCallback and ProductListCallback around HomeDataCallback.
     */
    private void getHomeData(SalesApi salesRequests){
        HomeDataCallback callback = new HomeDataCallback(this);
        HashMap<String, String> params = new HashMap<>();
        ApiClient apiClient = new ApiClient();
        ProductListCallback productListCallback = new ProductListCallback(salesRequests, callback);
        retrofit2.Retrofit.Builder builder = RetrofitBuilderProvider.newBuilder("https://eshop.example/ar/appdata/index/");
        builder.client(new ApiClient().createClient("productlist"));
        GsonConverterFactory converter = GsonConverterFactory.create();
        ((ApiClient.ApiService) ServiceCreator.create(builder.converterFactories(), converter, builder, ApiClient.ApiService.class)).getData("productlist", params).enqueue(new RetrofitCallback(apiClient, productListCallback));
    }

    @Override
    public void onResume() {
        try {
            // The activity's static cancel button is made visible whenever this screen resumes.
            // Any exception is only printed, and super.onResume still runs.
            MainActivity.cancelButton.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onResume();
    }
}
