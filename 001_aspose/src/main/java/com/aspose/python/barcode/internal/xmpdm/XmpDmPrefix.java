/*
 * Holds the xmpDM prefix that XmpDmProperties joins to each local property name.
 */
package com.aspose.python.barcode.internal.xmpdm;

class XmpDmPrefix
{
    public static final String prefix = "xmpDM";
}
