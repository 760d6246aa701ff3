package app.api;

import com.mirefen.acmapp.models.SMEPackagesModel;

import app.callback.ResponseCallback;

/**
 * Decodes the SME packages into an SMEPackagesModel. A body that does not parse reaches neither
 * callback method and only closes the loading UI.
 */
public class SmePackagesApiCallback extends ModelCallback {

    public SmePackagesApiCallback(ListItemsFetcher api, ResponseCallback callback) {
        super(SMEPackagesModel.class, callback);
    }
}
