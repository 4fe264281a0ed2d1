/*
 * Copies the line width from a line-width record onto the render context, casting it to float for
 * the context's setter, with no range check applied here.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.records.LineWidthRecord;

public class SetLineWidthOp extends PdfOperation {
    public SetLineWidthOp(LineWidthRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        LineWidthRecord width = TypeHelper.cast(getOperand(), LineWidthRecord.class);
        getContext().setLineWidth((float)width.getWidth());
    }
}
