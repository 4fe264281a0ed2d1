/*
 * Passes the line style operand's value to the graphics state's getProperty and keeps nothing from
 * the call.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.operands.LineStyleOperand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class SetLineOperator extends PdfOperation
{
    public SetLineOperator(LineStyleOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        LineStyleOperand lineStyleOperand = TypeHelper.tryCast(this.getOperand(), LineStyleOperand.class);
        this.getState().getProperty(lineStyleOperand.getValue());
    }
}
