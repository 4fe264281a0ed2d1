/*
 * Converts a world-transform record body to and from a SetWorldTransformBlock. decode reads one
 * matrix through MatrixSerializer into a typed block built from the header in blocks[0], stores it
 * back in the array and returns true. encode writes the matrix with MatrixSerializer.write.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.MatrixSerializer;

/**
 * Reads and writes the EMR_SETWORLDTRANSFORM record (type 35): the world transform.
 */
public class Code35Handler extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] blocks, BinaryReader reader, ReadContext context) {
        SetWorldTransformBlock block = new SetWorldTransformBlock(blocks[0]);
        // The body holds only the matrix. MatrixSerializer therefore decides how many bytes this
        // record consumes, and read and write must stay paired.
        block.setTransform(MatrixSerializer.read(reader));
        blocks[0] = block;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter writer, WriteContext context) {
        SetWorldTransformBlock block = TypeChecks.cast(imageBlock, SetWorldTransformBlock.class);
        MatrixSerializer.write(writer, block.getTransform());
    }
}
