/*
 * Passes the operand's value unchanged to the graphics state's setMiterLimit; no range check or
 * scaling happens here.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.operands.RenderModeOperand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class RenderModeOperator extends PdfOperation
{
    public RenderModeOperator(RenderModeOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        RenderModeOperand renderModeOperand = TypeHelper.tryCast(this.getOperand(), RenderModeOperand.class);
        this.getState().setMiterLimit(renderModeOperand.getValue());
    }
}
