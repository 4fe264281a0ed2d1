/*
 * Translates a text render mode value into a stroke style on the graphics state.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.operands.TextRenderModeOperand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class TextRenderOperator extends PdfOperation
{
    public TextRenderOperator(TextRenderModeOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        TextRenderModeOperand textRenderModeOperand = TypeHelper.tryCast(this.getOperand(), TextRenderModeOperand.class);
        // Only 1, 2, 5 and 6 are mapped, to styles 29, 1, 4 and 5. Any other value, such as 3,
        // leaves the current stroke style as it was.
        switch(textRenderModeOperand.getValue())
        {
            case 1:
                this.getState().setStrokeStyle(29);
                break;
            case 2:
                this.getState().setStrokeStyle(1);
                break;
            case 5:
                this.getState().setStrokeStyle(4);
                break;
            case 6:
                this.getState().setStrokeStyle(5);
                break;
        }
    }
}
