/*
 * Reads a ColorRecord, made up of a reference, ratio, shift and color value, and stores it in the
 * color-record table by index. The body and a tag-1 section read the same fields in the same
 * order, except that the body skips two bytes before the color value.
 */
package com.aspose.python.pdf.internal.imaging.internal.handlers;

import com.aspose.python.pdf.internal.l69f.ColorRecord;
import com.aspose.python.pdf.internal.imaging.internal.context.OperatorContext;
import com.aspose.python.pdf.internal.imaging.internal.handling.AbstractPropertyHandler;
import com.aspose.python.pdf.internal.imaging.internal.handling.FrameSource;

public class ColorRecordHandler extends AbstractPropertyHandler implements FrameSource<ColorRecord> {

    @Override
    public final void readBody(OperatorContext context, ColorRecord colorRecord) {
        colorRecord.setReference(context.getReader().readInt32());
        // The unsigned ratio is stored divided by 100; for example, 250 becomes 2.5.
        colorRecord.setRatio((context.getReader().readUInt16() & 0xffff) / 100.0F);
        colorRecord.setShift((context.getReader().readInt16()));
        // These two skipped bytes exist only in the body layout; the tag-1 section reads the color
        // value straight after the shift.
        context.getStream().seek(2, 1);
        colorRecord.setColorValue((context.getReader().readUInt32()));
    }

    @Override
    public final void readSection(OperatorContext context, ColorRecord colorRecord, byte b, int i) {
        if (b == 1) {
            colorRecord.setReference(context.getReader().readInt32());
            colorRecord.setRatio((context.getReader().readUInt16() & 0xffff) / 100.0F);
            colorRecord.setShift((context.getReader().readInt16()));
            colorRecord.setColorValue((context.getReader().readUInt32()));
        }
    }

    @Override
    public final void readIndexed(OperatorContext context, ColorRecord colorRecord, int i) {
        context.getTables().getColorRecordTable().put(i & 0xffff, colorRecord);
    }

}
