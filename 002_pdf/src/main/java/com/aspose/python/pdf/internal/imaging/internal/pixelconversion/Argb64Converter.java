/*
 * Unpacks 8-byte pixels into the locked region. Each pixel holds four little-endian 16-bit
 * samples: bytes 0-1 blue, 2-3 green, 4-5 red, 6-7 alpha. unpackSamples writes the raw 16-bit
 * samples into the data buffer. unpackToImage reduces each channel to 8 bits through ColorScaler
 * and writes ARGB ints with setRGB. Both skip rowPadding bytes after each source row.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconversion;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.colorscaling.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

public class Argb64Converter extends PixelConverterBase
{
    public Argb64Converter(final Bitmap bitmap, final LockRegion region, final ImageData2 lockedBitmap)
    {
        super(bitmap, region, lockedBitmap);
    }

    @Override protected void unpackSamples()
    {
        final DataBuffer dataBuffer = getDataBuffer();
        final byte[] bytes = getBytes();
        int index = 0;
        int offset = getStartOffset();
        final int scanlineStride = getScanlineStride();
        for (int y = 0; y < height; y++)
        {
            // offset moves four elements per pixel: three in the body and one in the loop header.
            for (int x = 0; x < width; x++, offset++)
            {
                int sample1 = (bytes[index + 1] & 0xFF) << 8 | bytes[index] & 0xFF,
                        sample2 = (bytes[index + 3] & 0xFF) << 8 | bytes[index + 2] & 0xFF,
                        sample3 = (bytes[index + 5] & 0xFF) << 8 | bytes[index + 4] & 0xFF,
                        sample4 = (bytes[index + 7] & 0xFF) << 8 | bytes[index + 6] & 0xFF;
                // The first three samples are written in reverse, so red lands first, then green,
                // then blue, with alpha last.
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
        int i = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // Each channel is first tried through ColorScaler.scale together with the
                // alpha bytes. An IllegalStateException switches only that channel to the scaled
                // fallback.
                int alpha = 0, r = 0, g = 0, b = 0;
                // Read once up front so every channel's fallback uses the same alpha.
                final int sampleAlpha = readAlpha(bytes, i);
                try
                {
                    // The alpha bytes fill bits 16 to 31 and the red sample fills bits 0 to 15.
                    long value = (long) (bytes[i + 7] & 0xFF) << 24 | (bytes[i + 6] & 0xFF) << 16 |
                            (bytes[i + 5] & 0xFF) << 8 | bytes[i + 4] & 0xFF;
                    int argb = ColorScaler.scale(value);
                    // Only the red attempt takes alpha from the scaled result, from bits 8 to 15;
                    // any later failing channel replaces it with sampleAlpha.
                    alpha = argb >> 8 & 0xFF;
                    r = argb & 0xFF;
                }
                catch (IllegalStateException e)
                {
                    // fall back to the sample scaled to 8 bits, divided by the stored alpha
                    alpha = sampleAlpha;
                    r = ColorScaler.to8Bit((bytes[i + 5] & 0xFF) << 8 | bytes[i + 4] & 0xFF) & 0xFF;
                    // The cap keeps the result a byte: r 100 with alpha 200 gives 127, while r 200
                    // with alpha 100 gives 510 and then 255. An alpha of 0 leaves r unchanged,
                    // which avoids dividing by zero.
                    r = sampleAlpha != 0 ? Math.min(255, r * 255 / sampleAlpha) : r;
                }
                try
                {
                    // Same layout as the red value, with the green sample from bytes 2 and 3 in
                    // the low 16 bits.
                    long value = (long) (bytes[i + 7] & 0xFF) << 24 | (bytes[i + 6] & 0xFF) << 16 |
                            (bytes[i + 3] & 0xFF) << 8 | bytes[i + 2] & 0xFF;
                    int g2 = ColorScaler.scale(value);
                    g = g2 & 0xFF;
                }
                catch (IllegalStateException e)
                {
                    alpha = sampleAlpha;
                    g = ColorScaler.to8Bit((bytes[i + 3] & 0xFF) << 8 | bytes[i + 2] & 0xFF) & 0xFF;
                    g = sampleAlpha != 0 ? Math.min(255, g * 255 / sampleAlpha) : g;

                }
                try
                {

                    // The blue sample from bytes 0 and 1 fills the low 16 bits.
                    long value = (long) (bytes[i + 7] & 0xFF) << 24 | (bytes[i + 6] & 0xFF) << 16 |
                            (bytes[i + 1] & 0xFF) << 8 | bytes[i + 0] & 0xFF;
                    int b2 = ColorScaler.scale(value);
                    b = b2 & 0xFF;
                }
                catch (IllegalStateException e)
                {
                    alpha = sampleAlpha;
                    b = ColorScaler.to8Bit((bytes[i + 1] & 0xFF) << 8 | bytes[i + 0] & 0xFF) & 0xFF;
                    b = sampleAlpha != 0 ? Math.min(255, b * 255 / sampleAlpha) : b;
                }

                // Each part is already limited to 0..255 by masking or the cap, so the shifted
                // fields cannot overlap.
                int argb = alpha << 24 | r << 16 | g << 8 | b;
                img.setRGB(offsetX + x, offsetY + y, argb);
                i += 8;
            }
            i += rowPadding;
        }
    }

    /**
     * Same scaling as Rgba64Converter's alpha: hi * 255 + lo shifted right by 5, with ColorScaler.to8Bit
     * used from 8192 upward.
     */
    private int readAlpha(final byte[] bytes, final int index)
    {
        // High byte 0x10 and low byte 0x20 give 16 * 255 + 32 = 4112, and 4112 >> 5 = 128.
        int sample4 = (bytes[index + 7] & 0xFF) * 255 + (bytes[index + 6] & 0xFF);
        return sample4 >> 5 > 255 ? ColorScaler.to8Bit(sample4) & 0xFF : sample4 >> 5 & 0xFF;
    }
}
