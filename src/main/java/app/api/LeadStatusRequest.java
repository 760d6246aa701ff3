package app.api;


import app.callback.ResponseCallback;
import app.model.LeadStatusOption;
import app.poi.AppHelper;

/**
 * Decodes the lead status options into a LeadStatusOption array. The loading UI is closed after
 * every outcome; a body that does not parse goes to onError.
 */
public class LeadStatusRequest extends ModelCallback {

    public LeadStatusRequest(LeadRequests api, ResponseCallback callback) {
        super(LeadStatusOption[].class, callback);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        AppHelper.hideLoader();
    }

    @Override
    public void onSuccess(Object data, String message) {
        super.onSuccess(data, message);
        AppHelper.hideLoader();
    }
}
