/*
 * Keeps user metadata as a string map plus a user id, hands both to a UserMetadataManager as
 * StatusInfo entries, and writes that manager's JSON to a temp file in a per-app directory under
 * the files directory. The map, manager and context are public fields set from outside and must be
 * non-null before syncToManager or writeToFile runs. The file holds the manager's state, so
 * syncToManager must run first for map changes to reach disk. A shared store is exposed as a
 * static field, and synchronized methods lock on the store object.
 */
package crash.metadata;

import android.content.Context;

import com.huawei.agconnect.common.api.Logger;
import com.huawei.agconnect.crash.internal.bean.StatusInfo;
import com.huawei.agconnect.crash.internal.log.UserMetadataManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import core.AppInstance;
import okio.BufferedSink;
import okio.Okio;

public class UserMetadataStore {

    public static UserMetadataStore instance = new UserMetadataStore();
    public Map<String, String> metadata;
    public UserMetadataManager metadataManager;
    public Context context;
    public String userId;

    public static String getTempFileName(Context context) {
        return "AGConnect-usermetadata_" + MetadataFileSuffix.get(context) + ".temp";
    }

    public static File getMetadataDir(Context context) {
        String appId = AppInstance.getInstance().getAppId();
        // One directory per app id; mkdir creates only this last level, so the files directory
        // itself must already exist.
        File metadataDir = new File(context.getFilesDir(), ".AGCCrashUserMetadata_" + appId);
        if (!metadataDir.exists() || !metadataDir.isDirectory()) {
            // Returns null when creation fails, which includes a plain file already occupying the
            // path.
            if (!metadataDir.mkdir()) {
                Logger.e("UserMetadata", "create dir failed");
                return null;
            }
        }
        return metadataDir;
    }

    public final String trimValue(String value) {
        if (value == null) {
            return "";
        }
        String res = value.trim();
        // Trimming comes before the cap: a value of 1500 characters with surrounding spaces keeps
        // its first 1024 characters once trimmed.
        if (res.length() > 1024) {
            res = res.substring(0, 1024);
        }
        return res;
    }

    public synchronized List<StatusInfo> getStatusInfos() {
        List<StatusInfo> statusInfos = new ArrayList<>();
        // Builds a new list on each call, with one StatusInfo per map entry in the map's iteration
        // order.
        for (Map.Entry<String, String> metadata : metadata.entrySet()) {
            StatusInfo statusInfo = new StatusInfo();
            statusInfo.setKey(metadata.getKey());
            statusInfo.setValue(metadata.getValue());
            statusInfos.add(statusInfo);
        }
        return statusInfos;
    }

    public final synchronized void syncToManager() {
        String userId = this.userId;
        List<StatusInfo> statusInfos = getStatusInfos();
        metadataManager.setStatusInfos(statusInfos);
        metadataManager.setUserId(userId);
    }

    // Writes the manager's JSON form into the temp file of the metadata directory.
    public final synchronized void writeToFile() {
        BufferedSink source = null;
        File metadataDir = getMetadataDir(context);
        String fileName = getTempFileName(context);
        File metadataFile = new File(metadataDir, fileName);
        try {
            // Opening the sink replaces any earlier temp file and throws FileNotFoundException if
            // the file cannot be opened.
            source = Okio.buffer(Okio.sink(metadataFile));
            String str = metadataManager.toJsonString();
            source.writeString(str, Charset.defaultCharset());
        } catch (FileNotFoundException e) {
            Logger.e("UserMetadata", "FileNotFoundException");
        } catch (IOException e) {
            Logger.e("UserMetadata", "IOException");
        } finally {
            if (source != null) {
                try {
                    // Closing also flushes the buffer, so a failure here can leave the JSON only
                    // partly written.
                    source.close();
                } catch (IOException e) {
                    Logger.e("UserMetadata", "write metadata to file failed");
                }
            }
        }
    }

}
