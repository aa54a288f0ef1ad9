@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package support

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull

/**
 * Serializer look-ups of kotlinx.serialization used by the lookup lambdas in package serialization.
 */
object SerializerResolution {

  fun serializerForClass(clazz: KClass<*>): KSerializer<*>? = clazz.serializerOrNull()

  fun nullableOf(serializer: KSerializer<*>): KSerializer<*> = (serializer as KSerializer<Any>).nullable

  /**
   * Serializers for the type arguments; null if one is missing and [failOnMissing] is false.
   */
  fun serializersForTypes(module: SerializersModule, types: List<KType>, failOnMissing: Boolean): List<KSerializer<Any?>>? =
    if (failOnMissing) types.map { module.serializer(it) }
    else types.map { module.serializerOrNull(it) ?: return null }

  /**
   * Serializer of [clazz] built from its type argument serializers; [elementClassifier] names the
   * element class of an array.
   */
  fun parametrizedSerializer(clazz: KClass<*>, serializers: List<KSerializer<Any?>>, elementClassifier: () -> KClassifier?): KSerializer<*>? =
    try {
      SerializersModule {}.serializer(clazz, serializers, false)
    } catch (e: kotlinx.serialization.SerializationException) {
      null
    }
}
