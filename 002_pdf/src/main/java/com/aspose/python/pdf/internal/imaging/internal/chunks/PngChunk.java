/*
 * Base for chunk handlers: each subclass supplies a type code and a body parser, and readChunk
 * drives the shared layout of length, type, body and trailing crc. matchesType only peeks at a
 * stream positioned at a chunk start, while readChunk consumes the whole chunk from that position.
 */
package com.aspose.python.pdf.internal.imaging.internal.chunks;

import com.aspose.python.pdf.internal.imaging.internal.chunkdata.ChunkBody;
import com.aspose.python.pdf.internal.imaging.internal.loadexceptions.ImageLoadException;
import com.aspose.python.pdf.internal.imaging.internal.png2.PngDataStream;

public abstract class PngChunk {
    protected int type;
    protected int length;
    private int crc;

    public int getLength() {
        return this.length;
    }

    public void setLength(int value) {
        this.length = value;
    }

    public abstract int getTypeCode();

    protected int getCrc() {
        return this.crc;
    }

    protected void setCrc(int value) {
        this.crc = value;
    }

    public boolean matchesType(PngDataStream stream) {
        // Skip the 4-byte length field and compare the type code.
        stream.seek(4L, 1);
        return stream.readInt32() == getTypeCode();
    }

    public ChunkBody readChunk(PngDataStream stream) {
        readHeader(stream);
        long currentPos = stream.getPosition();
        ChunkBody chunkData = parseBody(stream);
        // Seeking from the body start by the length puts the stream on the crc however many bytes
        // parseBody consumed, including none.
        stream.setPosition(currentPos + ((long) this.length));
        setCrc(stream.readInt32());
        return chunkData;
    }

    protected abstract ChunkBody parseBody(PngDataStream pngDataStream);

    // Reads the chunk length followed by its type code.
    private void readHeader(PngDataStream stream) {
        int chunkLength = stream.readInt32();
        // Negative lengths stop here, so subclasses can size arrays from length and the seek in
        // readChunk never moves backwards.
        if (chunkLength < 0) {
            throw new ImageLoadException("Corrupt chunk.");
        }
        setLength(chunkLength);
        this.type = stream.readInt32();
    }
}
