package chat.ui;

import android.content.Context;

import com.android.volley.Request;
import com.mitanix.dimelosdk.main.SdkController;

/**
 * Downloads a file attachment of the chat through the SDK's client, saves it in the app's external
 * files and shares it (FileSaveListener); a failure is logged (ErrorListener). callback is the
 * chat fragment that asked.
 */
public class FileDownloader {
    public final Context context;
    public final Object callback;

    public FileDownloader(Context context, Object callback) {
        this.context = context;
        this.callback = callback;
    }

    public void download(String url, String fileName) {
        SdkController.requireInstance().appState.storage.sendRequest(
                new ByteArrayRequest(Request.Method.GET, url, new FileSaveListener(this, fileName), new ErrorListener(this), null), null);
    }
}
