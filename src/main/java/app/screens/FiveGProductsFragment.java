/*
 * Shows product offers for the current order. onCreateView binds the list view by hand and takes
 * the order data from the arguments. Depending on the saved 5G or 4G permission flag, it opens a
 * non-cancelable loading dialog and requests the matching product list. The loading dialog and its
 * indicator sit in static AppHelper fields, so they can be closed from outside this fragment. The
 * two static helpers take a fragment as a parameter: showProducts fills its list from a response,
 * and showErrorDialog closes the loader and shows an error alert.
 */
package app.screens;

import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.OffersAdapter2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.poi.AppHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mirefen.acmapp.R;
import com.mirefen.acmapp.activities.MainActivity;
import com.mirefen.acmapp.models.OffersResponseModel;
import com.mirefen.acmapp.models.SubmitDataModel;
import com.mirefen.acmapp.wang.avi.AVLoadingIndicatorView;

import bindings.ProductsListBinding;
import prefs.PrefsHelper;

public class FiveGProductsFragment extends Fragment {
    public ProductsListBinding binding;
    /**
     * Static, so showProducts passes the adapter the order data most recently loaded by any
     * instance.
     */
    public static SubmitDataModel productData;
    public OffersResponseModel response;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_products_list5_g, viewGroup, false);
        int i = R.id.rvProductsList;
        // The list is looked up by hand, and a missing view fails at once with its resource name
        // rather than with a later null dereference.
        RecyclerView recyclerView = (RecyclerView) app.poi.ViewHelper.find(inflate, i);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
        binding = new ProductsListBinding((LinearLayout) inflate, recyclerView);
        ((MainActivity) getActivity()).updateSteps(4, 0, getResources().getString(R.string.step5));

        // Without arguments, productData keeps whatever an earlier instance stored, which may be
        // null.
        if(getArguments()!=null)
            productData = (SubmitDataModel) getArguments().getSerializable("PRODUCT_5G_OBJECT");

        // 5G is checked first, so when both flags are set only the 5G list is requested. With
        // neither flag set no request is made and the list stays empty.
        if (PrefsHelper.getBoolean(requireActivity(), "IS_ALLOW_5G", false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
                View inflate2 = requireActivity().getLayoutInflater().inflate(R.layout.new_animation_layout, (ViewGroup) null);
                // Stored statically so code outside this fragment can hide the indicator and
                // dismiss the dialog once the request ends.
                AppHelper.loadingIndicator = (AVLoadingIndicatorView) inflate2.findViewById(R.id.avi);
                builder.setView(inflate2);
                AlertDialog create = builder.create();
                AppHelper.loadingDialog = create;
                Window window = create.getWindow();
                // The transparent window background leaves only the animation layout visible.
                window.setBackgroundDrawableResource(R.color.transparent);
                // Not cancelable, so the user cannot close the loader with back or an outside tap
                // while the request runs.
                AppHelper.loadingDialog.setCancelable(false);
                AppHelper.loadingDialog.show();
                // The handler receives this fragment. The 5G branch uses ModelResponseHandler,
                // while the 4G branch uses SubsidyResponseCallback.
                app.poi.FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator).get5GProducts(requireActivity(), productData, new ModelResponseHandler(this));
        } else if (PrefsHelper.getBoolean(requireActivity(), "IS_ALLOW_4G", false)) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(requireActivity());
                View inflate3 = requireActivity().getLayoutInflater().inflate(R.layout.new_animation_layout, (ViewGroup) null);
                AppHelper.loadingIndicator = (AVLoadingIndicatorView) inflate3.findViewById(R.id.avi);
                builder2.setView(inflate3);
                AlertDialog create2 = builder2.create();
                AppHelper.loadingDialog = create2;
                Window window2 = create2.getWindow();
                window2.setBackgroundDrawableResource(R.color.transparent);
                AppHelper.loadingDialog.setCancelable(false);
                AppHelper.loadingDialog.show();
                app.poi.FormHelper.showLoaderForSalesApi(AppHelper.loadingIndicator).get4GProducts(requireActivity(), productData, new SubsidyResponseCallback(this));
        }
        return binding.root;
    }

    /**
     * Replaces the list's layout manager and adapter on each call. The adapter gets the response's
     * refcursor items and the static productData.
     */
    public static void showProducts(FiveGProductsFragment fiveGProductsFragment, OffersResponseModel offersResponseModel) {
        fiveGProductsFragment.binding.productsList.setLayoutManager(new LinearLayoutManager(fiveGProductsFragment.requireActivity()));
        fiveGProductsFragment.binding.productsList.setAdapter(new OffersAdapter2(fiveGProductsFragment.requireActivity(), offersResponseModel.getRefcursor(), productData));
    }

    public static void showErrorDialog(FiveGProductsFragment fiveGProductsFragment) {
        // Any failure while closing the loader, such as an already null dialog, is ignored so the
        // error alert still appears.
        try {
            AppHelper.loadingIndicator.hide();
            if (AppHelper.loadingDialog.isShowing()) {
                AppHelper.loadingDialog.dismiss();
                // The reference is cleared only when the dialog was showing; a hidden dialog keeps
                // its reference.
                AppHelper.loadingDialog = null;
            }
        } catch (Exception ignored) {
        }
        // Uses type code 1 and a fixed Arabic confirm label, set on the dialog and also on its
        // confirm button when that button already exists.
        SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(fiveGProductsFragment.requireActivity(), 1);
        sweetAlertDialog.setTitleText(fiveGProductsFragment.getResources().getString(R.string.error));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setConfirmText("موافق");
        Button button = sweetAlertDialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        if (button != null) {
            button.setText("موافق");
        }
        sweetAlertDialog.show();
        // Fonts are applied after show, once the dialog's views exist. The same Cairo typeface
        // goes to the title, the content, and the confirm and cancel buttons.
        Typeface applyFont = FontUtils.applyFont(fiveGProductsFragment.requireActivity(), "fonts/Cairo-Regular.ttf", (TextView) sweetAlertDialog.findViewById(R.id.title_text), (TextView) sweetAlertDialog.findViewById(R.id.content_text));
        Button button2 = (Button) sweetAlertDialog.findViewById(R.id.confirm_button);
        Button button3 = (Button) sweetAlertDialog.findViewById(R.id.cancel_button);
        button2.setTypeface(applyFont);
        button3.setTypeface(applyFont);
    }
}
