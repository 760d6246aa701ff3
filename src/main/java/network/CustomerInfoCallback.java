package network;

import com.mirefen.acmapp.models.CustomerInfoSMEModel;

import app.api.ListItemsFetcher;
import app.api.ModelCallback;
import app.callback.ResponseCallback;

/**
 * Decodes an SME customer's details into a CustomerInfoSMEModel. A body that does not parse
 * reaches neither callback method and only closes the loading UI.
 */
public class CustomerInfoCallback extends ModelCallback {

    public CustomerInfoCallback(ListItemsFetcher api, ResponseCallback callback) {
        super(CustomerInfoSMEModel.class, callback);
    }
}
