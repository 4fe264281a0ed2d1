/*
 * Copies the text leading from a text-leading record onto the render context through its setter;
 * the constructor's parameter is the operand record.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.records.TextLeadingRecord;

public class SetTextLeadingOp extends PdfOperation {
    public SetTextLeadingOp(TextLeadingRecord option) {
        super(option);
    }

    @Override
    protected void execute() {
        TextLeadingRecord leading = TypeHelper.cast(getOperand(), TextLeadingRecord.class);
        getContext().setTextLeading(leading.getLeading());
    }
}
