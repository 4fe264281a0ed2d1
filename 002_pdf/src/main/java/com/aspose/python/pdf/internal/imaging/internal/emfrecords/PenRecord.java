package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.MatrixSerializer;
import com.aspose.python.pdf.internal.emfdata.ImageBlock;
import com.aspose.python.pdf.internal.emfdata.PenData;

public class PenRecord extends SizedHandler {
    @Override
    public boolean read(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        final PenData result = new PenData(blocks[0]);
        result.setTransform(MatrixSerializer.read(reader));
        result.setStyle(reader.readInt32());
        blocks[0] = result;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
    {
        final PenData rec = TypeChecks.cast(block, PenData.class);
        MatrixSerializer.write(writer, rec.getTransform());
        writer.writeInt32(rec.getStyle());
    }
}
