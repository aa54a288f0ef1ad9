package serialization

import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import support.SerializerResolution

/**
 * Looks up the serializer of a class.
 * Variant 0 returns it as is, any other variant returns its nullable form.
 */
class ClassSerializerLookup(val variant: Int) : Lambda<KSerializer<*>?>(1), Function1<KClass<*>, KSerializer<*>?> {

  override fun invoke(it: KClass<*>): KSerializer<*>? {
    return when (variant) {
      0 -> SerializerResolution.serializerForClass(it)
      else -> SerializerResolution.serializerForClass(it)?.let { serializer -> SerializerResolution.nullableOf(serializer) }
    }
  }

  /**
   * Shared instances; any variant other than 0 acts as nullable.
   */
  companion object {
    @JvmField
    val nonNullable = ClassSerializerLookup(0)

    @JvmField
    val nullable = ClassSerializerLookup(1)
  }
}
