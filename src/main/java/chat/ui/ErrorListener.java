package chat.ui;

import androidx.datastore.preferences.protobuf.u0_2;

import com.android.volley.VolleyError;

public class ErrorListener implements com.android.volley.Response.ErrorListener {
    public ErrorListener(FileDownloader requestListener) {
    }

    /**
     * Failures are only logged. The constructor argument is not kept.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        u0_2.d("Error", volleyError.getLocalizedMessage());
    }
}
