package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfmodel.ImageBlock;
import com.aspose.python.pdf.internal.emfmodel.SizedDataRecord;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;

/**
 * Handler for SizedDataRecord — 3 x int32 header + variable-length data
 * whose length is the sum of the second and third values.
 */
public class SizedDataHandler extends SizedHandler {

    @Override
    public boolean decode(ImageBlock[] refBlock, BinaryReader reader, ReadContext ctx) {
        SizedDataRecord block = new SizedDataRecord(refBlock[0]);
        block.setIdentifier(reader.readInt32());
        block.setFirstLength(reader.readInt32());
        block.setSecondLength(reader.readInt32());

        int dataLength = block.getFirstLength() + block.getSecondLength();
        if (dataLength > 0) {
            block.setData(reader.readBytes(dataLength));
        }
        refBlock[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext ctx) {
        ctx.status = 2;
    }
}
