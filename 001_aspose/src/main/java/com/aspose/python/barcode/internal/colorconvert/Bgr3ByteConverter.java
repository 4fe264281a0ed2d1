/*
 * Converts a 3-byte-per-pixel image's raw byte raster through BgrToYCbCr into a new byte array,
 * with the RGB24 packed model as source and the YCbCr model as target over the whole image
 * rectangle.
 */
package com.aspose.python.barcode.internal.colorconvert;

import com.aspose.python.barcode.internal.colorconv.BgrToYCbCr;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imaging.ColorModel2;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

class Bgr3ByteConverter implements ColorConverter {
    @Override
    public byte[] toBytes(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();

        byte[] buffer = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        byte[] component = new byte[buffer.length];

        IntRect rectangle = new IntRect(0, 0, width, height);
        ColorModel2 modelSrc = ColorModel2.getRGB24Packed();
        ColorModel2 modelDst = ColorModel2.getYCbCr();

        BgrToYCbCr converter = new BgrToYCbCr();
        // initialize must run before convert, and each row stride is the image width times that
        // model's channel count.
        converter.initialize(width, height, width * modelSrc.getChannelCount(), null, modelSrc, rectangle,
            null, modelDst, width * modelDst.getChannelCount(), 0, null,
            null, 0, null);

        converter.convert(rectangle, buffer, 0, component, 0);

        return component;
    }
}
