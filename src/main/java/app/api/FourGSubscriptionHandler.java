package app.api;

import com.mirefen.acmapp.models.CreateSubscrptiionModel;

import app.callback.ResponseCallback;

/**
 * Decodes the answer of a 4G or 5G subscription into a CreateSubscrptiionModel. A body that does
 * not parse closes the loading UI and goes to onError.
 */
public class FourGSubscriptionHandler extends ModelCallback {

    public FourGSubscriptionHandler(SalesApi api, ResponseCallback callback) {
        super(CreateSubscrptiionModel.class, callback);
    }
}
