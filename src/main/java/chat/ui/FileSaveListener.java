/*
 * Receives a downloaded file's bytes and writes them under the app's external files directory as
 * fileName. It then sends the file out through a SEND intent started from the chat fragment. The
 * file is shared as a content URI from the app's FileProvider, not as a file path. Any failure,
 * from the write through starting the activity, is logged and the download is dropped; a null body
 * does nothing.
 */
package chat.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;
import com.mitanix.dimelosdk.helpers.SdkLog;

import com.mitanix.dimelosdk.main.ChatFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public class FileSaveListener implements com.android.volley.Response.Listener<byte[]> {
    public final FileDownloader host;
    public final String fileName;

    public FileSaveListener(FileDownloader host, String fileName) {
        this.host = host;
        this.fileName = fileName;
    }

    @Override
    public void onResponse(byte[] bytes) {
        if (bytes != null) {
            try {
                String path = this.host.context.getExternalFilesDir(null).getAbsolutePath();
                File file = new File(path, this.fileName);
                String basePath = new File(path).getCanonicalPath();
                // Canonical paths resolve ".." and links, so a name such as "../x" that would land
                // outside the directory is refused before anything is written.
                if (!file.getCanonicalPath().startsWith(basePath + File.separator)) {
                    throw new IOException("Invalid file name: " + this.fileName);
                }
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    fileOutputStream.write(bytes);
                }
                Context context = this.host.context;
                // The authority is the package name plus ".mitanix.fileprovider" and has to match
                // the FileProvider declared for the app.
                Uri uri = FileProvider.getUriForFile(context, this.host.context.getPackageName() + ".mitanix.fileprovider", file);
                ChatFragment chatFragment = (ChatFragment) this.host.callback;
                Objects.requireNonNull(chatFragment);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setData(uri);
                intent.putExtra("android.intent.extra.STREAM", uri);
                if (chatFragment.getParentFragment() != null) {
                    // Uses request code 5. When there is a parent fragment, it receives the
                    // result.
                    chatFragment.getParentFragment().startActivityForResult(intent, 5);
                } else {
                    chatFragment.startActivityForResult(intent, 5);
                }
            } catch (Exception ex) {
                SdkLog.error("Error", ex.getLocalizedMessage());
            }
        }
    }

}
