/*
 * Writes and reads a polymorphic value as a two-element structure. The concrete serializer comes
 * from the serializers module of the encoder or decoder. When writing, the lookup is keyed by
 * baseClass plus the runtime value; when reading, by baseClass plus the serial name read from the
 * stream. Subclasses supply baseClass and the descriptor, and that descriptor has to describe
 * elements 0 and 1, because both methods address it by those indexes.
 */
package internals

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlin.reflect.KClass

/**
 * Base of polymorphic serializers: a value is written as its serial name (element 0) and its
 * content (element 1); the concrete serializer is looked up in the module under [baseClass].
 */
abstract class AbstractPolymorphicSerializer<T : Any> : KSerializer<T> {
    abstract val baseClass: KClass<T>

    override fun serialize(encoder: Encoder, value: T) {
        // The lookup uses the runtime value, so a subclass not registered in the module fails here
        // before any structure is begun.
        val actual = encoder.serializersModule.getPolymorphic(baseClass, value)
            ?: throw SerializationException(
                "Class '${value::class.simpleName}' is not registered for polymorphic serialization in the scope of '${baseClass.simpleName}'."
            )
        encoder.encodeStructure(descriptor) {
            // The serial name goes first because deserialize needs it to choose a serializer
            // before it can read element 1.
            encodeStringElement(descriptor, 0, actual.descriptor.serialName)
            @Suppress("UNCHECKED_CAST")
            encodeSerializableElement(descriptor, 1, actual as SerializationStrategy<T>, value)
        }
    }

    override fun deserialize(decoder: Decoder): T = decoder.decodeStructure(descriptor) {
        var name: String? = null
        var value: Any? = null
        while (true) {
            // Elements are taken in whatever order the decoder reports them; DECODE_DONE is the
            // only way out of the loop.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> name = decodeStringElement(descriptor, index)
                1 -> {
                    // If the content arrives before the name, there is no serializer to choose
                    // yet, so this fails with IllegalArgumentException.
                    val typeName = requireNotNull(name) { "Cannot read polymorphic value before its type token" }
                    val serializer = serializersModule.getPolymorphic(baseClass, typeName)
                        ?: throw SerializationException(
                            "Serializer for subclass '$typeName' is not found in the polymorphic scope of '${baseClass.simpleName}'."
                        )
                    value = decodeSerializableElement(descriptor, index, serializer)
                }
                else -> throw SerializationException("Invalid index in polymorphic deserialization of ${name ?: "unknown class"}: $index")
            }
        }
        // A stream that has a name but no content element leaves value null and fails here. A
        // repeated element simply overwrites the one read before it.
        @Suppress("UNCHECKED_CAST")
        requireNotNull(value) { "Polymorphic value has not been read for class $name" } as T
    }
}
