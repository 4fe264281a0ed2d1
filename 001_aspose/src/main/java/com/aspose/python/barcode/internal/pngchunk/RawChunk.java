/*
 * Copies the whole chunk body, unparsed, into the data of a transparency record.
 */
package com.aspose.python.barcode.internal.pngchunk;

/// <summary>
/// A tRNS chunk parser.
/// </summary>
class RawChunk extends Chunk
{
    @Override
    public int getTypeId()
    {
        return 1951551059;
    }

    @Override
    protected com.aspose.python.barcode.internal.pngchunks.Chunk parseBody(com.aspose.python.barcode.internal.png.PngDataStream source)
    {
        com.aspose.python.barcode.internal.pngchunks.TransparencyChunk raw = new com.aspose.python.barcode.internal.pngchunks.TransparencyChunk();
        raw.setData(new byte[getLength()]);
        // The body length was already bounded by readHeader against the bytes left in the stream.
        source.read(raw.getData(), 0, raw.getData().length);
        return raw;
    }
}
