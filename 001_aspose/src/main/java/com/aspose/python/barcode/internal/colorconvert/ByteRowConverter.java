/*
 * Converts a 4-byte-per-pixel raster, read as A,B,G,R, into three bytes per pixel with
 * RowConverter, from the RGBA32 model to the YCbCr model over the full image.
 */
package com.aspose.python.barcode.internal.colorconvert;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ColorModel2;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

public class ByteRowConverter implements ColorConverter {
    @Override
    public byte[] toBytes(BufferedImage image) {
        int height = image.getHeight();
        int width = image.getWidth();

        byte[] buffer = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        // The output holds three bytes per pixel whatever the input size, so a 10x2 image gives 60
        // bytes.
        byte[] component = new byte[width * height * 3];

        IntRect area = new IntRect(0, 0, width, height);
        ColorModel2 sourceColorModel = ColorModel2.getRGBA32();
        ColorModel2 targetColorModel = ColorModel2.getYCbCr();

        {
            RowConverter c = new RowConverter();
            // The source stride is the width times the RGBA32 model's channel count, and
            // initialize must precede convert.
            c.initialize(width, height, width * sourceColorModel.getChannelCount(), null, sourceColorModel, area,
                null, targetColorModel, width * targetColorModel.getChannelCount(), 0, null,
                null, 0, null);

            c.convert(area, buffer, 0, component, 0);
        }
        return component;
    }
}
