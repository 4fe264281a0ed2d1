package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization2.MatrixSerializer;
import com.aspose.python.pdf.internal.records.ImageBlock;
import com.aspose.python.pdf.internal.records.MatrixBlock;

/** <summary>
 /// Records carrying a matrix
 /// </summary>
*/
public class MatrixBlockHandler extends SizedHandler {
    /**
     * Replaces block[0] with a MatrixBlock whose matrix is read by MatrixSerializer, so the caller
     * gets the typed record through the array.
     */
    @Override
    public boolean read (ImageBlock[] block, BinaryReader reader, ReadContext context)  {
        MatrixBlock mtxRec = new MatrixBlock(block[0]);
        mtxRec.setMatrix(MatrixSerializer.read(reader));
        block[0] = mtxRec;
        return true;
    }

    /**
     * MatrixSerializer.write must produce exactly what MatrixSerializer.read consumes for records
     * to round-trip. block must be a MatrixBlock.
     */
    @Override
    public void encode (ImageBlock block, BinaryWriter writer, WriteContext context) 
    {
        MatrixSerializer.write(writer, TypeChecks.cast(block, MatrixBlock.class).getMatrix());
    }

}
