/*
 * Decodes and encodes a DeleteObjectBlock whose only field is a 32-bit index.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handles DeleteObjectBlock records.
 */
public class IdValueHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // The decoded block is built from state[0] and written back to that slot, which is how the
        // caller receives it.
        DeleteObjectBlock value = new DeleteObjectBlock(state[0]);
        value.setIndex(reader.readInt32());
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // The cast requires an DeleteObjectBlock, and the id is written as 32 bits.
        DeleteObjectBlock value = TypeChecks.castTo(state, DeleteObjectBlock.class);
        // Encode writes exactly the four bytes decode reads, so the pair round-trips.
        writer.writeInt32(value.getIndex());
    }
}
