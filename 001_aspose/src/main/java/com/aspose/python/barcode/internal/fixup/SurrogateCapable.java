package com.aspose.python.barcode.internal.fixup;

/**
 * An object that writes its own serialized form (the .NET ISerializable).
 */
public interface SurrogateCapable {
    void getObjectData(ObjectInfo info, StreamingContext context);
}
