package app.callbacks;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import app.screens.OrderStatusFragment;

/**
 * The answer to "account created" (acms/update-account-created), sent after a subscription was
 * made. The order has already succeeded and its success message is showing, so either answer only
 * closes the shared loading dialog.
 */
public class AccountCreatedCallback implements ResponseCallback {
    public final OrderStatusFragment fragment;

    public AccountCreatedCallback(OrderStatusFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result, String message) {
        AppHelper.hideLoader();
    }

    @Override
    public void onError(String message) {
        AppHelper.hideLoader();
    }
}
