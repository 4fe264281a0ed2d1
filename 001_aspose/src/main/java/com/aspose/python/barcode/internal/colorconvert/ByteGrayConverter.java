package com.aspose.python.barcode.internal.colorconvert;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;
import java.awt.image.IndexColorModel;

/**
 * One gray byte per pixel from a byte raster: a gray raster is copied as it is, an indexed one
 * is mapped through its palette to luma (0.299 R + 0.587 G + 0.114 B).
 */
class ByteGrayConverter implements ColorConverter {
    @Override
    public byte[] toBytes(BufferedImage image) {
        int width = image.getWidth();
        int height = image.getHeight();
        byte[] buffer = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        byte[] gray = new byte[width * height];
        if (!(image.getColorModel() instanceof IndexColorModel)) {
            System.arraycopy(buffer, 0, gray, 0, gray.length);
            return gray;
        }
        IndexColorModel palette = (IndexColorModel) image.getColorModel();
        byte[] luma = new byte[palette.getMapSize()];
        for (int i = 0; i < luma.length; i++) {
            luma[i] = (byte) ((299 * palette.getRed(i) + 587 * palette.getGreen(i) + 114 * palette.getBlue(i) + 500) / 1000);
        }
        // Pixels of fewer than 8 bits are packed several to a byte, each row starting on a byte.
        int bits = palette.getPixelSize();
        if (bits >= 8) {
            for (int i = 0; i < gray.length; i++) {
                gray[i] = luma[buffer[i] & 0xFF];
            }
            return gray;
        }
        int perByte = 8 / bits;
        int stride = (width + perByte - 1) / perByte;
        int mask = (1 << bits) - 1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int shift = 8 - bits * (x % perByte + 1);
                gray[y * width + x] = luma[(buffer[y * stride + x / perByte] >> shift) & mask];
            }
        }
        return gray;
    }
}
