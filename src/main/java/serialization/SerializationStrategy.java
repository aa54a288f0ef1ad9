package serialization;

import serial.descriptors.g_2;

import gc.f_2;

/**
 * Encoding side; the value is passed as an untyped Object.
 */
public interface SerializationStrategy {
    g_2 getDescriptor();

    void serialize(f_2 encoder, Object value);
}
