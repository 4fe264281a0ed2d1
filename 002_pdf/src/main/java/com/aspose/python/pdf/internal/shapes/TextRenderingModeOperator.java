/*
 * Translates a text rendering value into a render mode on the graphics state.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.operands.TextRenderingOperand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class TextRenderingModeOperator extends PdfOperation
{
    public TextRenderingModeOperator(TextRenderingOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        TextRenderingOperand textRenderingOperand = TypeHelper.tryCast(this.getOperand(), TextRenderingOperand.class);
        // 1 maps to 3, 2 to 0, 3 to 2 and 4 to 1. Other values, including 0, leave the render mode
        // unchanged.
        switch(textRenderingOperand.getValue())
        {
            case 1:
                this.getState().setRenderMode(3);
                break;
            case 2:
                this.getState().setRenderMode(0);
                break;
            case 3:
                this.getState().setRenderMode(2);
                break;
            case 4:
                this.getState().setRenderMode(1);
                break;
        }
    }
}
