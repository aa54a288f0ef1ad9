package message;

/**
 * Envelope that starts a message in a protocol's stream; the header protocols carry none and
 * answer an empty one.
 */
public final class MessageBuffer {
    /** The called method's name. */
    public String name;
    /** The message type (call, reply, exception or oneway). */
    public byte type;
    /** The sequence id that pairs a reply with its call. */
    public int seqid;
}
