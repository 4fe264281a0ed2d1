/*
 * Maps the operand's value to a zero-based code and passes it to the state's setFontId.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.operands.LineCapOperand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class LineCapOperator extends PdfOperation
{
    public LineCapOperator(LineCapOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        LineCapOperand lineCapOperand = TypeHelper.tryCast(getOperand(), LineCapOperand.class);
        int lineCap;
        // Values 1 to 5 drop by one, so 3 gives 2. Negative values pass through unchanged, so -2
        // stays -2, while 0 and anything above 5 become 0.
        switch(lineCapOperand.getValue())
        {
            case 1:
                lineCap = 0;
                break;
            case 2:
                lineCap = 1;
                break;
            case 3:
                lineCap = 2;
                break;
            case 4:
                lineCap = 3;
                break;
            case 5:
                lineCap = 4;
                break;
            default:
                lineCap = lineCapOperand.getValue() < 0 ? lineCapOperand.getValue() : 0;
                break;
        }
        this.getState().setFontId(lineCap);
    }
}
