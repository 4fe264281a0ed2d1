package com.aspose.python.barcode.internal.colorconvert;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * For an image whose raster already holds interleaved CMYK bytes (4 per pixel), which the
 * environment supports when it has a CMYK profile: the bytes are passed on unchanged, as a copy.
 */
class PureCmykConverter implements ColorConverter {
    @Override
    public byte[] toBytes(BufferedImage image) {
        byte[] buffer = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        return buffer.clone();
    }
}
