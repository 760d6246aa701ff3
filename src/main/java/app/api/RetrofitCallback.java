/*
 * Connects a Retrofit call that returns a ResponseBody to a ResponseCallback. A 2xx reply with a
 * body is read whole into a String and delivered to onSuccess with the HTTP reason phrase.
 * Failures, error statuses, null bodies and read errors all become onError with a text
 * description.
 */
package app.api;

import java.io.IOException;

import app.callback.ResponseCallback;
import app.poi.AppHelper;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitCallback implements Callback<ResponseBody> {

    public final ResponseCallback callback;

    public RetrofitCallback( ApiClient apiClient,  ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // t.toString() gives the exception class name plus its message as the error text.
        callback.onError(t.toString());
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        try {
            // A status of 200 to 299 counts as success; a 500 reply, for instance, takes the else
            // branch.
            if (response.isSuccessful()) {
                ResponseBody bodyResponse = response.body();
                // No body is reported to the callback as an error.
                if (bodyResponse == null) {
                    callback.onError(response.message());
                    return;
                }
                // The body is read and closed here, and an IOException during the read is reported
                // below through e.toString().
                String dataString = bodyResponse.string();
                String message = response.message();
                callback.onSuccess(dataString, message);
            } else {
                // Only an HTTP error status closes the loading UI in this class, and teardown
                // exceptions are swallowed before the error is forwarded.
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
