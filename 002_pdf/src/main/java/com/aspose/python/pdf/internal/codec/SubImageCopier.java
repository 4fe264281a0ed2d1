package com.aspose.python.pdf.internal.codec;

import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

/**
 * Copies a rectangle of an image into a new image of the same colour model (crops keep the
 * pixel format, palette included).
 */
public final class SubImageCopier {
    private SubImageCopier() {
    }

    /**
     * The copy owns its pixels: later changes to the source do not reach it. The rectangle must
     * lie inside the image.
     */
    public static BufferedImage copyRegion(BufferedImage source, int x, int y, int width, int height) {
        WritableRaster raster = source.getRaster().createCompatibleWritableRaster(width, height);
        raster.setRect(-x, -y, source.getRaster());
        return new BufferedImage(source.getColorModel(), raster, source.isAlphaPremultiplied(), null);
    }
}
