package app.exceptions;

/**
 * Checked failure of a transport or protocol layer; subclasses add their own type code.
 */
public class LayerException extends Exception {
    public LayerException() {
    }

    public LayerException(String message) {
        super(message);
    }

    public LayerException(Throwable cause) {
        super(cause);
    }

    public LayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
