package app.api;

import com.mirefen.acmapp.models.CaseByStatusModel;

import app.callback.ResponseCallback;

/**
 * Decodes the cases of one status into a CaseByStatusModel. A body that does not parse reaches
 * neither callback method and only closes the loading UI.
 */
public class CaseByStatusCallback extends ModelCallback {

    public CaseByStatusCallback(ListItemsFetcher api, ResponseCallback callback) {
        super(CaseByStatusModel.class, callback);
    }
}
