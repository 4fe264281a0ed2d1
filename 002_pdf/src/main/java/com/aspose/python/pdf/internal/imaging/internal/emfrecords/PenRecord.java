/*
 * Reads and writes a ModifyWorldTransformBlock: a matrix through MatrixSerializer followed by a
 * 4-byte mode.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.MatrixSerializer;

public class PenRecord extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        final ModifyWorldTransformBlock result = new ModifyWorldTransformBlock(blocks[0]);
        // The matrix comes first and the mode second, and encode writes them in the same order, so
        // both methods must change together.
        result.setTransform(MatrixSerializer.read(reader));
        result.setMode(reader.readInt32());
        blocks[0] = result;
        return true;
    }

    @Override
    public void encode(ImageBlock block, BinaryWriter writer, WriteContext context)
    {
        final ModifyWorldTransformBlock rec = TypeChecks.cast(block, ModifyWorldTransformBlock.class);
        MatrixSerializer.write(writer, rec.getTransform());
        // The mode is written as stored; neither direction validates it.
        writer.writeInt32(rec.getMode());
    }
}
