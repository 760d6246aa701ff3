package app.api;

import app.callback.ResponseCallback;
import app.model.StringDataResponse;

/**
 * Decodes the new document image id into a StringDataResponse. A body that does not parse reaches
 * neither callback method and only closes the loading UI.
 */
public class ImageIdRequester extends ModelCallback {

    public ImageIdRequester(SalesApi api, ResponseCallback callback) {
        super(StringDataResponse.class, callback);
    }
}
