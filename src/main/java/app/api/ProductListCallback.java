package app.api;

import com.mirefen.acmapp.models.ProductListResponse;

import app.callback.ResponseCallback;

/**
 * Decodes the product catalogue into a ProductListResponse. A body that does not parse reaches
 * neither callback method and only closes the loading UI.
 */
public class ProductListCallback extends ModelCallback {

    public ProductListCallback(SalesApi api, ResponseCallback callback) {
        super(ProductListResponse.class, callback);
    }
}
