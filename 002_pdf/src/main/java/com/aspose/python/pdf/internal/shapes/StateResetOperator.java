/*
 * Calls disposeCurrent on the graphics state when run; the reset operand's contents are not read.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.operands.ResetOperand;

public class StateResetOperator extends PdfOperation
{
    public StateResetOperator(ResetOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        this.getState().disposeCurrent();
    }
}
