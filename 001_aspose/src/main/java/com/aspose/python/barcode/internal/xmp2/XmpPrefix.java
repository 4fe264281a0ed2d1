/*
 * Holds the xmp prefix that XmpProperties joins to each property name.
 */
package com.aspose.python.barcode.internal.xmp2;

class XmpPrefix
{
    public static final String prefix = "xmp";
}
