/*
 * Parses the fixed-size image header into a header record. Width and height are read as unsigned
 * 32-bit values, followed by five single bytes for bit depth, color type, compression, filter and
 * interlace method.
 */
package com.aspose.python.barcode.internal.pngchunk;

/// <summary>
/// A IHDR chunk parser.
/// </summary>
class HeaderChunk extends Chunk
{
    private static final int HEADER_LENGTH = 13;

    @Override
    public int getTypeId()
    {
        return 1229472850;
    }

    @Override
    protected com.aspose.python.barcode.internal.pngchunks.Chunk parseBody(com.aspose.python.barcode.internal.png.PngDataStream source)
    {
        com.aspose.python.barcode.internal.pngchunks.HeaderChunk header = new com.aspose.python.barcode.internal.pngchunks.HeaderChunk();

        // The body must be exactly 13 bytes, which is 4+4+5. Any other length is reported as a
        // corrupted header before any field is read.
        if (getLength() != HEADER_LENGTH)
        {
            throw new com.aspose.python.barcode.internal.exceptions2.ChecksumException("Corrupted image header.");
        }

        header.setWidth(com.aspose.python.barcode.internal.util3.NumberUtil.castToUInt32(Integer.valueOf(source.readInt()), 9));
        header.setHeight(com.aspose.python.barcode.internal.util3.NumberUtil.castToUInt32(Integer.valueOf(source.readInt()), 9));

        header.setBitDepth(com.aspose.python.barcode.internal.util3.NumberUtil.castToByte(Integer.valueOf(source.readByte()), 9));
        // Color type is stored as read, without the conversion applied to the other single bytes.
        header.setColorType(source.readByte());
        header.setCompressionMethod(com.aspose.python.barcode.internal.util3.NumberUtil.castToByte(Integer.valueOf(source.readByte()), 9));
        header.setFilterMethod(com.aspose.python.barcode.internal.util3.NumberUtil.castToByte(Integer.valueOf(source.readByte()), 9));
        header.setInterlaceMethod(com.aspose.python.barcode.internal.util3.NumberUtil.castToByte(Integer.valueOf(source.readByte()), 9));

        return header;
    }
}
