/*
 * Recognizes one chunk type and returns null, leaving Chunk.read to skip the body and read the
 * CRC.
 */
package com.aspose.python.barcode.internal.pngchunk;

/// <summary>
/// Ignored chunk parser.
/// </summary>
class UnknownChunk extends Chunk
{
    @Override
    public int getTypeId()
    {
        return 1933723988;
    }

    @Override
    protected com.aspose.python.barcode.internal.pngchunks.Chunk parseBody(com.aspose.python.barcode.internal.png.PngDataStream source)
    {
        return null;
    }
}
