/*
 * Base for converters whose pixels are a single little-endian 16-bit sample. unpackSamples stores
 * each sample in one data buffer element. unpackToImage hands each sample to the subclass's toArgb
 * and writes the result with setRGB. Both skip rowPadding bytes after each source row.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconversion;

import com.aspose.python.pdf.internal.imaging.internal.locking.LockRegion;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

@Deprecated
abstract class Sample16BitConverter extends PixelConverterBase
{
    protected Sample16BitConverter(final Bitmap bitmap, final LockRegion region, final ImageData2 lockedBitmap)
    {
        super(bitmap, region, lockedBitmap);
    }

    @Override
    protected void unpackSamples()
    {
        DataBuffer dataBuffer = getDataBuffer();
        byte[] bytes = getBytes();
        int index = 0,
                offset = getStartOffset(),
                scanlineStride = getScanlineStride();
        for (int y = 0; y < height; y++)
        {
            // offset advances one element per pixel, and the scanline stride is added on top of
            // that at each row end.
            for (int x = 0; x < width; x++, offset++)
            {
                // The low byte comes first: 0xFF then 0x01 give 0x01FF.
                int r = bytes[index++] & 0xFF,
                        sample = (bytes[index++] & 0xFF) << 8 | r;
                dataBuffer.setElem(offset, sample);
            }
            index += rowPadding;
            offset += scanlineStride;
        }
    }

    @Override
    protected void unpackToImage()
    {
        BufferedImage img = getImage();
        byte[] bytes = getBytes();
        int imageBufferIndex = 0;
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int r = bytes[imageBufferIndex++] & 0xFF,
                        sample = (bytes[imageBufferIndex++] & 0xFF) << 8 | r;
                int argb = toArgb(sample);
                img.setRGB(offsetX + x, offsetY + y, argb);
            }
            imageBufferIndex += rowPadding;
        }
    }

    /**
     * Receives a sample from 0 to 65535 and must return a packed ARGB int for
     * BufferedImage.setRGB.
     */
    protected abstract int toArgb(final int sample);
}
