package androidx.constraintlayout.core.utils;

import java.io.File;
import java.util.Comparator;

/** Orders files for the cache trimmer; kind 1 (the one in use) puts the least recently modified first. */
public final class a_2 implements Comparator<File> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(File a, File b) {
        return Long.compare(a.lastModified(), b.lastModified());
    }
}
