/*
 * Wraps a PaintContext so only pixels whose centers lie inside a rectangle or path are painted.
 * getRaster fetches the wrapped raster for the same tile and copies each inside pixel into a new
 * default ARGB raster, converting it through the wrapped color model. Pixels outside stay zero,
 * which is transparent.
 */
package com.aspose.python.barcode.internal.graphics;

import com.aspose.python.barcode.internal.graphics2.GraphicsPath;

import java.awt.PaintContext;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.image.ColorModel;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;

/**
 * Another paint context limited to an area in device space: pixels outside it are fully
 * transparent, pixels inside come from the wrapped context.
 */
final class ClippedPaintContext implements PaintContext {
    private final Shape area;
    private final PaintContext context;

    ClippedPaintContext(IntRect rect, PaintContext context) {
        this(new Rectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight()), context);
    }

    ClippedPaintContext(GraphicsPath path, PaintContext context) {
        this(path.getNativePath(), context);
    }

    private ClippedPaintContext(Shape area, PaintContext context) {
        this.area = area;
        this.context = context;
    }

    public void dispose() {
        context.dispose();
    }

    public ColorModel getColorModel() {
        return ColorModel.getRGBdefault();
    }

    public Raster getRaster(int x, int y, int w, int h) {
        Raster source = context.getRaster(x, y, w, h);
        ColorModel sourceModel = context.getColorModel();
        WritableRaster result = getColorModel().createCompatibleWritableRaster(w, h);
        Object pixel = null;
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                // Tests the pixel center. With x = 10, column i = 2 is tested at 12.5, so a
                // rectangle from 0 with width 12 leaves it out.
                if (area.contains(x + i + 0.5, y + j + 0.5)) {
                    // Offsets are added to the source's min coordinates, because its raster need
                    // not start at 0. pixel is reused as the buffer.
                    pixel = source.getDataElements(source.getMinX() + i, source.getMinY() + j, pixel);
                    result.setDataElements(i, j, getColorModel().getDataElements(sourceModel.getRGB(pixel), null));
                }
            }
        }
        return result;
    }
}
