package com.aspose.python.pdf.internal.masks;

import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.layers.RenderedLayer;

/**
 * A stencil mask drawn to a bitmap: the image shows where the mask paints, as much as the mask
 * bitmap's alpha there; outside the mask bitmap nothing is masked.
 */
public class ImageMask {
    private final RenderedLayer image;
    private int[] pixels;

    public ImageMask(RenderedLayer image) {
        this.image = image;
    }

    public RenderedLayer getImage() {
        return image;
    }

    /** The mask bitmap's pixel (ARGB) at x, y; -1 (opaque white) outside it. */
    protected int pixelAt(int x, int y) {
        BitmapImage bitmap = image.getBitmap();
        if (bitmap == null || x < 0 || y < 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
            return -1;
        }
        if (pixels == null) {
            pixels = bitmap.getBufferedImage().getRGB(0, 0, bitmap.getWidth(), bitmap.getHeight(), null, 0, bitmap.getWidth());
        }
        return pixels[y * bitmap.getWidth() + x];
    }

    /** How much of the image shows at the mask bitmap's x, y (0 to 1). */
    public float getCoverage(int x, int y) {
        return (pixelAt(x, y) >>> 24) / 255f;
    }

    public void dispose() {
        pixels = null;
        image.dispose();
    }
}
