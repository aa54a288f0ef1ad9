package http;

import app.socket.TransportException;

/**
 * Connection failure with an error code (e.g. 414, 604, 650) that is kept as the
 * TransportException type; it is a TransportException, so callers test for it first.
 */
@SuppressWarnings("serial")
public class ResponseError extends TransportException
{
    public ResponseError(int code, String message) {
        super(code, message);
    }
}
