package app.api;

import com.mirefen.acmapp.models.CaseCountModel;

import app.callback.ResponseCallback;

/**
 * Decodes the case counters into a CaseCountModel. A body that does not parse reaches neither
 * callback method and only closes the loading UI.
 */
public class CaseCountCallback extends ModelCallback {

    public CaseCountCallback(ListItemsFetcher api, ResponseCallback callback) {
        super(CaseCountModel.class, callback);
    }
}
