package app.api;


import app.callback.ResponseCallback;
import app.model.LeadRecord;
import app.poi.AppHelper;

/**
 * Decodes one lead into a LeadRecord. The loading UI is closed after every outcome; a body that
 * does not parse goes to onError.
 */
public class LeadDetailsRequest extends ModelCallback {

    public LeadDetailsRequest(LeadRequests api, ResponseCallback callback) {
        super(LeadRecord.class, callback);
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
