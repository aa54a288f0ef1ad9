/*
 * Combines the writing and reading strategies, which both declare getDescriptor.
 */
package serialization;

public interface KSerializer extends SerializationStrategy, DeserializationStrategy {
}
