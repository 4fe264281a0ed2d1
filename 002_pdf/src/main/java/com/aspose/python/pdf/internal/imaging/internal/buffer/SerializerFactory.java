package com.aspose.python.pdf.internal.imaging.internal.buffer;

/**
 * Picks the serializer that writes elements of a type to a stream list: float and int have their
 * own, any other value type goes through GenericSerializer.
 */
final class SerializerFactory {
    private SerializerFactory() {
    }

    @SuppressWarnings("unchecked")
    static <T> ElementSerializer<T> getSerializer(Class<T> elementType) {
        if (elementType == float.class || elementType == Float.class) {
            return (ElementSerializer<T>) new FloatSerializer();
        }
        if (elementType == int.class || elementType == Integer.class) {
            return (ElementSerializer<T>) new Int32Serializer();
        }
        return new GenericSerializer<T>(elementType);
    }
}
