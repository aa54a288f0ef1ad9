/*
 * Describes an open polymorphic value as two elements, a string type name and a contextual value
 * named after the base class's simple name, and builds that descriptor only once, on first access.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import internals.AbstractPolymorphicSerializer

/**
 * Serializer for values whose runtime class derives from [baseClass].
 * The descriptor is built lazily on first access.
 */
public class PolymorphicSerializer<T : Any>(
  public override val baseClass: KClass<T>
) : AbstractPolymorphicSerializer<T>() {

  /**
   * PUBLICATION mode lets concurrent first readers each run the builder, but all of them then see
   * the one value stored first.
   */
  val lazyDescriptor = lazy(

    LazyThreadSafetyMode.PUBLICATION) {
    buildSerialDescriptor(
      "kotlinx.serialization.Polymorphic",
      PolymorphicKind.OPEN
    ) {
      element(
        "type",
        String.serializer()
          .descriptor
      )
      // Has no elements of its own, only a name and the CONTEXTUAL kind.
      val elementDescriptor = buildSerialDescriptor(
        "kotlinx.serialization.Polymorphic<${baseClass.simpleName}>",
        SerialKind.CONTEXTUAL
      )

      element("value", elementDescriptor)
    }
  }

  override val descriptor: SerialDescriptor
    get() = lazyDescriptor.value

  override fun toString(): String =
    "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
