/*
 * Finishes an upload. On success it deletes the uploaded file, if there is one, and completes the
 * uploader's task. On failure it passes the exception on and leaves the file for a later run.
 */
package app.crash.upload;

import com.huawei.agconnect.common.api.Logger;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;

public class UploadResultCallback implements OnCompleteListener<Void> {
    public final TokenFetchCallback outer;

    public UploadResultCallback(TokenFetchCallback outerThis) {
        this.outer = outerThis;
    }

    @Override
    public void onComplete(Task<Void> task) {
        Logger.i("UploadFile", "upload finished");
        if (task.isSuccessful()) {
            Logger.d("UploadFile", "upload success");
            if (outer.file != null) {
                // A failed delete is only logged, and the upload still counts as a success.
                boolean deleteResult = outer.file.delete();
                if (!deleteResult) {
                    Logger.e("UploadFile", "delete file failed");
                }
            }
            outer.callback.setResult(null);
        } else {
            Logger.e("UploadFile", "upload failed");
            outer.callback.setException(task.getException());
        }
    }
}
