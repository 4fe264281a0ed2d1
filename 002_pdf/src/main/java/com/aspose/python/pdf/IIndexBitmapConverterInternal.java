/*
 * Converts a bitmap to an indexed image of 1, 4 or 8 bits per pixel, with one method per depth.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;

public interface IIndexBitmapConverterInternal {
    BitmapImage get1BppImageInternal(BitmapImage image);

    BitmapImage get4BppImageInternal(BitmapImage image);

    BitmapImage get8BppImageInternal(BitmapImage image);
}
