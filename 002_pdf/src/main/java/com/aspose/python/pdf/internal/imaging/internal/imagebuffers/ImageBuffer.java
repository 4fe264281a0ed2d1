package com.aspose.python.pdf.internal.imaging.internal.imagebuffers;

import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.WritableRaster;

/**
 * An image over a given colour model and raster (a layout no predefined BufferedImage type has,
 * such as colormodels.ImageFactory's BGRA bytes); the alpha is premultiplied as the model says.
 */
public class ImageBuffer extends BufferedImage {
    public ImageBuffer(ColorModel colorModel, WritableRaster raster) {
        super(colorModel, raster, colorModel.isAlphaPremultiplied(), null);
    }
}
