/*
 * Lists four media kinds in declaration order, with a Kotlin EnumEntries view built once from
 * values().
 */
package best.ldyt.remote.roku_tv.bean;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

public enum MediaType {
    IMAGE,
    VIDEO,
    AUDIO,
    TITLE;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
