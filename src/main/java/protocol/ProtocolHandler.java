/*
 * Declares the read and write operations a concrete protocol must supply. The transport goes to
 * app.protocol.ProtocolHandler, and the kind number the constructor receives is stored here.
 * Writes take the header objects and reads return them, so a caller writes a header, then the
 * contents, then the matching End call, and reads back in the same order. Every method may throw
 * LayerException when the transport fails or the data is malformed.
 */
package protocol;

import app.exceptions.LayerException;
import app.socket.Transport;
import message.MessageBuffer;

/**
 * A protocol over one transport in the shape of Thrift's TProtocol: the read and write calls for
 * messages, fields, collections and values. Subclasses such as HeaderProtocol implement them.
 */
public abstract class ProtocolHandler extends app.protocol.ProtocolHandler
{
    /**
     * The kind of protocol its subclass gives (6 for the header protocols); only kept here.
     */
    public final int kind;

    /**
     * The transport goes to the parent constructor; BasicProtocol passes kind 1 here.
     */
    public ProtocolHandler(Transport transport, int kind) {
        super(transport);
        this.kind = kind;
    }

    public abstract void writeMessageEnd() throws LayerException;

    public abstract void writeStructEnd() throws LayerException;

    public abstract void writeFieldBegin(FieldHeader field) throws LayerException;

    public abstract void writeFieldEnd() throws LayerException;

    public abstract void writeFieldStop() throws LayerException;

    public abstract void writeMapBegin(MapHeader map) throws LayerException;

    public abstract void writeMapEnd() throws LayerException;

    public abstract void writeListBegin(ListHeader list) throws LayerException;

    public abstract void writeListEnd() throws LayerException;

    public abstract void writeSetBegin(SetHeader set) throws LayerException;

    public abstract void writeSetEnd() throws LayerException;

    public abstract void writeBool(boolean b) throws LayerException;

    public abstract void writeI16(short i16) throws LayerException;

    public abstract void writeI32(int i32) throws LayerException;

    public abstract void writeString(String str) throws LayerException;

    /**
     * Returns a new MessageBuffer carrying the name, the type and the seqid a caller uses to pair
     * a reply with its call.
     */
    public abstract MessageBuffer readMessageBegin() throws LayerException;

    public abstract void readMessageEnd() throws LayerException;

    /**
     * Callers keep calling readFieldBegin until it returns type 0, the stop byte that
     * writeFieldStop writes.
     */
    public abstract FieldHeader readFieldBegin() throws LayerException;

    public abstract void readFieldEnd() throws LayerException;

    public abstract MapHeader readMapBegin() throws LayerException;

    public abstract void readMapEnd() throws LayerException;

    public abstract ListHeader readListBegin() throws LayerException;

    public abstract void readListEnd() throws LayerException;

    /**
     * Returns a ListHeader; BasicProtocol reads a sequence exactly as it reads a list.
     */
    public abstract ListHeader readSequenceBegin() throws LayerException;

    public abstract void readSequenceEnd() throws LayerException;

    public abstract SetHeader readSetBegin() throws LayerException;

    public abstract void readSetEnd() throws LayerException;

    public abstract boolean readBool() throws LayerException;

    public abstract byte readByte() throws LayerException;

    public abstract short readI16() throws LayerException;

    public abstract int readI32() throws LayerException;

    public abstract long readI64() throws LayerException;

    public abstract double readDouble() throws LayerException;

    public abstract String readString() throws LayerException;

    /**
     * In BasicProtocol this reads the same length prefix as readString but returns the raw bytes
     * without UTF-8 decoding.
     */
    public abstract byte[] readBinary() throws LayerException;
}
