package com.aspose.python.pdf.internal.serialization;

/**
 * Called once the whole object graph has been read back.
 */
public interface IDeserializationCallback {
    void onDeserialization(Object sender);
}
