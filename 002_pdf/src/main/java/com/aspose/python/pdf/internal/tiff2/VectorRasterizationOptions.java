package com.aspose.python.pdf.internal.tiff2;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.SizeF;

/**
 * How a vector image is drawn to pixels: the page size (0 x 0 takes the image's own size), the
 * border added on each side, the background (empty leaves the page transparent), the smoothing
 * and text rendering modes of the graphics, and how the drawing is placed on the page. A vector
 * image hands out its defaults as these options (getDefaultOptions), so they are image options.
 */
public class VectorRasterizationOptions extends ImageOptionsBase {
    private Color2 backgroundColor = Color2.getEmpty();
    private float pageWidth;
    private float pageHeight;
    private float borderX;
    private float borderY;
    private int smoothingMode;
    private int textRenderingHint;
    private int positioning;

    public VectorRasterizationOptions() {
    }

    /**
     * A copy of options: the image option fields as ImageOptionsBase copies them, and these
     * settings.
     */
    public VectorRasterizationOptions(VectorRasterizationOptions options) {
        super(options);
        options.copyTo(this);
    }

    public Color2 getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(Color2 value) {
        backgroundColor = value;
    }

    public float getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(float value) {
        pageWidth = value;
    }

    public float getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(float value) {
        pageHeight = value;
    }

    public SizeF getPageSize() {
        return new SizeF(pageWidth, pageHeight);
    }

    public void setPageSize(SizeF value) {
        pageWidth = value.getWidth();
        pageHeight = value.getHeight();
    }

    public float getBorderX() {
        return borderX;
    }

    public void setBorderX(float value) {
        borderX = value;
    }

    public float getBorderY() {
        return borderY;
    }

    public void setBorderY(float value) {
        borderY = value;
    }

    public int getSmoothingMode() {
        return smoothingMode;
    }

    public void setSmoothingMode(int value) {
        smoothingMode = value;
    }

    public int getTextRenderingHint() {
        return textRenderingHint;
    }

    public void setTextRenderingHint(int value) {
        textRenderingHint = value;
    }

    /**
     * A PositioningTypes value: how the drawing is placed on the page.
     */
    public int getPositioning() {
        return positioning;
    }

    public void setPositioning(int value) {
        positioning = value;
    }

    /**
     * Copies these settings onto target (the background colour as a copy).
     */
    public void copyTo(VectorRasterizationOptions target) {
        target.backgroundColor = backgroundColor.Clone();
        target.pageWidth = pageWidth;
        target.pageHeight = pageHeight;
        target.borderX = borderX;
        target.borderY = borderY;
        target.smoothingMode = smoothingMode;
        target.textRenderingHint = textRenderingHint;
        target.positioning = positioning;
    }

    @Override
    protected Object memberwiseClone() {
        return new VectorRasterizationOptions(this);
    }

    /**
     * Ends the use of these options, as dispose does.
     */
    public void close() {
        dispose();
    }
}
