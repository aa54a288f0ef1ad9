package message;

/**
 * Envelope that starts a message in a protocol's stream; the header protocols carry none and
 * answer an empty one.
 */
public final class MessageBuffer { }
