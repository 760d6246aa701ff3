package app.api;

import com.mirefen.acmapp.models.SummerInfoModel;

import app.callback.ResponseCallback;

/**
 * Decodes the dealer summary into a SummerInfoModel. A body that does not parse reaches neither
 * callback method and only closes the loading UI.
 */
public class SummerInfoApiCallback extends ModelCallback {

    public SummerInfoApiCallback(SalesApi api, ResponseCallback callback) {
        super(SummerInfoModel.class, callback);
    }
}
