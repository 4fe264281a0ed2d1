/*
 * Reads and writes a PolyLineTo16Block body as a bounds rectangle, a 32-bit point count and that
 * many points through ShortPointIo. The layout is shared by decode and encode, so any change to
 * one must be mirrored in the other.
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

public class ArrayBlockHandler5 extends SizedHandler {
    @Override
    public boolean decode(ImageBlock[] imageBlockArr, BinaryReader binaryReader, ReadContext readContext) {
        // Wraps the generic block from slot 0, fills it, and puts it back into slot 0 so the
        // caller gets the typed block; decode never returns false.
        PolyLineTo16Block arrayBlock5 = new PolyLineTo16Block(imageBlockArr[0]);
        arrayBlock5.setBounds(RectangleSerializer.readRectangle(binaryReader));
        // Left-to-right argument evaluation makes readInt32 consume the count before
        // readShortPoints reads that many points.
        arrayBlock5.setPoints(ShortPointIo.readShortPoints(binaryReader.readInt32(), binaryReader));
        imageBlockArr[0] = arrayBlock5;
        return true;
    }

    @Override
    public void encode(ImageBlock imageBlock, BinaryWriter binaryWriter, WriteContext writeContext) {
        PolyLineTo16Block arrayBlock5 = TypeChecks.cast(imageBlock, PolyLineTo16Block.class);
        RectangleSerializer.writeRectangle(binaryWriter, arrayBlock5.getBounds());
        // The count written here is the array length, so re-reading the block gives the same
        // number of points, including 0 for an empty array.
        binaryWriter.writeInt32(arrayBlock5.getPoints().length);
        ShortPointIo.writeShortPoints(binaryWriter, arrayBlock5.getPoints());
    }
}
