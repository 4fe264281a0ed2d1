/*
 * Holds the prefix from which DimensionsProperties builds its element names.
 */
package com.aspose.python.barcode.internal.xmpdimensions;

final class DimensionsNamespace {
    public final static String PREFIX = "stDim";
}
