/*
 * Parses the physical pixel dimensions chunk: two integers for pixels per unit along x and y, then
 * one unit byte.
 */
package com.aspose.python.barcode.internal.pngchunk;

/// <summary>
/// The pHYs chunk parser.
/// </summary>
class PhysicalDimensionsChunk extends Chunk
{
    @Override
    public int getTypeId()
    {
        return 1883789683;
    }

    @Override
    protected com.aspose.python.barcode.internal.pngchunks.Chunk parseBody(com.aspose.python.barcode.internal.png.PngDataStream source)
    {
        com.aspose.python.barcode.internal.pngchunks.PhysicalDimensionsChunk chunk = new com.aspose.python.barcode.internal.pngchunks.PhysicalDimensionsChunk();
        chunk.setPixelsPerUnitX(source.readInt());
        chunk.setPixelsPerUnitY(source.readInt());
        // Nine body bytes are read in all; Chunk.read skips any extra bytes before the CRC.
        chunk.setUnitSpecifier(source.readByte());
        return chunk;
    }
}
