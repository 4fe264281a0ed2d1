package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfmodel.ImageBlock;
import com.aspose.python.pdf.internal.emfmodel.IntRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Handler for IntRecord — a single int32 value.
 */
public class IntHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        IntRecord block = new IntRecord(refBlock[0]);
        block.setValue(reader.readInt32());
        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        IntRecord b = (IntRecord) TypeChecks.castAs(block, IntRecord.class);
        writer.writeInt32(b.getValue());
    }
}
