/*
 * Serialization error for an unknown field, optionally built from its index.
 */
package serialization

import kotlinx.serialization.SerializationException

public open class UnknownFieldException(message: String) : SerializationException(message) {
  public constructor(index: Int) : this("An unknown field for index $index")
}
