/*
 * Parses the image end marker, which must have an empty body. Any other length is rejected as a
 * stream error; otherwise an end record is returned.
 */
package com.aspose.python.barcode.internal.pngchunk;

/// <summary>
/// A IEND chunk parser.
/// </summary>
class ImageEndChunk extends Chunk
{
    @Override
    public int getTypeId()
    {
        return 1229278788;
    }

    @Override
    protected com.aspose.python.barcode.internal.pngchunks.Chunk parseBody(com.aspose.python.barcode.internal.png.PngDataStream source)
    {
        if (getLength() != 0)
        {
            throw new com.aspose.python.barcode.internal.exceptions.data.StreamException("Invalid end of image marker.");
        }

        return new com.aspose.python.barcode.internal.pngchunks.EndChunk();
    }
}
