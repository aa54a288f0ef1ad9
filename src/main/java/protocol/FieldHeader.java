package protocol;

/**
 * Header of one struct field in a protocol's stream; the header protocols pass it by without
 * reading it.
 */
public final class FieldHeader { }
