/*
 * Reads the first line of an HTTP message into the header stream. mode 0 parses a request; any
 * other mode parses a response. It returns the state from which HeaderProtocol.readHeaderBody
 * continues toward the blank line. Format errors raise StreamEndException carrying the bad byte,
 * ProtocolException, or ResponseError 414 for a request target that is too long.
 */
package transport;

import http.ResponseError;
import java.io.ByteArrayOutputStream;
import protocol.ProtocolException;
import app.socket.Transport;

public final class HttpHeaderProtocol extends HeaderProtocol
{
    public final int mode;
    
    public HttpHeaderProtocol(Transport wrapped,int mode) {
        super(wrapped);
        this.mode = mode;
    }

    @Override
    public final int readHeaderLine(ByteArrayOutputStream buffer) 
        throws ProtocolException, ResponseError
    {
        int state = 0;
        switch (this.mode) {
        case 0:
            ((Transport) this.transport).readAll(this.buffer, 1);
            // Only a first byte of P or G is accepted, the starts of POST and GET.
            if ( (this.buffer[0] == 'P') || (this.buffer[0] == 'G')) {
                buffer.write(this.buffer,0,1);
            }
            else {
                throw new StreamEndException("HTTP request must start with POST or GET", this.buffer[0]);
            }
            int offset = 0;
            int ticks = 0;
            // Reads up to the second space, the one after the request target. Example "GET /a
            // HTTP/1.1": after G, the loop reads "ET /a " in 6 steps.
            while ( offset != 2 )
            {
                ((Transport) this.transport).readAll(this.buffer,1);
                if ( this.buffer[0]==' '){
                    offset++;
                }
                buffer.write(this.buffer,0,1);
                ticks++;
                // More than 264 bytes before the second space gives a 414 error.
                if ( ticks > 264)
                {
                    throw new ResponseError(414,"URI too long when reading HTTP header");
                }
            }
            ((Transport) this.transport).readAll(this.buffer,8);
            buffer.write(this.buffer,0,8);
            state = 0;
            break;
        default:
            ((Transport) this.transport).readAll(this.buffer, 1);
            if ( this.buffer[0] == 72) {
                buffer.write(this.buffer,0,1);
            }
            else {
                throw new StreamEndException("Response header must start with HTTP", this.buffer[0]);
            }
            ((Transport) this.transport).readAll(this.buffer,8);
            buffer.write(this.buffer,0,8);
            
            state = 0;
            // Reads the rest of the status line, at most 8191 bytes, stopping at the first CR LF.
            for (int i = 1;i < 0x2000;i++)
            {
                ((Transport) this.transport).readAll(this.buffer, 1);
                buffer.write(this.buffer,0,1);
                switch ( state )
                {
                case 1:
                    if ( this.buffer[0] == 10 ) {
                        // State 2 tells readHeaderBody that one CR LF is consumed, so the next CR
                        // LF ends the header.
                        return 2;
                    }
                    else {
                        state = 0;
                    }
                    break;
                case 0:
                    if (this.buffer[0]==13) {
                        state = 1;
                    }
                    break;
                default:
                    throw new ProtocolException("Unknown state reading header.");
                }
            }
            throw new ProtocolException("Response header text too long");
        }
        return state;
    }
}
