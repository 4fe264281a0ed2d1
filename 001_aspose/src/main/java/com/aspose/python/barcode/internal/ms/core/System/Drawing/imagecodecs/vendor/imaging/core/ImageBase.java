/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

public abstract class ImageBase {
}
