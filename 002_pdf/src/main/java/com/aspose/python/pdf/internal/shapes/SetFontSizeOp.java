/*
 * Copies the font size from a font-size record onto the render context through its setter, with no
 * conversion or range check applied here.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.records.FontSizeRecord;

public class SetFontSizeOp extends PdfOperation {
    public SetFontSizeOp(FontSizeRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        FontSizeRecord size = TypeHelper.cast(getOperand(), FontSizeRecord.class);
        getContext().setFontSize(size.getFontSize());
    }
}
