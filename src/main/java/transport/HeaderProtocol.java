/*
 * Protocol that carries plain header text. Only readString, writeString and readMessageBegin do
 * real work. Typed reads and writes throw ProtocolException, structure reads return null, and
 * markers do nothing. readString gets the first line from the subclass's readHeaderLine. It then
 * passes that method's returned state to readHeaderBody, which copies bytes up to the blank line
 * that ends the header.
 */
package transport;

import protocol.ProtocolHandler;
import app.exceptions.LayerException;
import http.ResponseError;
import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import message.MessageBuffer;
import protocol.FieldHeader;
import protocol.ListHeader;
import protocol.MapHeader;
import protocol.ProtocolException;
import protocol.SetHeader;
import app.socket.Transport;

/**
 * Protocol that only reads and writes raw header text; structured values are rejected.
 */
public abstract class HeaderProtocol extends ProtocolHandler
{
    /**
     * Scratch buffer for transport reads. It is 8 bytes because HttpHeaderProtocol reads 8 bytes
     * into it at once; the rest of the reads use byte 0. It is kept between calls.
     */
    public final byte[] buffer = new byte[8];

    public HeaderProtocol(Transport wrapped) {
        super(wrapped,6);
    }
    
    /**
     * Reads the first header line into the stream and returns the parser state
     * from which readHeaderBody continues.
     */
    public abstract int readHeaderLine(ByteArrayOutputStream buffer)
            throws ProtocolException, ResponseError;

    @Override
    public final FieldHeader readFieldBegin() {
        // Returns null instead of a field header; the other structure reads below also return
        // null.
        return null;
    }

    @Override
    public final short readI16() {
        // Thrown through sneakyThrow because the overridden method declares no ProtocolException.
        throw sneakyThrow(new ProtocolException("Cannot read i16 from headers"));
    }

    @Override
    public final int readI32() {
        throw sneakyThrow(new ProtocolException("Cannot read i32 from headers"));
    }

    @Override
    public final long readI64() {
        throw sneakyThrow(new ProtocolException("Cannot read i64 from headers"));
    }

    @Override
    public final ListHeader readListBegin() {
        return null;
    }

    @Override
    public final MapHeader readMapBegin() {
        return null;
    }

    @Override
    public final SetHeader readSetBegin() {
        return null;
    }

    @Override
    public final ListHeader readSequenceBegin() {
        return null;
    }

    @Override
    public final String readString() throws ProtocolException, ResponseError
    {
        String s;
        try
        {
            // Initial capacity only; the stream grows for longer headers.
            final ByteArrayOutputStream buffer = new ByteArrayOutputStream(200);
            // The returned state tells readHeaderBody how much of the terminating CR LF CR LF has
            // already been consumed.
            final int count = readHeaderLine(buffer);
            readHeaderBody(buffer,count);
            // Decodes the whole header, first line included, as one UTF-8 string.
            s = buffer.toString("UTF-8");
        }
        catch (UnsupportedEncodingException ueex)
        {
            throw sneakyThrow(new LayerException("JVM does not support UTF-8"));
        }
        catch (LayerException lex)
        {
            // readHeaderBody declares the wider LayerException
            throw sneakyThrow(lex);
        }
        return s;
    }

