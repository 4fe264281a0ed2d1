package com.aspose.python.pdf.internal.imaging.internal.colorspace;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;

/**
 * Writes YCCK (JPEG colour type 2): each pixel is converted to CMYK through the profiles as
 * CmykConverter does (stored inverted, 255 * (1 - value)), then the C, M and Y bytes are turned
 * into Y, Cb and Cr of their complements (the Adobe YCCK transform); K is kept as stored.
 */
public class ProfiledRgbConverter extends CmykConverter {
    public ProfiledRgbConverter(RawPixelProcessor rawPixelProcessor, ByteStream inputProfile, ByteStream outputProfile) {
        super(rawPixelProcessor, inputProfile, outputProfile);
    }

    @Override
    protected void convertRow(byte[] originalRow, byte[] targetRow) {
        super.convertRow(originalRow, targetRow);
        toYcck(targetRow);
    }

    @Override
    protected byte[] toBytes(int[] data) {
        byte[] bytes = super.toBytes(data);
        toYcck(bytes);
        return bytes;
    }

    private static void toYcck(byte[] pixels) {
        for (int i = 0; i + 3 < pixels.length; i += 4) {
            int r = 255 - (pixels[i] & 0xFF);
            int g = 255 - (pixels[i + 1] & 0xFF);
            int b = 255 - (pixels[i + 2] & 0xFF);
            pixels[i] = clamp(0.299 * r + 0.587 * g + 0.114 * b);
            pixels[i + 1] = clamp(-0.16873589164785552 * r - 0.3312641083521444 * g + 0.5 * b + 128);
            pixels[i + 2] = clamp(0.5 * r - 0.41868758915834514 * g - 0.08131241084165478 * b + 128);
        }
    }

    private static byte clamp(double value) {
        long v = Math.round(value);
        return (byte) (v < 0 ? 0 : (v > 255 ? 255 : v));
    }
}
