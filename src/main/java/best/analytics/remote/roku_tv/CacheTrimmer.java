/*
 * Keeps a directory within a byte-size limit and a file-count limit by deleting one file per pass
 * and calling trim again. directory must hold a File, and all three fields must be set before trim
 * runs.
 */
package best.analytics.remote.roku_tv;

import java.io.File;
import java.util.Arrays;

public final class CacheTrimmer {

    public int maxCount;
    public long maxSize;
    public Object directory;

    // Deletes the first file in comparator order and repeats until size and count limits hold.
    public final void trim() {
        File[] list = ((File) this.directory).listFiles();
        // listFiles gives null when the path is not a listable directory, so trimming stops.
        if (list == null) return;
        long totalSize = 0L;
        for (File f : list) totalSize += f.length();
        // Example: files of 40 and 70 bytes with maxSize 100 total 110. One file is deleted, and
        // the recursive call lists the directory again and rechecks.
        if (totalSize > this.maxSize) {
            File oldest = null;
            if (list.length != 0) {
                Arrays.sort(list, new LastModifiedComparator(1));
                oldest = list[0];
            }
            if (oldest != null) oldest.delete();
            this.trim();
        }
        if (list.length > this.maxCount) {
            File oldest = null;
            if (list.length != 0) {
                Arrays.sort(list, new LastModifiedComparator(1));
                oldest = list[0];
            }
            if (oldest != null) oldest.delete();
            this.trim();
        }
    }
}
