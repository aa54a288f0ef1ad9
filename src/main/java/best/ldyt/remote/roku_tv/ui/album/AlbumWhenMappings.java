/*
 * Built once when the class loads: IMAGE maps to 1, VIDEO to 2 and AUDIO to 3.
 */
package best.ldyt.remote.roku_tv.ui.album;

import best.ldyt.remote.roku_tv.bean.MediaType;

// Maps MediaType ordinals to the case numbers used by switches over MediaType
public abstract class AlbumWhenMappings {
    public static final int[] $SwitchMap$best$ldyt$remote$roku_tv$bean$MediaType;

    static {
        // Any slot not set below stays 0. Each assignment is guarded, so a constant missing from
        // MediaType at run time leaves its slot 0 instead of failing the class load.
        int[] mappings = new int[MediaType.values().length];
        try {
            mappings[MediaType.IMAGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[MediaType.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mappings[MediaType.AUDIO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$best$ldyt$remote$roku_tv$bean$MediaType = mappings;
    }
}
