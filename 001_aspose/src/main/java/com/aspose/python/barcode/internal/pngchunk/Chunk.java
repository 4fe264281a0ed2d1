/*
 * Base class for chunk parsers. read consumes the length and type header, lets a subclass parse
 * the body, then moves to the end of the body and reads the trailing CRC. matchesType only peeks
 * at the type, and each subclass supplies its type through getTypeId.
 */
package com.aspose.python.barcode.internal.pngchunk;

public abstract class Chunk
{
    protected int chunkType;
    private int crc;
    protected int length;

    public int getLength()
    {
        return length;
    }

    public void setLength(int value)
    {
        length = value;
    }

    public abstract int getTypeId();

    protected int getCrc()
    {
        return crc;
    }

    protected void setCrc(int value)
    {
        crc = value;
    }

    public boolean matchesType(com.aspose.python.barcode.internal.png.PngDataStream source)
    {
        // Skip the length field and compare the chunk type.
        source.seek(4L, 1);
        // Advances the stream by eight bytes in all, so callers rewind before reading from it
        // again.
        return source.readInt() == getTypeId();
    }

    public com.aspose.python.barcode.internal.pngchunks.Chunk read(com.aspose.python.barcode.internal.png.PngDataStream source)
    {
        readHeader(source);

        long position = source.getPosition();
        com.aspose.python.barcode.internal.pngchunks.Chunk chunk = parseBody(source);
        // Jumps to the end of the body no matter how much parseBody consumed, so parsers that read
        // less, or nothing, still leave the stream at the CRC.
        source.setPosition(position + length);

        setCrc(source.readInt());

        return chunk;
    }

    protected abstract com.aspose.python.barcode.internal.pngchunks.Chunk parseBody(com.aspose.python.barcode.internal.png.PngDataStream source);

    private void readHeader(com.aspose.python.barcode.internal.png.PngDataStream source)
    {
        setLength(source.readInt());
        chunkType = source.readInt();

        // Rejects a negative length, or one larger than the bytes left after the header.
        if (length < 0 || length > source.getBaseStream().getLength() - source.getPosition())
        {
            throw new com.aspose.python.barcode.internal.exceptions.data.StreamException("Corrupt chunk.");
        }
    }
}
