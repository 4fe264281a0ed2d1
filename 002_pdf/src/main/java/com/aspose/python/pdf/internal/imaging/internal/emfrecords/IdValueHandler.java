package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfmodel.IdValueBlock;
import com.aspose.python.pdf.internal.emfmodel.ImageBlock;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handles IdValueBlock records.
 */
public class IdValueHandler extends SizedHandler {
    @Override
    public boolean readBlock(ImageBlock[] state, BinaryReader reader, ReadContext context) {
        // The body is a single 32-bit id; the new block replaces state[0].
        IdValueBlock value = new IdValueBlock(state[0]);
        value.setId(reader.readInt32());
        state[0] = value;
        return true;
    }

    @Override
    public void encode(ImageBlock state, BinaryWriter writer, WriteContext context) {
        // The cast requires an IdValueBlock, and the id is written as 32 bits.
        IdValueBlock value = TypeChecks.castTo(state, IdValueBlock.class);
        writer.writeInt32(value.getId());
    }
}
