/*
 * Maps the operand's value to a zero-based code and stores it through the state's setLineCap.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.operands.LineJoinOperand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class LineJoinOperator extends PdfOperation
{
    public LineJoinOperator(LineJoinOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        LineJoinOperand lineJoinOperand = TypeHelper.tryCast(this.getOperand(), LineJoinOperand.class);
        int lineJoin;
        // Values 1 through 5 become 0 through 4, so 5 gives 4. A negative value such as -1 is kept
        // as is, while 0 and values from 6 up fall to 0.
        switch(lineJoinOperand.getValue())
        {
            case 1:
                lineJoin = 0;
                break;
            case 2:
                lineJoin = 1;
                break;
            case 3:
                lineJoin = 2;
                break;
            case 4:
                lineJoin = 3;
                break;
            case 5:
                lineJoin = 4;
                break;
            default:
                lineJoin = lineJoinOperand.getValue() < 0 ? lineJoinOperand.getValue() : 0;
                break;
        }
        this.getState().setLineCap(lineJoin);
    }
}
