/*
 * Reads a chunk: a packed attribute word, a kind, an image-attributes header, then a payload whose
 * byte length is whatever remains of the size given to the constructor.
 */
package com.aspose.python.barcode.internal.metafile2;

import com.aspose.python.barcode.internal.io.BinaryReader;
import com.aspose.python.barcode.internal.rendering2.Chunk;

public class ImageReader2 {
    private final int flags;

    public ImageReader2(int flags) {
        this.flags = flags;
    }

    public final Chunk read(BinaryReader reader) {
        Chunk chunk = new Chunk();
        long position = reader.getBaseStream().getPosition();
        chunk.setAttributes(IntegerReader.read(reader));
        chunk.setKind(reader.readInt32());
        chunk.setHeader(ImageAttributesReader.read(reader));
        // Bytes consumed are measured from the saved start; flags 200 with 40 header bytes read
        // leaves 160 for the payload reader.
        int length = this.flags - (int) (reader.getBaseStream().getPosition() - position);
        chunk.setPayload(new BrushRecordReader(length).read(reader));
        return chunk;
    }
}
