/*
 * Unpacks 6-byte pixels, three little-endian 16-bit samples each, into the locked region with no
 * alpha. unpackSamples copies the samples to the data buffer in stored order. unpackToImage scales
 * each sample to 8 bits and writes opaque ARGB ints.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconversion;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.colorscaling.ColorScaler;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

@Deprecated
public class Rgb48Converter extends PixelConverterBase
{
    public Rgb48Converter(final Bitmap bitmap, final LockRegion region, final ImageData2 lockedBitmap)
    {
        super(bitmap, region, lockedBitmap);
    }

    @Override protected void unpackSamples()
    {
        DataBuffer dataBuffer = getDataBuffer();
        byte[] bytes = getBytes();
        int index = 0, offset = getStartOffset(), scanlineStride = getScanlineStride();
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                // Low byte first: bytes 0x34 then 0x12 give 0x1234.
                int sample1 = (bytes[index + 1] & 0xFF) << 8 | bytes[index] & 0xFF,
                        sample2 = (bytes[index + 3] & 0xFF) << 8 | bytes[index + 2] & 0xFF,
                        sample3 = (bytes[index + 5] & 0xFF) << 8 | bytes[index + 4] & 0xFF;
                
                // Unlike the 64-bit converters, the samples keep their stored order. offset moves
                // three elements per pixel, because the loop header does not advance it.
                dataBuffer.setElem(offset++, sample1);
                dataBuffer.setElem(offset++, sample2);
                dataBuffer.setElem(offset++, sample3);
                index += 6;
            }
            index += rowPadding;
            // The stride is added after offset has already passed three elements for each pixel of
            // the row.
            offset += scanlineStride;
        }
    }

    /**
     * Alpha is always 255. The first sample becomes blue, the second green and the third red, each
     * reduced to a byte by ColorScaler.to8Bit.
     */
    @Override protected void unpackToImage()
    {
        BufferedImage img = getImage();
        byte[] bytes = getBytes();
        int index = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int argb = 255 << 24, sample;
                sample = (bytes[index + 1] & 0xFF) << 8 | bytes[index] & 0xFF;
                argb |= ColorScaler.to8Bit(sample) & 0xFF;
                sample = (bytes[index + 3] & 0xFF) << 8 | bytes[index + 2] & 0xFF;
                argb |= (ColorScaler.to8Bit(sample) & 0xFF) << 8;
                sample = (bytes[index + 5] & 0xFF) << 8 | bytes[index + 4] & 0xFF;
                argb |= (ColorScaler.to8Bit(sample) & 0xFF) << 16;
                img.setRGB(offsetX + x, offsetY + y, argb);
                index += 6;
            }
            // rowPadding bytes trail every source row and are skipped so the next row starts
            // aligned.
            index += rowPadding;
        }
    }
}
