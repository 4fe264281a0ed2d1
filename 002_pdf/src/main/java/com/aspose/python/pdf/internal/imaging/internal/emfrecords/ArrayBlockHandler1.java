/*
 * Reads and writes a Polygon16Block body as a bounds rectangle, a 32-bit point count and that many
 * points through ShortPointIo. decode consumes the fields in the same order that encode writes
 * them.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.codec2.SizedHandler;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.reader2.RectangleSerializer;
import com.aspose.python.pdf.internal.imaging.internal.reader2.ShortPointIo;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class ArrayBlockHandler1 extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        // The generic block in slot 0 is wrapped in a typed block, and the slot is overwritten
        // with it, so the array carries the result back to the caller; decode always returns true.
        Polygon16Block arrayBlock1 = new Polygon16Block(imageBlockArr[0]);
        arrayBlock1.setBounds(RectangleSerializer.readRectangle(binaryReader));
        // The count is read first because Java evaluates arguments left to right, so the int right
        // after the rectangle sizes the point read.
        arrayBlock1.setPoints(ShortPointIo.readShortPoints(binaryReader.readInt32(), binaryReader));
        imageBlockArr[0] = arrayBlock1;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        Polygon16Block arrayBlock1 = TypeChecks.cast(imageBlock, Polygon16Block.class);
        RectangleSerializer.writeRectangle(binaryWriter, arrayBlock1.getBounds());
        // The count is taken from the array length, so an empty array writes 0 and no points.
        binaryWriter.writeInt32(arrayBlock1.getPoints().length);
        ShortPointIo.writeShortPoints(binaryWriter, arrayBlock1.getPoints());
    }
}
