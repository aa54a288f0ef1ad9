/*
 * Encodes and decodes one primitive at a time over the transport. Each write fills the shared
 * 8-byte buf and hands a slice of it to transport.write. Each read has transport.readAll fill buf,
 * then rebuilds the value big-endian. Container headers are one or two type bytes followed by an
 * i32 size, a field header is a type byte then an i16 id, and every End call writes or reads
 * nothing. Because buf is a single field, one instance must not be used from two threads at once.
 */
package protocol;

import app.exceptions.LayerException;
import app.socket.Transport;
import message.MessageBuffer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * The binary protocol in the shape of Thrift's TBinaryProtocol: values are written big-endian at
 * fixed width, strings and binaries with a 4-byte length before them. With strictRead a message
 * must start with the versioned header; strictWrite is only kept.
 */
public final class BasicProtocol extends ProtocolHandler
{
    /**
     * VERSION_MASK keeps the top two bytes of a message's first i32. VERSION_1 has the sign bit
     * set, so a versioned header always reads as a negative number.
     */
    public static final int VERSION_MASK = 0xffff0000;
    public static final int VERSION_1 = 0x80010000;

    public final boolean strictRead;
    public final boolean strictWrite;
    /**
     * Scratch buffer sized for readI64's 8 bytes; every primitive read and write passes through
     * it.
     */
    private final byte[] buf = new byte[8];

    public BasicProtocol(Transport transport, boolean strictRead, boolean strictWrite) {
        // kind 1 marks the binary protocol
        super(transport, 1);
        this.strictRead = strictRead;
        this.strictWrite = strictWrite;
    }

    private void writeByte(byte b) {
        buf[0] = b;
        transport.write(buf, 0, 1);
    }

    @Override
    public final void writeMessageEnd() { }

    @Override
    public final void writeStructEnd() { }

    @Override
    public final void writeFieldBegin(FieldHeader field) {
        // On the wire this is one type byte, then the id as a big-endian i16, 3 bytes in all.
        writeByte(field.type);
        writeI16(field.id);
    }

    @Override
    public final void writeFieldEnd() { }

    @Override
    public final void writeFieldStop() {
        // A lone zero type byte ends a struct; readFieldBegin recognises it and reads no id after
        // it.
        writeByte((byte) 0);
    }

    @Override
    public final void writeMapBegin(MapHeader map) {
        // A map header takes 6 bytes: key type, value type, then the i32 entry count.
        writeByte(map.keyType);
        writeByte(map.valueType);
        writeI32(map.size);
    }

    @Override
    public final void writeMapEnd() { }

    @Override
    public final void writeListBegin(ListHeader list) {
        writeByte(list.elemType);
        writeI32(list.size);
    }

    @Override
    public final void writeListEnd() { }

    @Override
    public final void writeSetBegin(SetHeader set) {
        writeByte(set.elemType);
        writeI32(set.size);
    }

    @Override
    public final void writeSetEnd() { }

    @Override
    public final void writeBool(boolean b) {
        // true is written as 1. readBool treats only 1 as true, so any other byte reads back as
        // false.
        writeByte(b ? (byte) 1 : (byte) 0);
    }

    @Override
    public final void writeI16(short i16) {
        // High byte first; for example, 0x0102 goes out as bytes 01 then 02.
        buf[0] = (byte) (i16 >> 8);
        buf[1] = (byte) i16;
        transport.write(buf, 0, 2);
    }

    @Override
    public final void writeI32(int i32) {
        // The shifts take bytes from most to least significant; for example, -1 goes out as ff ff
        // ff ff.
        buf[0] = (byte) (i32 >> 24);
        buf[1] = (byte) (i32 >> 16);
        buf[2] = (byte) (i32 >> 8);
        buf[3] = (byte) i32;
        transport.write(buf, 0, 4);
    }

    @Override
    public final void writeString(String str) {
        // The length prefix is the UTF-8 byte count, not the char count: "é" is one char but
        // writes length 2 and then two bytes. A null str throws NullPointerException before
        // anything is written.
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        writeI32(bytes.length);
        transport.write(bytes, 0, bytes.length);
    }

