package protocol;

/**
 * Header of a map in a protocol's stream; the header protocols pass it by without reading it.
 */
public final class MapHeader {
    public byte keyType;
    public byte valueType;
    public int size;
}
