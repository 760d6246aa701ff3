package app.api;

import com.mirefen.acmapp.models.OffersResponseModel;

import app.callback.ResponseCallback;

/**
 * Decodes the offers for a customer into an OffersResponseModel. A body that does not parse
 * reaches neither callback method and only closes the loading UI.
 */
public class OffersCallback extends ModelCallback {

    public OffersCallback(SalesApi api, ResponseCallback callback) {
        super(OffersResponseModel.class, callback);
    }
}
