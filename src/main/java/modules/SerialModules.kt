package modules

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * The module the serializer look-ups resolve in (kotlinx.serialization's empty module).
 */
object SerialModules {
  val defaultModule: SerializersModule = EmptySerializersModule()
}
