package com.aspose.python.pdf.internal.layers;

import com.aspose.python.pdf.internal.colorspaces.ColorSpace;
import com.aspose.python.pdf.internal.drawing.ImageHolder;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;

/**
 * A decoded image ready to be drawn (the image a page renderer draws, drawing.ImageHolder): its
 * bitmap, the colour space it came from, whether its alpha comes from a soft mask, the smoothing
 * it is drawn with and its scale (the share of its pixels that carry ink, as the raster counted them).
 */
public class RenderedLayer extends ImageHolder {
    private final int smoothing;
    private final ColorSpace colorSpace;
    private final boolean hasAlpha;
    private double scale = 1.0;

    public RenderedLayer(int smoothing, BitmapImage bitmap, ColorSpace colorSpace, boolean hasAlpha) {
        super(bitmap);
        this.smoothing = smoothing;
        this.colorSpace = colorSpace;
        this.hasAlpha = hasAlpha;
    }

    public BitmapImage getBitmap() {
        return getImage();
    }

    @Override
    public int getWidth() {
        return getImage() == null ? 0 : getImage().getWidth();
    }

    @Override
    public int getHeight() {
        return getImage() == null ? 0 : getImage().getHeight();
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
}
