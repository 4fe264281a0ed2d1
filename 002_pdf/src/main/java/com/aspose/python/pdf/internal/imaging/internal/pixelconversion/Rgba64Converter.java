/*
 * Unpacks 8-byte pixels, four little-endian 16-bit samples each, into the locked region.
 * unpackSamples writes the raw samples into the data buffer with the first three reversed and the
 * fourth last. unpackToImage reduces them to 8 bits as blue, green, red and alpha for setRGB.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconversion;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.colorscaling.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

@Deprecated
public class Rgba64Converter extends PixelConverterBase
{
    public Rgba64Converter(final Bitmap bitmap, final LockRegion region, final ImageData2 lockedBitmap)
    {
        super(bitmap, region, lockedBitmap);
    }

    @Override
    protected void unpackSamples()
    {
        final DataBuffer dataBuffer = getDataBuffer();
        final byte[] bytes = getBytes();
        int index = 0;
        int offset = getStartOffset();
        final int scanlineStride = getScanlineStride();
        for (int y = 0; y < height; y++)
        {
            // Four elements per pixel: three increments in the body and one in the loop header.
            for (int x = 0; x < width; x++, offset++)
            {
                int sample1 = (bytes[index + 1] & 0xFF) << 8 | bytes[index] & 0xFF,
                        sample2 = (bytes[index + 3] & 0xFF) << 8 | bytes[index + 2] & 0xFF,
                        sample3 = (bytes[index + 5] & 0xFF) << 8 | bytes[index + 4] & 0xFF,
                        sample4 = (bytes[index + 7] & 0xFF) << 8 | bytes[index + 6] & 0xFF;

                // The third sample goes first and the first sample third; the fourth stays last.
                dataBuffer.setElem(offset++, sample3);
                dataBuffer.setElem(offset++, sample2);
                dataBuffer.setElem(offset++, sample1);
                dataBuffer.setElem(offset, sample4);
                index += 8;
            }
            index += rowPadding;
            offset += scanlineStride;
        }
    }

    @Override
    protected void unpackToImage()
    {
        final BufferedImage img = getImage();
        final byte[] bytes = getBytes();
        int index = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // argb starts at zero, so unlike Rgb48Converter the alpha comes only from the
                // fourth sample.
                int argb = 0, sample;
                sample = (bytes[index + 1] & 0xFF) << 8 | bytes[index] & 0xFF;
                // The first sample becomes blue, the second green and the third red, each cut to
                // its low 8 bits after scaling.
                argb |= ColorScaler.to8Bit(sample) & 0xFF;
                sample = (bytes[index + 3] & 0xFF) << 8 | bytes[index + 2] & 0xFF;
                argb |= (ColorScaler.to8Bit(sample) & 0xFF) << 8;
                sample = (bytes[index + 5] & 0xFF) << 8 | bytes[index + 4] & 0xFF;
                argb |= (ColorScaler.to8Bit(sample) & 0xFF) << 16;
                // Alpha is hi * 255 + lo shifted right by 5. High byte 0x20 and low byte 0x00 give
                // 8160 >> 5 = 255. Values of 8192 or more go through ColorScaler.to8Bit instead.
                sample = (bytes[index + 7] & 0xFF) * 255 + (bytes[index + 6] & 0xFF);
                sample = sample >> 5 > 255 ? ColorScaler.to8Bit(sample) & 0xFF : sample >> 5 & 0xFF;

                argb |= sample << 24;
                img.setRGB(offsetX + x, offsetY + y, argb);
                index += 8;
            }
            index += rowPadding;
        }
    }
}
