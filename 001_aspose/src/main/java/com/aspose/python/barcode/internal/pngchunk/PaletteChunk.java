/*
 * Parses a palette body made of three-byte entries into opaque 32-bit colors and wraps them in a
 * palette record.
 */
package com.aspose.python.barcode.internal.pngchunk;

/// <summary>
/// A PLTE chunk parser.
/// </summary>
class PaletteChunk extends Chunk
{
    @Override
    public int getTypeId()
    {
        return 1347179589;
    }

    @Override
    protected com.aspose.python.barcode.internal.pngchunks.Chunk parseBody(com.aspose.python.barcode.internal.png.PngDataStream source)
    {
        // Checked before any allocation, so a length such as 10 fails at once instead of leaving a
        // partial entry.
        if (getLength() % 3 != 0)
        {
            throw new com.aspose.python.barcode.internal.exceptions2.ChecksumException("Corrupted palette segment.");
        }

        int[] entries = new int[getLength() / 3];
        byte[] buffer = new byte[getLength()];

        // A short read means the body is truncated, and it is reported as a stream error.
        if (source.read(buffer, 0, buffer.length) < getLength())
        {
            throw new com.aspose.python.barcode.internal.exceptions.data.StreamException("Corrupted stream");
        }

        int entry = 0;
        for (int i = 0; i < getLength(); i += 3)
        {
            // Places the three bytes in bits 16 to 23, 8 to 15 and 0 to 7 under a fully set top
            // byte; bytes 0x12, 0x34 and 0x56 give 0xFF123456.
            entries[entry++] = 0xff000000
                | (com.aspose.python.barcode.internal.util3.NumberUtil.castToInt32(buffer[i], 6) << 16)
                | (com.aspose.python.barcode.internal.util3.NumberUtil.castToInt32(buffer[i + 1], 6) << 8)
                | com.aspose.python.barcode.internal.util3.NumberUtil.castToInt32(buffer[i + 2], 6);
        }

        return new com.aspose.python.barcode.internal.pngchunks.PaletteChunk(new com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Palette(entries));
    }
}
