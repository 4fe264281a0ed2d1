package com.aspose.python.barcode.internal.fixup;

/**
 * An object that stands for another one during deserialization: the fixup replaces it by the
 * object getRealObject returns.
 */
public interface ObjectReference {
    Object getRealObject(StreamingContext context);
}
