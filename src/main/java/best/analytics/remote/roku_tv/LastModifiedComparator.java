package best.analytics.remote.roku_tv;

import java.io.File;
import java.util.Comparator;

/** Orders files for the cache trimmer; kind 1 (the one in use) puts the least recently modified first. */
public final class LastModifiedComparator implements Comparator<File> {
    public final int kind;

    public LastModifiedComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
