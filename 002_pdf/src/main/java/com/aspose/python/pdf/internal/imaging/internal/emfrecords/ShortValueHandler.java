/*
 * Decodes and encodes a DeleteColorSpaceBlock as one 32-bit index.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;

/**
 * Handles DeleteColorSpaceBlock records.
 */
public class ShortValueHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // The new block is built from state[0] and returned through that array slot.
        DeleteColorSpaceBlock value = new DeleteColorSpaceBlock(state[0]);
        value.setIndex(reader.readInt32());
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // The block is taken from state and its value written as 32 bits.
        DeleteColorSpaceBlock value = (DeleteColorSpaceBlock) state;
        // The write matches the single 32-bit read in decode, so the pair round-trips.
        writer.writeInt32(value.getIndex());
    }
}
