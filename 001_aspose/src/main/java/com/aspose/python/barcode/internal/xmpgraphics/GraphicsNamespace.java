/*
 * Holds the prefix from which GraphicsProperties builds every swatch element name.
 */
package com.aspose.python.barcode.internal.xmpgraphics;

class GraphicsNamespace {
    public final static String PREFIX = "xmpG";
}
