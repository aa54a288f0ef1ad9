package protocol;

/**
 * Header of a set in a protocol's stream; the header protocols pass it by without reading it.
 */
public final class SetHeader {
    public byte elemType;
    public int size;
}
