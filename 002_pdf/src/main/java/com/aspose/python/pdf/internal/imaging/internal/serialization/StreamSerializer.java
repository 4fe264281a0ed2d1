/*
 * Records an Image2 in a binary stream as a presence flag and a 64-bit end position. Serialize
 * reserves the slot, sets the image's tag to an OffsetStream on the writer's base stream, then
 * patches the slot with the stream length and moves to the end. Deserialize loads the image from
 * an OffsetStream on the reader's base stream, then jumps to the stored position.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization;

public class StreamSerializer implements com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer {
    @Override
    public final void serialize(Object item, com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter writer) {
        writer.writeBoolean((item != null));
        if (item == null) {
            return;
        }

        com.aspose.python.pdf.internal.graphics.Image2 image = (com.aspose.python.pdf.internal.graphics.Image2) item;
        com.aspose.python.pdf.internal.fileio.ByteStream baseStream = writer.getBaseStream();
        // pos marks where the slot starts, so it can be overwritten once the length is known.
        long pos = baseStream.getPosition();

        // placeholder for the end position, patched once the image has been written
        writer.writeInt64(0L);
        image.setTag(new com.aspose.python.pdf.internal.imaging.internal.serialization10.OffsetStream(baseStream, 0L));

        // The stream length at this point is the stored value; seeking back writes it over the
        // zero, and seeking to isize leaves the writer at the end for whatever follows.
        long isize = baseStream.getLength();
        baseStream.setPosition(pos);
        writer.writeInt64(isize);
        baseStream.setPosition(isize);
    }

    @Override
    public final Object deserialize(com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader reader) {
        if (!reader.readBoolean()) {
            return null;
        }

        long length = reader.readInt64();
        com.aspose.python.pdf.internal.fileio.ByteStream baseStream = reader.getBaseStream();
        try {
            return com.aspose.python.pdf.internal.graphics.Image2.loadFromStart(new com.aspose.python.pdf.internal.imaging.internal.serialization10.OffsetStream(baseStream, 0L));
        } finally {
            // Seeking in finally puts the reader at the stored position even when loading throws,
            // however much of the stream loadFromStart consumed.
            baseStream.setPosition(length);
        }
    }
}
