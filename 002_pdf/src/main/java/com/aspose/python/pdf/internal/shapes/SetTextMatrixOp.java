/*
 * Sets the context's text matrix from a text-matrix record in one call, passing the matrix, the
 * offset's point, and a boolean that is true only when the record's flag equals 1.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.records.TextMatrixRecord;

public class SetTextMatrixOp extends PdfOperation {
    public SetTextMatrixOp(TextMatrixRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        TextMatrixRecord matrix = TypeHelper.cast(getOperand(), TextMatrixRecord.class);
        getContext().setTextMatrix(matrix.getMatrix(), matrix.getOffset().getPoint(), matrix.getFlag() == 1);
    }
}
