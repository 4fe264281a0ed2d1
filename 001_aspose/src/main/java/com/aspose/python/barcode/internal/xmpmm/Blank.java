/*
 * Holds the empty name prefix used by XmpMmNames and XmpMmSchema.
 */
package com.aspose.python.barcode.internal.xmpmm;

class Blank
{
    public static final String value = "";
}
