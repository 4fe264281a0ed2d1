package com.aspose.python.barcode.internal.xmpvalue2;

/** 
 Interface for all XMP values.
*/
public interface XmpValue
{
    /** 
     Converts value instance to string representation as the XMP format.
     
     @return The serialized value.
    */
    String toXmpString();
}
