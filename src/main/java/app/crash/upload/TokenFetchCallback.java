/*
 * Continues an upload once the token fetch finishes. It sets the token on the request, reloads the
 * comma-separated collector host list from the config into the shared CrashBackend, and starts the
 * send at index 0. UploadResultCallback then settles the uploader's task. A failed token fetch
 * settles that task here, and nothing is sent.
 */
package app.crash.upload;

import android.content.Context;
import android.text.TextUtils;

import auth.Token;

import com.huawei.agconnect.common.api.Logger;

import core.AppInstance;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

public class TokenFetchCallback implements OnCompleteListener<Token> {
    public final CrashRequest request;
    public final Context context;
    public final File file;
    public final TaskCompletionSource<Void> callback;

    public TokenFetchCallback(CrashUploader outer, CrashRequest request, Context context, File file,
                              TaskCompletionSource<Void> callback) {
        this.request = request;
        this.context = context;
        this.file = file;
        this.callback = callback;
    }

    @Override
    public void onComplete(Task<Token> task) {
        Logger.i("UploadFile", "getClientToken finished");
        if (task.isSuccessful()) {
            Logger.d("UploadFile", "getClientToken success");
            Token tokenResult = task.getResult();
            request.setToken(tokenResult.getTokenString());
            CrashBackend backend = CrashBackend.instance;
            String collectorUrl = AppInstance.getInstance().getConfig().getString("service/analytics/collector_url");
            // Each upload overwrites the shared list. Example: "a,b" splits into two entries,
            // spaces around commas are not trimmed, and an empty or null value gives an empty
            // list.
            backend.collectorUrls = TextUtils.isEmpty(collectorUrl)
                    ? Collections.<String>emptyList() : Arrays.asList(collectorUrl.split(","));
            // A separate source for the backend, so callback is settled only by
            // UploadResultCallback, after the file is handled.
            TaskCompletionSource<Void> uploadSource = new TaskCompletionSource<>();
            Task<Void> uploadTaskResult;
            // Lists of 1 to 10 hosts are sent. An empty list, or one of 11 hosts, fails at once
            // with an IOException that still reaches UploadResultCallback.
            if (!backend.collectorUrls.isEmpty() && backend.collectorUrls.size() <= 10) {
                uploadTaskResult = backend.sendToCollector(0, context, request, uploadSource);
            } else {
                Logger.e("CrashBackend", "the collector_url is empty or large than 10, please check the json");
                uploadSource.setException(new IOException("the collector_url is empty or large than 10, please check the json"));
                uploadTaskResult = uploadSource.getTask();
            }

            uploadTaskResult.addOnCompleteListener(TaskExecutors.uiThread(),
                    new UploadResultCallback(this));
        } else {
            callback.setException(task.getException());
        }
    }
}
