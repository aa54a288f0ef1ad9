package serialization

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer
import modules.SerialModules
import support.SerializerResolution

/**
 * Looks up the serializer of a class with the given type arguments.
 * Variant 0 returns it as is, any other variant returns its nullable form.
 */
class ElementKind(val variant: Int) : Lambda<KSerializer<*>?>(2),
  Function2<KClass<*>, List<KType>, KSerializer<*>?> {

  override fun invoke(
    clazz: KClass<*>,
    types: List<KType>
  ): KSerializer<*>? {
    val module = SerialModules.defaultModule
    return when (variant) {
      0 -> {
        // The !! throws if no serializers are found for the type arguments.
        val serializers = SerializerResolution.serializersForTypes(module, types, true)!!
        // This lambda reads types[0], so it fails on an empty list if called.
        SerializerResolution.parametrizedSerializer(clazz, serializers) { types[0].classifier }
      }
      else -> {
        val serializers = SerializerResolution.serializersForTypes(module, types, true)!!
        val serializer = SerializerResolution.parametrizedSerializer(clazz, serializers) { types[0].classifier }
        // A failed lookup stays null instead of being wrapped.
        if (serializer != null) SerializerResolution.nullableOf(serializer) else null
      }
    }
  }

  /**
   * Shared instances so callers need not create a lookup per call; any variant other than 0 acts
   * as nullable.
   */
  companion object {
    @JvmField
    val nonNullable = ElementKind(0)

    @JvmField
    val nullable = ElementKind(1)
  }
}
