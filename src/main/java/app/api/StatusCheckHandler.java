package app.api;

import com.mirefen.acmapp.models.RequestCustomerApprovalModel;

import app.callback.ResponseCallback;

/**
 * Decodes the state of a customer approval request into a RequestCustomerApprovalModel. A body
 * that does not parse closes the loading UI and goes to onError.
 */
public class StatusCheckHandler extends ModelCallback {

    public StatusCheckHandler(SalesApi api, ResponseCallback callback) {
        super(RequestCustomerApprovalModel.class, callback);
    }
}
