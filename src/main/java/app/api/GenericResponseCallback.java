package app.api;

import com.mirefen.acmapp.models.GenricResponseModel;

import app.callback.ResponseCallback;

/** Decodes the answer into a GenricResponseModel (see ModelCallback). */
public class GenericResponseCallback extends ModelCallback {

    public GenericResponseCallback( SalesApi api,  ResponseCallback callback) {
        super(GenricResponseModel.class, callback);
    }
}
