package app.api;

import com.mirefen.acmapp.models.PurchaseSubsidy4GModel;

import app.callback.ResponseCallback;

/**
 * Decodes the 4G device subsidy purchase into a PurchaseSubsidy4GModel. A body that does not parse
 * reaches neither callback method and only closes the loading UI.
 */
public class PurchaseSubsidyCallback extends ModelCallback {

    public PurchaseSubsidyCallback(SalesApi api, ResponseCallback callback) {
        super(PurchaseSubsidy4GModel.class, callback);
    }
}
