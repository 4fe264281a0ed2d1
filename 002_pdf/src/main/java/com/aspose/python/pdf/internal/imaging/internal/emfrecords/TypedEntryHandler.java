/*
 * Decodes and encodes a CreatePenBlock as a 32-bit index followed by a pen value handled by
 * PaletteEntryCodec. Encode writes the same two fields in the order decode reads them.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.PaletteEntryCodec;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handles CreatePenBlock records.
 */
public class TypedEntryHandler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // The block is built from state[0], and the finished block replaces it there as the
        // output.
        CreatePenBlock value = new CreatePenBlock(state[0]);
        value.setIndex(reader.readInt32());
        // The pen's byte layout is decided by PaletteEntryCodec, so no length field is read here.
        value.setPen(PaletteEntryCodec.readPaletteEntry(reader));
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // The cast requires a CreatePenBlock. Index and palette entry keep the order readBlock
        // expects.
        CreatePenBlock value = TypeChecks.castTo(state, CreatePenBlock.class);
        writer.writeInt32(value.getIndex());
        // A change to the pen layout must be made in both readPaletteEntry and writePaletteEntry
        // to keep the two sides in step.
        PaletteEntryCodec.writePaletteEntry(writer, value.getPen());
    }
}
