package chat.ui;

import androidx.datastore.preferences.protobuf.u0_2;

import com.mitanix.volley.VolleyError;

public class ErrorListener implements com.mitanix.volley.d_2.a_2 {
    public ErrorListener(FileDownloader requestListener) {
    }

    /**
     * Failures are only logged. The constructor argument is not kept.
     */
    @Override
    public void a(VolleyError volleyError) {
        u0_2.d("Error", volleyError.getLocalizedMessage());
    }
}
