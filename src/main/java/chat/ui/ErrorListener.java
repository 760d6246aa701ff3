/*
 * Volley error listener that only logs the failure's message and does not keep the FileDownloader
 * it is given.
 */
package chat.ui;

import com.mitanix.dimelosdk.helpers.SdkLog;

import com.android.volley.VolleyError;

public class ErrorListener implements com.android.volley.Response.ErrorListener {
    public ErrorListener(FileDownloader requestListener) {
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        SdkLog.error("Error", volleyError.getLocalizedMessage());
    }
}
