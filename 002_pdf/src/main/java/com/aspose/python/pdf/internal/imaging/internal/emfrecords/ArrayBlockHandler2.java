/*
 * Reads and writes a PolygonBlock body as a bounds rectangle, a 32-bit point count and that many
 * points through IntPointIo. The field order is the same in decode and encode, so a written block
 * decodes back to the same shape.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.IntPointIo;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ArrayBlockHandler2 extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        // Wraps the generic block from slot 0 and writes the typed block back to that slot, which
        // is how the result reaches the caller; the method always returns true.
        PolygonBlock arrayBlock2 = new PolygonBlock(imageBlockArr[0]);
        arrayBlock2.setBounds(RectangleSerializer.readRectangle(binaryReader));
        // readInt32 runs before readPoints uses its value, so the count is the first int after the
        // rectangle.
        arrayBlock2.setPoints(IntPointIo.readPoints(binaryReader.readInt32(), binaryReader));
        imageBlockArr[0] = arrayBlock2;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        PolygonBlock arrayBlock2 = TypeChecks.cast(imageBlock, PolygonBlock.class);
        RectangleSerializer.writeRectangle(binaryWriter, arrayBlock2.getBounds());
        // The count comes from the array length, which keeps the count and the points that follow
        // in step.
        binaryWriter.writeInt32(arrayBlock2.getPoints().length);
        IntPointIo.writePoints(binaryWriter, arrayBlock2.getPoints());
    }
}
