package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.imaging.internal.render4.ImageUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * An image drawn at its own size at the location of the rectangle (kept as the destination), cut to
 * the rectangle.
 */
public class DrawImageUnscaledAndClippedEffect extends DrawImageEffect {
    @Override
    public void draw(GraphicsContext context) {
        RasterImage bitmap = ImageUtils.rasterize(getImage());
        RectangleF rect = getDestRect();
        try {
            context.drawImageUnscaledAndClipped(bitmap, new RectI((int) rect.getX(), (int) rect.getY(), (int) rect.getWidth(), (int) rect.getHeight()));
        } finally {
            bitmap.dispose();
        }
    }

    public void setRect(RectangleF value) {
        setDestRect(value);
    }
}
