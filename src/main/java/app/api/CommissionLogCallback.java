package app.api;

import com.mirefen.acmapp.models.SalesHistoryModel;

import app.callback.ResponseCallback;

/**
 * Decodes the commission log into a SalesHistoryModel. A body that does not parse
 * closes the loading UI and goes to onError.
 */
public class CommissionLogCallback extends ModelCallback {

    public CommissionLogCallback(SalesApi api, ResponseCallback callback) {
        super(SalesHistoryModel.class, callback);
    }
}
