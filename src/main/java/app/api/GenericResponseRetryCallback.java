package app.api;

import com.mirefen.acmapp.models.GenricResponseModel;

import app.callback.ResponseCallback;

/** Decodes the answer into a GenricResponseModel (see ModelCallback). */
public class GenericResponseRetryCallback extends ModelCallback {

    public GenericResponseRetryCallback( SalesApi api,  ResponseCallback callback) {
        super(GenricResponseModel.class, callback);
    }
}
