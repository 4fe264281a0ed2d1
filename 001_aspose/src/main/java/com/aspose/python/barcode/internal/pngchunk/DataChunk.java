/*
 * Parses the image data chunk without reading its bytes; it records where those bytes begin in the
 * base stream and how many there are.
 */
package com.aspose.python.barcode.internal.pngchunk;

/// <summary>
/// The IDAT chunk parser.
/// </summary>
class DataChunk extends Chunk
{
    @Override
    public int getTypeId()
    {
        return 1229209940;
    }

    @Override
    protected com.aspose.python.barcode.internal.pngchunks.Chunk parseBody(com.aspose.python.barcode.internal.png.PngDataStream source)
    {
        com.aspose.python.barcode.internal.pngchunks.ImageDataChunk data = new com.aspose.python.barcode.internal.pngchunks.ImageDataChunk();
        // setSize receives the stream position and setPosition receives the body length.
        data.setSize(source.getBaseStream().getPosition());
        data.setSource(source.getBaseStream());
        data.setPosition(getLength());

        return data;
    }
}
