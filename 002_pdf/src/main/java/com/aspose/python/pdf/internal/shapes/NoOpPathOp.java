/*
 * Accepts a no-op path record; executing it adds no node and changes no context state.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.records.NoOpPathRecord;

public class NoOpPathOp extends PdfOperation  {
    public NoOpPathOp(NoOpPathRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
    }
}
