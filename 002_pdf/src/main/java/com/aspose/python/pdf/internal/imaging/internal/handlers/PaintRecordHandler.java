/*
 * Reads a PaintRecord as two consecutive bytes, from either the body or a tag-1 section, and
 * stores it in the paint-record table under the index's low 16 bits. Other section tags leave the
 * record unchanged, and readItems then seeks past them.
 */
package com.aspose.python.pdf.internal.imaging.internal.handlers;

import com.aspose.python.pdf.internal.imaging.internal.records.PaintRecord;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.AbstractPropertyHandler;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;

public class PaintRecordHandler extends AbstractPropertyHandler implements FrameSource<PaintRecord> {

    @Override
    public final void readBody(OperatorContext context, PaintRecord record) {
        readPair(context, record);
    }

    @Override
    public final void readSection(OperatorContext context, PaintRecord record, byte b, int i) {
        if (b == 1) {
            readPair(context, record);
        }
    }

    @Override
    public final void readIndexed(OperatorContext context, PaintRecord record, int i) {
        context.getTables().getPaintRecordTable().put(i & 0xffff, record);
    }

    /**
     * Both bytes are passed on exactly as read, with no masking.
     */
    private static void readPair(OperatorContext context, PaintRecord paintRecord) {
        paintRecord.setFirstByte(context.getReader().readByte());
        paintRecord.setSecondByte(context.getReader().readByte());
    }

}
