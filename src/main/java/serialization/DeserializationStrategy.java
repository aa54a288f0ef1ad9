package serialization;

import serial.descriptors.g_2;

import gc.e_2;

/**
 * Decoding counterpart of SerializationStrategy; both expose a descriptor.
 */
public interface DeserializationStrategy {
    Object deserialize(e_2 decoder);

    g_2 getDescriptor();
}
