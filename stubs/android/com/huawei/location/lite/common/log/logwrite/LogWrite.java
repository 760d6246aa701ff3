/*
 * Stand-in for HMS Location kit's log writer (not served here): appends entries to the log file,
 * starting a new file when it grows past the size limit and keeping the given number of files.
 * f_3 turns file logging on; it is off until someone sets it.
 */
package com.huawei.location.lite.common.log.logwrite;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogWrite {
    public static volatile boolean f_3;

    /** Writes the entry to folder/name, rolling name to name.1, name.2, ... when full. */
    public void write(a_2 entry, String folder, String name, long maxSize, int files) throws IOException {
        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        File file = new File(dir, name);
        if (maxSize > 0 && file.length() > maxSize) {
            for (int i = Math.max(files - 1, 1); i > 0; i--) {
                File older = new File(dir, name + "." + i);
                File newer = i == 1 ? file : new File(dir, name + "." + (i - 1));
                if (newer.exists()) {
                    older.delete();
                    newer.renameTo(older);
                }
            }
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH).format(new Date(entry.time));
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(time + " " + entry.level + "/" + entry.tag + ": " + entry.message + "\n");
        }
    }
}
