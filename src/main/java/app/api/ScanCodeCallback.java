package app.api;

import com.mirefen.acmapp.models.ScanCodeModel;

import app.callback.ResponseCallback;

/**
 * Decodes a SIM or device serial check into a ScanCodeModel. A body that does not parse
 * closes the loading UI and goes to onError.
 */
public class ScanCodeCallback extends ModelCallback {

    public ScanCodeCallback(SalesApi api, ResponseCallback callback) {
        super(ScanCodeModel.class, callback);
    }
}
