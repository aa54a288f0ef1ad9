/*
 * The writing half of a serializer: encodes a value to an Encoder, described by a
 * SerialDescriptor.
 */
package serialization;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.Encoder;

public interface SerializationStrategy {
    SerialDescriptor getDescriptor();

    void serialize(Encoder encoder, Object value);
}
