/*
 * Empty final class with no fields or methods, so it carries no behavior.
 */
package best.ldyt.remote.roku_tv.ui.album;

public final class AlbumPlaceholder {
}
