/*
 * Casts both arguments to File and ranks them by lastModified, returning -1 when the first file is
 * the more recent.
 */
package app.tilecache;

import java.io.File;
import java.util.Comparator;

// Orders files newest first.
public class FileAgeComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {

        File file1 = (File) o1;
        File file2 = (File) o2;

        // The sign of the long difference maps to -1, 0 or 1, so it is never narrowed to an int.
        long diff = file1.lastModified() - file2.lastModified();
        if (diff > 0)
            return -1;
        else if (diff == 0)
            return 0;
        else
            return 1;
    }
}
