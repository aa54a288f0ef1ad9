/*
 * Base transport that sends every call to a wrapped transport; subclasses such as BridgeTransport
 * override only what they need. The wrapped field is public and not final. close, flush and isOpen
 * treat a null wrapped transport as closed or as nothing to do. The buffer methods, read, readAll
 * and write call it without a check.
 */
package transport;

import app.socket.Transport;
import app.socket.TransportException;

public abstract class ForwardingTransport extends Transport
{
    public Transport wrapped;

    public ForwardingTransport(Transport wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void close() {
        // Nothing to release when no transport is wrapped.
        if ( this.wrapped == null ) {
            return;
        }
        try {
            // A failed flush is ignored so the wrapped transport is still closed.
            this.wrapped.flush();
        } catch (Exception ex) { }
        this.wrapped.close();
    }

    @Override
    public final void consumeBuffer(int value) {
        // The buffer methods have no null check, unlike close, flush and isOpen.
        this.wrapped.consumeBuffer(value);
    }

    @Override
    public void flush() {
        if ( this.wrapped == null ) {
            return;
        }
        this.wrapped.flush();
    }

    @Override
    public final byte[] getBuffer() {
        return this.wrapped.getBuffer();
    }

    @Override
    public final int getBufferPosition() {
        return this.wrapped.getBufferPosition();
    }

    @Override
    public final int getBytesRemainingInBuffer() {
        return this.wrapped.getBytesRemainingInBuffer();
    }

    @Override
    public boolean isOpen() {
        if (this.wrapped == null) {
            return false;
        }
        return this.wrapped.isOpen();
    }

    @Override
    public int read(byte[] buffer,int offset, int size) throws TransportException {
        try {
            return this.wrapped.read(buffer, offset, size);
        } catch (TransportException e) {
            // errors of type 4 are reported as -1
            if (e.type_ == 4) {
                return -1;
            }
            else {
                // Any other type is rethrown unchanged.
                throw e;
            }
        }
    }

    @Override
    public int readAll(byte[] buffer,int size) {
        try {
            return this.wrapped.readAll(buffer, size);
        } catch (Exception e) {
            // readAll does not declare TransportException, so it is caught as Exception
            if (e instanceof TransportException && ((TransportException) e).type_ == 4) {
                return -1;
            }
            else {
                throw e;
            }
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int size) {
        this.wrapped.write(buffer, offset, size);
    }
}
