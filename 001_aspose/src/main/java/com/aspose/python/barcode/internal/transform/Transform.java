/*
 * Single-method contract that maps one ByteBitmap to another, implemented by the threshold classes
 * in this package.
 */
package com.aspose.python.barcode.internal.transform;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;

public interface Transform {
    ByteBitmap transform(ByteBitmap input);
}
