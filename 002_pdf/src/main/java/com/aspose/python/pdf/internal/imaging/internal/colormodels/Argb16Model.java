package com.aspose.python.pdf.internal.imaging.internal.colormodels;

import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

/**
 * 64-bit ARGB with premultiplied alpha, 16 bits a channel: the Rgba16ColorModel layout with the
 * premultiplied flag its protected constructor takes.
 */
public class Argb16Model extends Rgba16ColorModel {
    public Argb16Model() {
        super(true);
    }

    private Argb16Model(boolean premultiplied) {
        super(premultiplied);
    }

    /**
     * Converts the colour samples of the raster between premultiplied and straight alpha and
     * returns the model of the requested state (BufferedImage asks for it when the raster it is
     * given is not in the model's state, as ImageFactory.createArgb16's is not).
     */
    @Override
    public ColorModel coerceData(WritableRaster raster, boolean isAlphaPremultiplied) {
        if (isAlphaPremultiplied == isAlphaPremultiplied()) {
            return this;
        }

        short[] pixel = null;
        for (int y = raster.getMinY(); y < raster.getMinY() + raster.getHeight(); y++) {
            for (int x = raster.getMinX(); x < raster.getMinX() + raster.getWidth(); x++) {
                pixel = (short[]) raster.getDataElements(x, y, pixel);
                int alpha = getAlpha(pixel);
                for (int c = 0; c < 3; c++) {
                    int value = pixel[c] & 0xffff;
                    if (isAlphaPremultiplied) {
                        value = value * alpha / 255;
                    } else {
                        value = alpha == 0 ? 0 : Math.min(0xffff, value * 255 / alpha);
                    }
                    pixel[c] = (short) value;
                }
                raster.setDataElements(x, y, pixel);
            }
        }

        return new Argb16Model(isAlphaPremultiplied);
    }
}
