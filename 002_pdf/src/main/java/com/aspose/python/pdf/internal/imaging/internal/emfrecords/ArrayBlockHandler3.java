/*
 * Reads and writes a Polyline16Block body as a bounds rectangle, a 32-bit point count and that
 * many points through ShortPointIo. decode and encode use the same field order, so each can read
 * what the other produces.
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

public class ArrayBlockHandler3 extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        // The typed block is built from the generic block in slot 0 and then replaces it there,
        // which makes the array an in/out result; decode always reports success.
        Polyline16Block arrayBlock3 = new Polyline16Block(imageBlockArr[0]);
        arrayBlock3.setBounds(RectangleSerializer.readRectangle(binaryReader));
        // Arguments are evaluated left to right, so the count int is consumed before the points it
        // sizes, e.g. 4 followed by four points.
        arrayBlock3.setPoints(ShortPointIo.readShortPoints(binaryReader.readInt32(), binaryReader));
        imageBlockArr[0] = arrayBlock3;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        Polyline16Block arrayBlock3 = TypeChecks.cast(imageBlock, Polyline16Block.class);
        RectangleSerializer.writeRectangle(binaryWriter, arrayBlock3.getBounds());
        // Writing the array length keeps the count and the written points consistent; an empty
        // array gives 0.
        binaryWriter.writeInt32(arrayBlock3.getPoints().length);
        ShortPointIo.writeShortPoints(binaryWriter, arrayBlock3.getPoints());
    }
}