    /**
     * Copies bytes into the stream until an empty line (CR LF CR LF) ends the header.
     */
    public final void readHeaderBody(ByteArrayOutputStream buffer,int state)
        throws LayerException
    {
        int count = 0;
        // Caps the body at 8192 bytes read by this method; bytes taken by readHeaderLine do not
        // count.
        while ( count++ < 0x2000 )
        {
            ((Transport) this.transport).readAll(this.buffer, 1);
            buffer.write(this.buffer,0,1);
            // States: 0 waits for CR, 1 has CR, 2 has CR LF, 3 has CR LF CR. Example "a\r\n\r\n":
            // a stays 0, CR goes to 1, LF to 2, CR to 3, LF returns. Every byte, the last LF
            // included, is written to the stream first.
            switch (state)
            {
            case 1:
                if ( this.buffer[0] == 10 ) {
                    state = 2;
                }
                else {
                    // A second CR in state 1 or 3 resets to 0 rather than counting as a new CR.
                    state = 0;
                }
                break;
            case 2:
                if ( this.buffer[0] == 13 ) {
                    state = 3;
                }
                else {
                    state = 0;
                }
                break;
            case 0:
                if ( this.buffer[0] == 13 ) {
                    state = 1;
                }
                break;
            case 3:
                if ( this.buffer[0] == 10 ) {
                    return;
                }
                else {
                    state = 0;
                }
                break;
            default:
                throw new LayerException("Unknown state reading header");
            }
        }
        // Reached when 8192 bytes pass without the blank line.
        throw new ProtocolException("Header data too long.");
    }

    @Override
    public final MessageBuffer readMessageBegin(){
        // A fresh empty buffer on each call; nothing is read from the transport.
        return new MessageBuffer();
    }

    @Override
    public final void writeBool(boolean flag) throws ProtocolException {
        // Typed writes throw; only writeString puts bytes on the transport.
        throw new ProtocolException("Cannot write boolean to headers");
    }

    @Override
    public final void writeFieldBegin(FieldHeader wfield) {
    }

    @Override
    public final byte[] readBinary() throws ProtocolException {
        throw new ProtocolException("Cannot read binary data from headers");
    }

    @Override
    public final boolean readBool() {
        throw sneakyThrow(new ProtocolException("Cannot read boolean from headers"));
    }

    @Override
    public final byte readByte() throws ProtocolException {
        throw new ProtocolException("Cannot read byte from headers");
    }

    @Override
    public final void writeI16(short word0) throws ProtocolException {
        throw new ProtocolException("Cannot write i16 to headers");
    }

    @Override
    public final void writeI32(int i) throws ProtocolException {
        throw new ProtocolException("Cannot write i32 to headers");
    }

    @Override
    public final double readDouble() {
        readI64();
        // readI64 always throws, so this is never reached
        throw null;
    }

    @Override
    public final void readFieldEnd() {
    }

    @Override
    public final void readListEnd() {
    }

    @Override
    public final void readMapEnd() {
    }

    @Override
    public final void readSetEnd() {
    }

    @Override
    public final void readSequenceEnd() {
    }

    @Override
    public final void readMessageEnd() {
    }

    @Override
    public final void writeFieldStop() {
    }

    @Override
    public final void writeListBegin(ListHeader wlist) {
    }

    @Override
    public final void writeListEnd() {
    }

    @Override
    public final void writeMapBegin(MapHeader wmap) {
    }

    @Override
    public final void writeMapEnd() {
    }

    @Override
    public final void writeSetBegin(SetHeader wset) {
    }

    @Override
    public final void writeSetEnd() {
    }

    @Override
    public final void writeString(String msg) {
        try
        {
            // Counts chars before encoding, so the byte count can be larger: 8192 characters of 3
            // UTF-8 bytes each send 24576 bytes. A null msg throws NullPointerException here.
            if ( msg.length() > 0x2000 ) {
                throw sneakyThrow(new LayerException("String write contains more than max chars. Size:"+msg.length()+". Max:8192"));
            }
            // Written raw with no length prefix or terminator; any CR LF must already be in msg.
            byte[] data = msg.getBytes("UTF-8");
            ((Transport) this.transport).write(data, 0, data.length);
        }
        catch (UnsupportedEncodingException ueex)
        {
            throw sneakyThrow(new LayerException("JVM does not support UTF-8"));
        }
    }

    @Override
    public final void writeMessageEnd() {
    }

    @Override
    public final void writeStructEnd() {
    }

    @Override
    public final void writeFieldEnd() {
    }

    // rethrows a checked exception that the overridden signature does not declare
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
