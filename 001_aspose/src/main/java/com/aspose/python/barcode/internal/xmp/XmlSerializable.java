/*
 * Implemented by types that render themselves as an XML text fragment through serialize.
 */
package com.aspose.python.barcode.internal.xmp;

public interface XmlSerializable {
    String serialize();
}
