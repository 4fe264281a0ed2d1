/*
 * Decodes pixel rows from a stream according to a Box header, reading a palette first when a flag
 * asks for one, and returns both in a Blob.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.flags.FlagBits;
import com.aspose.python.pdf.internal.drawing3.Blob;
import com.aspose.python.pdf.internal.drawing3.Box;

public class PageDecoder
{
    /**
     * getTop supplies flag bits and a high byte, getLeft the full row stride, getRight the row
     * count and getPadding a multiplier for the copied width.
     */
    private final Box header;

    public PageDecoder(Box header)
    {
        this.header = header;
    }

    public Blob decode(ByteStream input)
    {
        final Blob result = new Blob();

        // The palette sits before the pixel data, so it must be read first to leave the stream at
        // the first row.
        if (FlagBits.isBit16Set(header.getTop()))
        {
            result.setOwner(PaletteRecordCodec.readPalette(new BinaryReader(input)));
        }

        // The division turns bits into bytes: a high byte of 8 with padding 100 copies 800 / 8 =
        // 100 bytes per row.
        final int pixelSize = FlagBits.highByte(header.getTop()) * header.getPadding() / 8;

        // With a stride of 104 and 100 bytes copied, 4 bytes are skipped after every row.
        int rowSkip = header.getLeft() - pixelSize;

        int rowCount = header.getRight();

        // The size is computed as a long so that a large product is caught by the check below
        // instead of wrapping to a small or negative int.
        final long dataSize = (long) rowCount * pixelSize;
        if (rowCount < 0 || pixelSize < 0 || dataSize > Integer.MAX_VALUE)
        {
            throw new IllegalArgumentException("Invalid image dimensions");
        }

        byte[] data = new byte[(int) dataSize];

        int offset = 0;

        // copy each row and skip the rest of its stride
        for (int i = 0; i < rowCount; i++)
        {
            input.read(data, offset, pixelSize);
            offset += pixelSize;

            input.seek(rowSkip, 1);
        }

        result.setData(data);
        return result;
    }
}
