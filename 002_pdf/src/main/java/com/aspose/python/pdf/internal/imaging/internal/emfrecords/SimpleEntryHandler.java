/*
 * Decodes and encodes a CreateColorSpaceBlock as a 32-bit index followed by a color space record
 * handled by RecordIo.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RecordIo;

/**
 * Handles CreateColorSpaceBlock records.
 */
public class SimpleEntryHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // The block is built from state[0] and handed back in that slot.
        CreateColorSpaceBlock value = new CreateColorSpaceBlock(state[0]);
        value.setIndex(reader.readInt32());
        // The record's length is set by RecordIo, so no size field is read here.
        value.setColorSpace(RecordIo.readRecord(reader));
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // Fields are taken from the decoded block itself when state is one. They are
        // written in read order.
        CreateColorSpaceBlock value = state instanceof CreateColorSpaceBlock
                ? (CreateColorSpaceBlock) state : new CreateColorSpaceBlock(state);
        // When state is not a CreateColorSpaceBlock, a new one is built from it and its index and
        // color space are the values written.
        writer.writeInt32(value.getIndex());
        RecordIo.writeRecord(writer, value.getColorSpace());
    }
}
