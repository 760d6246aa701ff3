/*
 * Tests the fixed SdmPaths.sdmFilePath for existence and logs the result, and deletes whatever
 * path is passed in.
 */
package app.storage;

import java.io.File;

import paths.SdmPaths;
import config.SdmConfig;
import logging.AppLogger;

public class SdmFileManager {

    private static final String TAG = "SdmFileManager";

    public SdmConfig config;
    public String filePath;

    public boolean isFileExist() {
        File file = new File(SdmPaths.sdmFilePath);
        AppLogger.e(TAG, "the file isFileExist is " + file.exists());
        return file.exists();
    }

    /**
     * Returns false rather than throwing when the file is missing or cannot be removed.
     */
    public final boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return file.delete();
    }

}
