/*
 * Reads and writes a PolyLineToBlock body as a bounds rectangle, a 32-bit point count and that
 * many points through IntPointIo. decode follows the same field order as encode, so the two stay
 * symmetric.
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

public class ArrayBlockHandler6 extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        // The generic block in slot 0 is replaced by the typed PolyLineToBlock built from it,
        // which is how the result is returned; decode always returns true.
        PolyLineToBlock arrayBlock6 = new PolyLineToBlock(imageBlockArr[0]);
        arrayBlock6.setBounds(RectangleSerializer.readRectangle(binaryReader));
        // The count int follows the rectangle and is consumed before the point reader runs, e.g. 2
        // then two points.
        arrayBlock6.setPoints(IntPointIo.readPoints(binaryReader.readInt32(), binaryReader));
        imageBlockArr[0] = arrayBlock6;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        PolyLineToBlock arrayBlock6 = TypeChecks.cast(imageBlock, PolyLineToBlock.class);
        RectangleSerializer.writeRectangle(binaryWriter, arrayBlock6.getBounds());
        // The array length is written as the count so the reader knows how many points follow; an
        // empty array writes 0.
        binaryWriter.writeInt32(arrayBlock6.getPoints().length);
        IntPointIo.writePoints(binaryWriter, arrayBlock6.getPoints());
    }
}
