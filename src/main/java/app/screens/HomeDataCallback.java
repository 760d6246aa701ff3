/*
 * Receives a product list response and saves it in preferences under the key "home" for later
 * reads; onError does nothing.
 */
package app.screens;

import app.callback.ResponseCallback;
import prefs.PrefsHelper;

import com.mirefen.acmapp.models.ProductListResponse;

/**
 * ResponseCallback that stores the home response in {@link PrefsHelper}
 * under the key "home".
 */
public class HomeDataCallback implements ResponseCallback {
    public final DealerLandingFragment host;

    public HomeDataCallback(DealerLandingFragment host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result, String response) {
        // Starts as null, so a failed cast is only printed and the save below still runs, passing
        // null for "home".
        ProductListResponse data = null;
        try {
            data = (ProductListResponse) result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PrefsHelper.saveObject(host.getActivity(), "home", data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String response) {
    }
}
