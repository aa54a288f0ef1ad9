package app.registry;

import android.util.SparseArray;

/**
 * The data-binding BR ids of the lib_roku_ecp module and their names, as its DataBinderMapperImpl
 * reads them. The module binds no variables, so only "_all" (0) is listed.
 */
public abstract class BindingBrIds {
    public static final SparseArray<String> entries = new SparseArray<>(1);

    static {
        entries.put(0, "_all");
    }
}
