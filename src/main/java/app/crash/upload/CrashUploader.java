/*
 * Gathers stored crash data from three places, cached crash files, native crash files and a local
 * store directory, and starts one upload per readable file. uploadFile first fetches a token.
 * TokenFetchCallback then sends through CrashBackend, and UploadResultCallback deletes the file
 * once the upload succeeds, so failed files stay for a later run. UploadTask.run does not wait for
 * these uploads, and afterwards it trims the crash and native file lists to ten entries each. The
 * constructor starts a dedicated thread whose looper backs handler.
 */
package app.crash.upload;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import auth.TokenService;

import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.crash.internal.AGConnectNativeCrash;
import com.huawei.agconnect.crash.internal.AGConnectNativeInfo;
import com.huawei.agconnect.crash.internal.bean.Event;
import com.huawei.agconnect.crash.internal.bean.EventBody;
import com.huawei.agconnect.crash.internal.bean.LogInfo;
import com.huawei.agconnect.crash.internal.bean.StackInfo;
import com.huawei.agconnect.crash.internal.bean.StatusInfo;

import core.AppInstance;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okio.BufferedSource;
import okio.Okio;

import store.CrashFileStore;
import store.CrashStore;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;
import com.huawei.hmf.tasks.TaskExecutors;

import crash.metadata.LocalStore;

public class CrashUploader {
    public static final CrashUploader instance = new CrashUploader();
    public Handler handler;

    public CrashUploader() {
        HandlerThread handlerThread = new HandlerThread("upload-crash-thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Returns a task that completes only after both the token fetch and the upload finish; a
     * failure in either step fails it. The token listener runs on the UI thread.
     */
    public Task<Void> uploadFile(final Context context, final CrashRequest request,
                                 final File file) {
        Logger.i("UploadFile", "uploadTask start");
        TokenService tokenService = AppInstance.getInstance().getService(TokenService.class);
        final TaskCompletionSource<Void> uploadResult = new TaskCompletionSource<>();

        tokenService.getTokens().addOnCompleteListener(TaskExecutors.uiThread(),
                new TokenFetchCallback(this, request, context, file, uploadResult));
        return uploadResult.getTask();
    }

    public final static class UploadTask implements Runnable {
        private final Context context;

        public UploadTask(final Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            // get cached file
            CrashFileStore crashStore = (CrashFileStore) CrashStore.INSTANCE;
            // The task that uploadFile returns is ignored throughout run, so each upload proceeds
            // on its own and the loops never wait.
            List<File> caches = crashStore.listCrashFiles(context, false, crashStore.getCrashDir(context));
            Logger.i("UploadFile", "upload crash files, size:" + caches.size());
            for (File file : caches) {
                String crashInfo = null;
                try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                    crashInfo = source.readUtf8();
                } catch (IOException e) {
                    // An unreadable file is skipped and left on disk.
                    continue;
                }

                EventBody eventBody = EventBody.creatByJson(crashInfo);
                // Text that does not parse as an EventBody is skipped but, unlike a bad native
                // file below, not deleted.
                if (eventBody == null) {
                    continue;
                }

                CrashRequest request = new CrashRequest(context);
                request.fillEventInfo(eventBody);

                CrashUploader.instance.uploadFile(context, request, file);
            }
            AGConnectNativeCrash nativeCrash = new AGConnectNativeCrash(context);
            List<File> nativeFiles = nativeCrash.loadFile(context, false);
            for (File file : nativeFiles) {
                // Each native file gets its own body, with the header and device data of collectInfo,
                // since the uploads run later and read the body then.
                nativeCrash.collectInfo();
                EventBody eventBody = nativeCrash.getEventBody();
                String src = null;
                try (BufferedSource source = Okio.buffer(Okio.source(file))) {
                    src = source.readUtf8();
                } catch (IOException e) {
                    continue;
                }
                AGConnectNativeInfo info = AGConnectNativeInfo.creatByJson(src);
                if (info == null) {
                    // A native file that cannot be parsed is deleted, so it is not read again.
                    boolean deleteResult = file.delete();
                    if (!deleteResult) {
                        Logger.e("UploadFile", "creat json failed and delete file failed");
                    }
                    continue;
                }
                String crashLog = info.getSummary();
                long timestamp = info.getEventtime();
                List<LogInfo> logInfos = info.getLogInfos();
                List<StatusInfo> statusInfos = info.getStatusInfos();
                String userId = info.getUserId();

                // The event from collectInfo gets the native record's summary, time, logs, status
                // and user, and is tagged with type "NDK".
                Event event = eventBody.getEvent();
                event.setSummary(crashLog);
                event.setEventtime(timestamp);
                event.setLogInfos(logInfos);
                event.setStatusInfos(statusInfos);
                event.setUserId(userId);
                event.setType("NDK");
                // The native stack becomes a single StackInfo whose message repeats the summary.
                StackInfo stackInfo = new StackInfo();
                stackInfo.setMessage(crashLog);
                stackInfo.setStack(info.getStack());
                ArrayList<StackInfo> stackInfos = new ArrayList<>();
                stackInfos.add(stackInfo);
                event.setStack(stackInfos);
                CrashRequest request = new CrashRequest(context);
                request.fillEventInfo(eventBody);
                CrashUploader.instance.uploadFile(context, request, file);
            }

            // delete outdated cache
            CrashFileStore outStore = (CrashFileStore) CrashStore.INSTANCE;
            List<File> outCaches = outStore.listCrashFiles(context, true, outStore.getCrashDir(context));
            // With 13 files the loop deletes indexes 0 to 2, leaving 10. With 10 or fewer files
            // the bound is zero or negative, so nothing is deleted. Which files go depends on the
            // order in which the list comes back.
            final int outCacheNum = 10;
            for (int i = 0; i < outCaches.size() - outCacheNum; ++i) {
                boolean deleteResult = outCaches.get(i).delete();
                if (!deleteResult) {
                    Logger.e("UploadFile", "delete file failed");
                }
            }

            // Reloaded, so native files already deleted above as unparsable are not counted.
            nativeCrash = new AGConnectNativeCrash(context);
            List<File> outNativeFiles = nativeCrash.loadFile(context, false);
            for (int i = 0; i < outNativeFiles.size() - outCacheNum; ++i) {
                boolean deleteResult = outNativeFiles.get(i).delete();
                if (!deleteResult) {
                    Logger.e("UploadFile", "delete native file failed");
                }
            }

            // read local crash.
            List<File> localStores;
            LocalStore localStore = LocalStore.instance;
            File file = localStore.getStoreDir(localStore.location);
            // A missing store directory, or one that listFiles cannot read, gives an empty list
            // and the loop does nothing.
            if (file == null) {
                localStores = new ArrayList<>(0);
            } else {
                File[] files = file.listFiles();
                localStores = files == null ? Collections.<File>emptyList() : Arrays.asList(files);
            }
            for (File localFile : localStores) {
                String crashInfo = null;
                try (BufferedSource source = Okio.buffer(Okio.source(localFile))) {
                    crashInfo = source.readUtf8();
                } catch (IOException e) {
                    continue;
                }

                EventBody localEventBody = EventBody.creatByJson(crashInfo);
                if (localEventBody == null) {
                    continue;
                }

                CrashRequest request = new CrashRequest(context);
                request.fillEventInfo(localEventBody);
                CrashUploader.instance.uploadFile(context, request, localFile);
            }
        }
    }
}
