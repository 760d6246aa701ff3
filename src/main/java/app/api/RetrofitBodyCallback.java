/*
 * Adapts a Retrofit ResponseBody callback to ResponseCallback. Transport failures, non-2xx
 * replies, a missing body and IOExceptions while reading all become onError with a descriptive
 * string. A 2xx reply with a body is read into a String and passed to onSuccess together with the
 * HTTP reason phrase.
 */
package app.api;

import java.io.IOException;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitBodyCallback implements Callback<ResponseBody> {

    public final ResponseCallback callback;

    public RetrofitBodyCallback( ApiClient apiClient,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // The error text is the throwable's toString, its class name followed by its message.
        callback.onError(t.toString());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // isSuccessful means a status of 200 to 299; a 401 reply, for example, goes to the
            // else branch.
            if (response.isSuccessful()) {
                ResponseBody bodyResponse = response.body();
                // Null body: reported through onError.
                if (bodyResponse == null) {
                    callback.onError(response.message());
                    return;
                }
                // string() consumes the body; an IOException thrown while reading is caught below.
                String dataString = bodyResponse.string();
                String message = response.message();
                callback.onSuccess(dataString, message);
            } else {
                // The loading UI is closed only on an HTTP error status. The success path leaves
                // it open, and any exception during teardown is discarded.
                try {
                    AppHelper.loadingIndicator.hide();
                    if (AppHelper.loadingDialog.isShowing()) {
                        AppHelper.loadingDialog.dismiss();
                        AppHelper.loadingDialog = null;
                    }
                } catch (Exception e) {}
                callback.onError(response.message());
            }
        } catch (IOException e) {
            callback.onError(e.toString());
        }
    }

}
