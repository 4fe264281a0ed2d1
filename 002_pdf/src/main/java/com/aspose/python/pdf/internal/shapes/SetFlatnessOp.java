/*
 * Copies the flatness value carried by a flatness record onto the render context through its
 * setter, with no conversion or validation applied here.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.records.FlatnessRecord;

public class SetFlatnessOp extends PdfOperation {
    public SetFlatnessOp(FlatnessRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        FlatnessRecord flatness = TypeHelper.cast(getOperand(), FlatnessRecord.class);
        getContext().setFlatness(flatness.getFlatness());
    }
}
