package app.api;

import app.callback.ResponseCallback;
import app.model.AppointmentResult;

/**
 * Decodes the appointment history (acms/history) into an AppointmentResult. A body that does not
 * parse closes the loading UI and goes to onError.
 */
public class ApiCallback extends ModelCallback {

    public ApiCallback(SalesApi api, ResponseCallback callback) {
        super(AppointmentResult.class, callback);
    }
}
