package protocol;

/**
 * Header of one struct field in a protocol's stream; the header protocols pass it by without
 * reading it.
 */
public final class FieldHeader {
    /** Type code of the field's value (0 marks the stop after the last field). */
    public byte type;
    /** The field's id within its struct. */
    public short id;
}
