package com.aspose.python.pdf.internal.serialization;

/**
 * An object that writes its own state into a SerializationInfo.
 */
public interface ISerializable {
    void getObjectData(SerializationInfo info, StreamingContext context);
}
