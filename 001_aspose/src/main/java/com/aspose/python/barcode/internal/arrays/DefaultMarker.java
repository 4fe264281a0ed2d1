/*
 * Exposes one shared DefaultMarker object through a public static field.
 */
package com.aspose.python.barcode.internal.arrays;

public class DefaultMarker {
    public final static DefaultMarker instance = new DefaultMarker();
}
