package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfmodel.ImageBlock;
import com.aspose.python.pdf.internal.emfmodel.TypedEntryBlock;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.PaletteEntryCodec;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handles TypedEntryBlock records.
 */
public class TypedEntryHandler extends SizedHandler {
    @Override
    public boolean readBlock(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // A 32-bit index is followed by one palette entry. The new block replaces state[0].
        TypedEntryBlock value = new TypedEntryBlock(state[0]);
        value.setIndex(reader.readInt32());
        value.setPaletteEntry(PaletteEntryCodec.readPaletteEntry(reader));
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // The cast requires a TypedEntryBlock. Index and palette entry keep the order readBlock
        // expects.
        TypedEntryBlock value = TypeChecks.castTo(state, TypedEntryBlock.class);
        writer.writeInt32(value.getIndex());
        PaletteEntryCodec.writePaletteEntry(writer, value.getPaletteEntry());
    }
}
