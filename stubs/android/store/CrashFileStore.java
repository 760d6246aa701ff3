/* Stand-in for AGConnect Crash (not served here): crash files kept in the app's files folder. */
package store;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CrashFileStore extends CrashStore {

    public File getCrashDir(Context context) {
        return new File(context.getFilesDir(), "agconnect-crash");
    }

    /** The files in dir, oldest first when sorted is true. */
    public List<File> listCrashFiles(Context context, boolean sorted, File dir) {
        File[] files = dir.listFiles();
        List<File> list = files == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(files));
        if (sorted) {
            list.sort(Comparator.comparingLong(File::lastModified));
        }
        return list;
    }
}
