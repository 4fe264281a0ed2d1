/*
 * Same 16-bit RGBA model, flagged as premultiplied; coerceData leaves raster samples untouched and
 * returns this model for either request.
 */
package com.aspose.python.pdf.internal.imaging8;

import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

public class Rgba64PremultipliedColorModel extends Rgba64ColorModel {
    public Rgba64PremultipliedColorModel() {
        super(true);
    }

    @Override
    public ColorModel coerceData(final WritableRaster raster, final boolean isAlphaPremultiplied) {
        return this;
    }
}
