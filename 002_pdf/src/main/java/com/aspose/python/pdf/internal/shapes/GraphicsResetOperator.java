/*
 * Ends the graphics state's current recording when run; the operand's contents are not read.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.operands.RenderingIntentOperand;

public class GraphicsResetOperator extends PdfOperation
{
    public GraphicsResetOperator(RenderingIntentOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        this.getState().endRecording();
    }
}
