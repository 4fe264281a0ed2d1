package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;

/**
 * A fill colour painted by an image (a paint.ColorValue), as xobject2.XObjectDoOperator fills an isolated group image
 * with it, tiled. No ColorValue implements it yet.
 */
public interface ImagePaint {
    BitmapImage getImage();
}
