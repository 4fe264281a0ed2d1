package com.aspose.python.pdf.internal.imaging.internal.codecs;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

/**
 * Helpers of the stroking images: a region of a picture as a picture of its own, and the test
 * that tells a metafile (WMF or EMF) stream from a raster one.
 */
public final class ColorScaler {
    private ColorScaler() {
    }

    /**
     * A copy of the region (clipped to the image) as an image of its own, with the same colour
     * model and its own pixels.
     */
    public static BufferedImage scaleImage(BufferedImage image, int x, int y, int width, int height) {
        Rectangle region = new Rectangle(x, y, width, height).intersection(new Rectangle(0, 0, image.getWidth(), image.getHeight()));
        if (region.isEmpty()) {
            throw new ArgumentException("The region lies outside the image.");
        }
        WritableRaster pixels = image.getRaster().createCompatibleWritableRaster(region.width, region.height);
        pixels.setRect(-region.x, -region.y, image.getRaster());
        return new BufferedImage(image.getColorModel(), pixels, image.isAlphaPremultiplied(), null);
    }

    /**
     * Whether the stream, from its start, holds a metafile: an EMF header record (type 1 with the
     * " EMF" signature at byte 40) or a WMF file (a placeable header key 0x9AC6CDD7, or a
     * standard header whose first word is a type from 1 to 8). The position is kept.
     */
    public static boolean isRaster(ByteStream stream) {
        long position = stream.getPosition();
        byte[] header = new byte[44];
        int count = 0;
        try {
            stream.setPosition(0);
            int n;
            while (count < header.length && (n = stream.read(header, count, header.length - count)) > 0) {
                count += n;
            }
        } finally {
            stream.setPosition(position);
        }
        if (count >= 44 && readInt(header, 0) == 1 && readInt(header, 40) == 0x464D4520) {
            return true;
        }
        if (count < 2) {
            return false;
        }
        short first = (short) ((header[0] & 0xFF) | (header[1] & 0xFF) << 8);
        return (first > 0 && first <= 8) || (count >= 4 && readInt(header, 0) == 0x9AC6CDD7);
    }

    private static int readInt(byte[] data, int offset) {
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8 | (data[offset + 2] & 0xFF) << 16 | (data[offset + 3] & 0xFF) << 24;
    }
}
