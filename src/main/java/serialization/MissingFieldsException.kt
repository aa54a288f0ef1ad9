package serialization

import kotlinx.serialization.SerializationException

/**
 * Exception that carries the names of the missing fields.
 */
public class MissingFieldsException : SerializationException {

    public val missingFields: List<String>

    /**
     * The cause must be another MissingFieldsException or null.
     */
    public constructor(missingFields: List<String>, message: String?, cause: MissingFieldsException?) : super(
        message,
        cause
    ) {

        this.missingFields = missingFields
    }
}
