/*
 * Holds a bitmap for the renderer, reports its size and disposes it along with the holder, so the
 * holder owns the image.
 */
package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.graphics.ImageContext;

/** An image of drawing.GraphicsRenderer (render mode 0): a GDI+ bitmap. */
public class ImageHolder implements ImageContext {
    private final BitmapImage image;

    public ImageHolder(BitmapImage image) {
        this.image = image;
    }

    public BitmapImage getImage() {
        return image;
    }

    @Override
    public int getWidth() {
        return image.getWidth();
    }

    @Override
    public int getHeight() {
        return image.getHeight();
    }

    @Override
    public boolean needsOwnLayer() {
        // True only when there is an image and RasterImage.isScalable accepts its pixel format.
        return image != null && RasterImage.isScalable(image.getPixelFormat());
    }

    @Override
    public void dispose() {
        // A null image has nothing to release.
        if (image != null) {
            image.dispose();
        }
    }
}
