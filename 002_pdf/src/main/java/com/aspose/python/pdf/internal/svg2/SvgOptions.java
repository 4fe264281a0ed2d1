package com.aspose.python.pdf.internal.svg2;

/**
 * How SvgExporter.exportSvg writes a page: where the output goes (the callback), whether the page
 * is fitted through a view box, whether points are scaled to pixels, and whether the y axis is
 * flipped about the page height.
 */
public class SvgOptions {
    private SvgCallback callback;
    private boolean useViewBox;
    private boolean scalePoints = true;
    private boolean renderShapeBoundary;

    public SvgCallback getCallback() {
        return callback;
    }

    public void setCallback(SvgCallback value) {
        callback = value;
    }

    public boolean isUseViewBox() {
        return useViewBox;
    }

    public void setUseViewBox(boolean value) {
        useViewBox = value;
    }

    public boolean isScalePoints() {
        return scalePoints;
    }

    public boolean isRenderShapeBoundary() {
        return renderShapeBoundary;
    }
}
