package com.aspose.python.pdf.internal.raster;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;

/**
 * A bitmap that raster content is drawn on (RasterCanvas), read back as PNG.
 */
public class RasterBitmap {
    private final BitmapImage image;

    public RasterBitmap(int width, int height) {
        image = new BitmapImage(Math.max(1, width), Math.max(1, height));
    }

    BitmapImage getImage() {
        return image;
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    /** The bitmap as PNG. */
    public byte[] toByteArray() {
        MemoryStream png = new MemoryStream();
        image.saveTo(png, ImageFormat2.png());
        return png.toArray();
    }
}
