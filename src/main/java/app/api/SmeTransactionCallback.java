package app.api;

import com.mirefen.acmapp.models.SmeTransactionRecordModel;

import app.callback.ResponseCallback;

/**
 * Decodes the user's SME workflows into an SmeTransactionRecordModel. A body that does not parse
 * reaches neither callback method and only closes the loading UI.
 */
public class SmeTransactionCallback extends ModelCallback {

    public SmeTransactionCallback(ListItemsFetcher api, ResponseCallback callback) {
        super(SmeTransactionRecordModel.class, callback);
    }
}
