/*
 * Builds the area search screen from an autocomplete field and a my-location row, opens the shared
 * blocking loading dialog, and starts the getAreas request. Its reply travels through
 * RetrofitCallback and ListItemsResponseHandler to AreasResponseHandler, which fills the
 * suggestions. The public areas, areaAutoComplete and myLocationLayout fields are written and read
 * by those helper classes, so the views are bound before the request is enqueued.
 */
package app.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

import app.api.ApiClient;
import app.api.ListItemsFetcher;
import app.api.RetrofitCallback;
import app.base.BaseFragment;
import retrofit2.converter.gson.GsonConverterFactory;
import builders.RetrofitBuilderProvider;
import app.model.AvailableArea;
import app.poi.AppHelper;
import network.ListItemsResponseHandler;
import services.ServiceCreator;
import retrofit2.Retrofit;

public class AvailableAreaFragment extends BaseFragment {
    public AutoCompleteTextView areaAutoComplete;
    /**
     * Starts empty in onCreateView and is replaced whole by AreasResponseHandler when the reply is
     * parsed.
     */
    public ArrayList<AvailableArea> areas;
    public LinearLayout myLocationLayout;


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View rootView = inflater.inflate(
                R.layout.avilable_area_fragment, container, false
        );

        areas = new ArrayList<AvailableArea>();

        areaAutoComplete = (AutoCompleteTextView) rootView.findViewById(R.id.autocompleteEditTextView);
        myLocationLayout = (LinearLayout)rootView.findViewById(R.id.relMyLocation);

        ArrayList<String> files = new ArrayList<>();

        // Suggestions appear only once at least two characters have been typed.
        areaAutoComplete.setThreshold(2);

        Typeface t = Typeface.createFromAsset(context.getAssets(), "fonts/Cairo-Regular.ttf");
        areaAutoComplete.setTypeface(t);

        Activity activity = AvailableAreaFragment.this.getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater1 = activity.getLayoutInflater();
        View view = inflater1.inflate(R.layout.new_animation_layout, null);
        // The indicator and dialog live in static AppHelper fields so the response handler can
        // close them; a later screen that builds its own loading dialog overwrites them.
        AppHelper.loadingIndicator = (AVLoadingIndicatorView) view.findViewById(R.id.avi);
        builder.setView(view);
        AppHelper.loadingDialog = builder.create();
        AppHelper.loadingDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        // Back presses and outside taps cannot close it; only the response callbacks dismiss it.
        AppHelper.loadingDialog.setCancelable(false);
        AppHelper.loadingDialog.show();
        AppHelper.loadingIndicator.show();


        ListItemsFetcher areaRequest = new ListItemsFetcher(

        );


        AreasResponseHandler areasResponseHandler = new AreasResponseHandler(
                this
        );
        ApiClient apiClient=new ApiClient();
        ListItemsResponseHandler itemArrayCallback=new ListItemsResponseHandler( areaRequest, areasResponseHandler);
        // The base URL given to the builder here is replaced on the next line by the one ApiClient
        // builds for getAreas.
        Retrofit.Builder retrofit= RetrofitBuilderProvider.newBuilder("https://gis.telecom.example/RestServicetest/RestServiceImpl.svc/");
        retrofit.baseUrl(new ApiClient().buildGisUrl("getAreas"));
        GsonConverterFactory requestOptions = GsonConverterFactory.create();
        ApiClient.ApiService apiService = ServiceCreator.create(
                retrofit.converterFactories(),
                requestOptions,
                retrofit,
                ApiClient.ApiService.class
        );
        // The call is asynchronous, so onCreateView returns the view before the areas are filled.
        apiService.request("getAreas").enqueue(new RetrofitCallback( apiClient, itemArrayCallback));
        myLocationLayout.setOnClickListener(new CoverageCheckListener(this));

        return rootView;
    }


}
