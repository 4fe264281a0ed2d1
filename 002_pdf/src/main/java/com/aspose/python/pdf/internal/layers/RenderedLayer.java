package com.aspose.python.pdf.internal.layers;

import com.aspose.python.pdf.internal.colorspaces.ColorSpace;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;

/**
 * A decoded image ready to be drawn: its bitmap, the colour space it came from, whether its alpha
 * comes from a soft mask, the smoothing it is drawn with and its scale (the share of its pixels
 * that carry ink, as the raster counted them).
 */
public class RenderedLayer {
    private final int smoothing;
    private BitmapImage bitmap;
    private final ColorSpace colorSpace;
    private final boolean hasAlpha;
    private double scale = 1.0;

    public RenderedLayer(int smoothing, BitmapImage bitmap, ColorSpace colorSpace, boolean hasAlpha) {
        this.smoothing = smoothing;
        this.bitmap = bitmap;
        this.colorSpace = colorSpace;
        this.hasAlpha = hasAlpha;
    }

    public BitmapImage getBitmap() {
        return bitmap;
    }

    /** The bitmap the layer was made from. */
    public BitmapImage getSource() {
        return bitmap;
    }

    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    public int getSmoothing() {
        return smoothing;
    }

    public ColorSpace getColorSpace() {
        return colorSpace;
    }

    public boolean hasAlpha() {
        return hasAlpha;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double value) {
        scale = value;
    }

    public void dispose() {
        if (bitmap != null) {
            bitmap.dispose();
            bitmap = null;
        }
    }
}
