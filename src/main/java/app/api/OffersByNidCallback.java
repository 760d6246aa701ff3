package app.api;

import com.mirefen.acmapp.models.GetOffersByNIDModel;

import app.callback.ResponseCallback;

/** Decodes the answer into a GetOffersByNIDModel (see ModelCallback). */
public class OffersByNidCallback extends ModelCallback {

    public OffersByNidCallback(SalesApi api, ResponseCallback callback) {
        super(GetOffersByNIDModel.class, callback);
    }
}
