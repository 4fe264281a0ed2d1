/*
 * Parses a chunk body into an array of 16-bit counts.
 */
package com.aspose.python.barcode.internal.pngchunk;

/// <summary>
/// The hIST chunk parser.
/// </summary>
class HistogramChunk extends Chunk
{
    @Override
    public int getTypeId()
    {
        return 1749635924;
    }

    @Override
    protected com.aspose.python.barcode.internal.pngchunks.Chunk parseBody(com.aspose.python.barcode.internal.png.PngDataStream source)
    {
        com.aspose.python.barcode.internal.pngchunks.HistogramChunk chunk = new com.aspose.python.barcode.internal.pngchunks.HistogramChunk();
        // Holds one entry per two bytes, so an odd length leaves the last byte unread; 7 bytes
        // give 3 entries, and Chunk.read skips the leftover byte.
        chunk.setHistogram(new int[getLength() / 2]);
        for (int i = 0; i < getLength() / 2; i++)
        {
            chunk.getHistogram()[i] = source.readShort();
        }
        return chunk;
    }
}
