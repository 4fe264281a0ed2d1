package com.aspose.python.barcode.internal.xmpvalue2;

/** 
 Base class for all XMP values.
*/
public abstract class XmpValueBase implements XmpValue
{
    @Override
    public abstract String toXmpString();
}