    /**
     * A versioned header carries the type in its low byte; an old one starts with the name's
     * length, which strictRead refuses.
     */
    @Override
    public final MessageBuffer readMessageBegin() throws LayerException {
        MessageBuffer message = new MessageBuffer();
        // The first i32 decides the header form: a negative value means a versioned header, while
        // zero or positive is the name's length in an old one.
        int size = readI32();
        if (size < 0) {
            // For example, 0x80010001 masks to 0x80010000 and passes, giving type 1; 0x80020001
            // masks to 0x80020000 and throws.
            if ((size & VERSION_MASK) != VERSION_1) {
                throw new ProtocolException("Bad version in readMessageBegin");
            }
            message.type = (byte) (size & 0xff);
            message.name = readString();
        } else {
            if (strictRead) {
                throw new ProtocolException("Missing version in readMessageBegin, old client?");
            }
            // The old layout has the name bytes first and the type byte after them, so the reads
            // follow wire order.
            message.name = readStringBody(size);
            message.type = readByte();
        }
        // Both header forms end with the i32 seqid.
        message.seqid = readI32();
        return message;
    }

    @Override
    public final void readMessageEnd() { }

    @Override
    public final FieldHeader readFieldBegin() throws LayerException {
        FieldHeader field = new FieldHeader();
        field.type = readByte();
        // the stop byte has no id after it
        field.id = field.type == 0 ? 0 : readI16();
        return field;
    }

    @Override
    public final void readFieldEnd() { }

    @Override
    public final MapHeader readMapBegin() throws LayerException {
        MapHeader map = new MapHeader();
        map.keyType = readByte();
        map.valueType = readByte();
        map.size = readI32();
        return map;
    }

    @Override
    public final void readMapEnd() { }

    @Override
    public final ListHeader readListBegin() throws LayerException {
        byte elemType = readByte();
        // The type byte comes before the i32 size on the wire, just as writeListBegin puts them.
        return new ListHeader(elemType, readI32());
    }

    @Override
    public final void readListEnd() { }

    /**
     * A sequence is laid out as a list is.
     */
    @Override
    public final ListHeader readSequenceBegin() throws LayerException {
        return readListBegin();
    }

    @Override
    public final void readSequenceEnd() { }

    @Override
    public final SetHeader readSetBegin() throws LayerException {
        SetHeader set = new SetHeader();
        set.elemType = readByte();
        set.size = readI32();
        return set;
    }

    @Override
    public final void readSetEnd() { }

    @Override
    public final boolean readBool() throws LayerException {
        return readByte() == 1;
    }

    @Override
    public final byte readByte() throws LayerException {
        transport.readAll(buf, 1);
        return buf[0];
    }

    @Override
    public final short readI16() throws LayerException {
        transport.readAll(buf, 2);
        // Each byte is masked with 0xff before shifting, so a byte above 0x7f doesn't sign-extend
        // ones into the high bits. The cast then keeps the low 16 bits.
        return (short) (((buf[0] & 0xff) << 8) | (buf[1] & 0xff));
    }

    @Override
    public final int readI32() throws LayerException {
        transport.readAll(buf, 4);
        // For example, bytes 00 00 01 00 give 256, and ff ff ff ff gives -1.
        return ((buf[0] & 0xff) << 24) | ((buf[1] & 0xff) << 16) | ((buf[2] & 0xff) << 8) | (buf[3] & 0xff);
    }

    @Override
    public final long readI64() throws LayerException {
        transport.readAll(buf, 8);
        long value = 0;
        for (int i = 0; i < 8; i++) {
            // Each of the eight rounds shifts in one byte, most significant first, so the first
            // byte ends up in bits 56 to 63.
            value = (value << 8) | (buf[i] & 0xff);
        }
        return value;
    }

    @Override
    public final double readDouble() throws LayerException {
        // Reinterprets the i64's bits as an IEEE 754 double, so a double's wire form is its raw 8
        // bytes in big-endian order.
        return Double.longBitsToDouble(readI64());
    }

    @Override
    public final String readString() throws LayerException {
        return readStringBody(readI32());
    }

    public final String readStringBody(int size) throws LayerException {
        // Decodes as UTF-8 to match writeString. Malformed bytes become replacement characters
        // rather than an exception.
        return new String(readBytes(size), StandardCharsets.UTF_8);
    }

    @Override
    public final byte[] readBinary() throws LayerException {
        return readBytes(readI32());
    }

    private byte[] readBytes(int size) throws LayerException {
        // A negative size is refused before any read or allocation takes place.
        if (size < 0) {
            throw new ProtocolException("Negative length: " + size);
        }
        // read in pieces so memory grows only with the bytes that actually arrive
        byte[] chunk = new byte[Math.min(size, 8192)];
        ByteArrayOutputStream out = new ByteArrayOutputStream(chunk.length);
        // For example, size 20000 reads 8192, then 8192, then 3616 bytes; size 0 skips the loop
        // and returns an empty array.
        for (int remaining = size; remaining > 0; ) {
            int n = Math.min(remaining, chunk.length);
            // readAll fills the first n bytes of chunk. The last piece may be shorter than chunk,
            // so only n bytes are copied out.
            transport.readAll(chunk, n);
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }
}
