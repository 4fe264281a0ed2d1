/*
 * Parses a background-value chunk whose form is chosen by the body length. One byte is a palette
 * index, two bytes a gray value, and six bytes a color; any other length is rejected as corrupt.
 */
package com.aspose.python.barcode.internal.pngchunk;

/// <summary>
/// A bKGD chunk parser.
/// </summary>
class TransparencyChunk extends Chunk
{
    @Override
    public int getTypeId()
    {
        return 1649100612;
    }

    @Override
    protected com.aspose.python.barcode.internal.pngchunks.Chunk parseBody(com.aspose.python.barcode.internal.png.PngDataStream source)
    {
        com.aspose.python.barcode.internal.pngchunks.SingleValueChunk chunk;

        switch (getLength())
        {
            case 1:
                chunk = new com.aspose.python.barcode.internal.pngchunks.PaletteBackgroundChunk();
                ((com.aspose.python.barcode.internal.pngchunks.PaletteBackgroundChunk) chunk).setPaletteIndex(source.readByte());
                break;
            case 2:
                chunk = new com.aspose.python.barcode.internal.pngchunks.GrayBackgroundChunk();
                ((com.aspose.python.barcode.internal.pngchunks.GrayBackgroundChunk) chunk).setGray(source.readShort());
                break;
            case 6:
                chunk = new com.aspose.python.barcode.internal.pngchunks.RgbBackgroundChunk();
                // Reads three 16-bit values and combines them by adding shifts of 16, 8 and 0; the
                // values 1, 2 and 3 give 0x010203.
                int color = (com.aspose.python.barcode.internal.util3.NumberUtil.convertToInt32(Integer.valueOf(source.readShort()), 6) << 16)
                    + (com.aspose.python.barcode.internal.util3.NumberUtil.castToInt32(source.readShort(), 6) << 8)
                    + com.aspose.python.barcode.internal.util3.NumberUtil.castToInt32(source.readShort(), 6);
                ((com.aspose.python.barcode.internal.pngchunks.RgbBackgroundChunk) chunk).setColor(color);
                break;
            // Length is the only format check, so a 4-byte body throws before anything is read.
            default:
                throw new com.aspose.python.barcode.internal.exceptions.data.StreamException("Corrupt chunk.");
        }

        return chunk;
    }
}
