/*
 * Copies the miter limit from a miter-limit record onto the render context unchanged through its
 * setter, with no range check applied here.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.records.MiterLimitRecord;

public class SetMiterLimitOp extends PdfOperation {
    public SetMiterLimitOp(MiterLimitRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        MiterLimitRecord miter = TypeHelper.cast(getOperand(), MiterLimitRecord.class);
        getContext().setMiterLimit(miter.getMiterLimit());
    }
}
