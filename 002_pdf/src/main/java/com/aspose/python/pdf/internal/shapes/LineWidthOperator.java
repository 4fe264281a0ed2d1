/*
 * Sets the graphics state's stroke width to the operand's value, cast to float, so any precision
 * beyond float accuracy is lost.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.operands.LineWidthOperand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class LineWidthOperator extends PdfOperation
{
    public LineWidthOperator(LineWidthOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        LineWidthOperand lineWidthOperand = TypeHelper.tryCast(this.getOperand(), LineWidthOperand.class);
        this.getState().setStrokeWidth((float)lineWidthOperand.getValue());
    }
}
