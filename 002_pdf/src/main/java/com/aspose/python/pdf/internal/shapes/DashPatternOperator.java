/*
 * Copies the operand's dash array into an IndexedValues pattern with the operand's phase and
 * stores it in the state's palette table. It then hands the phase to the state's setFontId and
 * setLineCap.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.operands.DashOperand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class DashPatternOperator extends PdfOperation
{
    public DashPatternOperator(DashOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        DashOperand dashOperand = TypeHelper.tryCast(this.getOperand(), DashOperand.class);
        float[] temp = new float[dashOperand.getDashArray().length];
        for (int i = 0; i < dashOperand.getDashArray().length; i++)
        {
            float val = dashOperand.getDashArray()[i];
            // Zero entries become 1, so an array {0, 3} is stored as {1, 3}.
            if (val == 0)
            {
                val = 1;
            }
            temp[i] = val;
        }
        IndexedValues pattern = new IndexedValues(dashOperand.getPhase(), temp);
        this.getState().getPaletteTable().setDashPattern(pattern);
        int phase = dashOperand.getPhase();
        this.getState().setFontId(phase);
        this.getState().setLineCap(phase);
    }
}
