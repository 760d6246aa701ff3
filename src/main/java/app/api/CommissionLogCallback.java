package app.api;

import com.mirefen.acmapp.models.SalesHistoryModel;

import app.callback.ResponseCallback;

/**
 * Decodes the commission log into a SalesHistoryModel. A body that does not parse reaches neither
 * callback method and only closes the loading UI.
 */
public class CommissionLogCallback extends ModelCallback {

    public CommissionLogCallback(SalesApi api, ResponseCallback callback) {
        super(SalesHistoryModel.class, callback);
    }
}
