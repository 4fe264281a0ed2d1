/*
 * Parses a chunk body holding one integer into a gamma record.
 */
package com.aspose.python.barcode.internal.pngchunk;

/// <summary>
/// Gamma chunk parser.
/// </summary>
class GammaChunk extends Chunk
{
    @Override
    public int getTypeId()
    {
        return 1732332865;
    }

    @Override
    protected com.aspose.python.barcode.internal.pngchunks.Chunk parseBody(com.aspose.python.barcode.internal.png.PngDataStream source)
    {
        com.aspose.python.barcode.internal.pngchunks.GammaChunk gamma = new com.aspose.python.barcode.internal.pngchunks.GammaChunk();
        // Only the first four body bytes are read; Chunk.read skips anything left before the CRC.
        gamma.setGamma(source.readInt());
        return gamma;
    }
}
