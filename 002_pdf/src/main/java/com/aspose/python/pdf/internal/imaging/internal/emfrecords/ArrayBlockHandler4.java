/*
 * Reads and writes a PolylineBlock body as a bounds rectangle, a 32-bit point count and that many
 * points through IntPointIo. The read order in decode is the same as the write order in encode, so
 * the two stay compatible.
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

public class ArrayBlockHandler4 extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        // Slot 0 holds the generic block on entry and the typed PolylineBlock on return; the
        // method always returns true.
        PolylineBlock arrayBlock4 = new PolylineBlock(imageBlockArr[0]);
        arrayBlock4.setBounds(RectangleSerializer.readRectangle(binaryReader));
        // The int after the rectangle is read first and passed as the number of points to read.
        arrayBlock4.setPoints(IntPointIo.readPoints(binaryReader.readInt32(), binaryReader));
        imageBlockArr[0] = arrayBlock4;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        PolylineBlock arrayBlock4 = TypeChecks.cast(imageBlock, PolylineBlock.class);
        RectangleSerializer.writeRectangle(binaryWriter, arrayBlock4.getBounds());
        // The count is derived from the points array itself, so it cannot disagree with what
        // follows; an empty array writes 0.
        binaryWriter.writeInt32(arrayBlock4.getPoints().length);
        IntPointIo.writePoints(binaryWriter, arrayBlock4.getPoints());
    }
}
