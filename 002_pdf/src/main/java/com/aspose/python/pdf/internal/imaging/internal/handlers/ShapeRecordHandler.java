/*
 * Reads a ShapeRecord of six unsigned 16-bit fields and stores it in the shape-record table under
 * the index's low 16 bits. The body and a tag-1 section use the same 12-byte layout, and other
 * tags leave the record unchanged.
 */
package com.aspose.python.pdf.internal.imaging.internal.handlers;

import com.aspose.python.pdf.internal.imaging.internal.records.ShapeRecord;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.AbstractPropertyHandler;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;
import com.aspose.python.pdf.internal.imaging.internal.pixels.DataReader;

public class ShapeRecordHandler extends AbstractPropertyHandler implements FrameSource<ShapeRecord> {

    @Override
    public final void readBody(OperatorContext context, ShapeRecord shapeRecord) {
        readRecord(context, shapeRecord);
    }

    @Override
    public final void readSection(OperatorContext context, ShapeRecord shapeRecord, byte b, int i) {
        // After this returns, readItems seeks to the section's end, so a section longer than 12
        // bytes does not shift later sections.
        if (b == 1) {
            readRecord(context, shapeRecord);
        }
    }

    @Override
    public final void readIndexed(OperatorContext context, ShapeRecord shapeRecord, int i) {
        context.getTables().getShapeRecordTable().put(i & 0xffff, shapeRecord);
    }

    /**
     * Always reads exactly 12 bytes in fixed order, first through sixth; the declared section
     * length does not change how much is read.
     */
    private static void readRecord(OperatorContext context, ShapeRecord shapeRecord) {
        DataReader reader = context.getReader();

        shapeRecord.setFirst((int) reader.readUInt16());
        shapeRecord.setSecond((int) reader.readUInt16());
        shapeRecord.setThird((int) reader.readUInt16());
        shapeRecord.setFourth((int) reader.readUInt16());
        shapeRecord.setFifth((int) reader.readUInt16());
        shapeRecord.setSixth((int) reader.readUInt16());
    }

}
