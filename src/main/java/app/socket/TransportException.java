/*
 * Transport-layer exception that carries an integer type_ next to the usual message and cause;
 * every constructor without a type argument sets it to 0.
 */
package app.socket;

import app.exceptions.LayerException;

public class TransportException extends LayerException {
    /**
     * Callers in this package use 1 for failed open or stream setup and 6 for accepting on a
     * closed server socket.
     */
    public final int type_;

    public TransportException(int type) {
        this.type_ = type;
    }

    public TransportException(int type, String message) {
        super(message);
        this.type_ = type;
    }

    public TransportException(String message) {
        super(message);
        this.type_ = 0;
    }

    public TransportException(int type, Throwable cause) {
        super(cause);
        this.type_ = type;
    }

    public TransportException(Exception cause) {
        super(cause);
        this.type_ = 0;
    }

    public TransportException(int type, String message, Exception cause) {
        super(message, cause);
        this.type_ = type;
    }

    public TransportException(String message, Exception cause) {
        super(message, cause);
        this.type_ = 0;
    }
}
