/*
 * Accepts a no-op color record and does nothing when executed, leaving context state untouched.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.records.NoOpColorRecord;

public class NoOpColorOp extends PdfOperation {
    public NoOpColorOp(NoOpColorRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
    }
}
