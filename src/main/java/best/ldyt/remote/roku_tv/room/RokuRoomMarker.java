/*
 * Declares an empty final class with no fields or methods in the room package.
 */
package best.ldyt.remote.roku_tv.room;

public final class RokuRoomMarker {
}
