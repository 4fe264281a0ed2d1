/*
 * Sets the colour reference or the font name in the state's colour settings. A reference operand
 * supplies its colour's native form; otherwise the operand's value is looked up in FontTable or
 * stored as is.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.operands.ColorOperand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class SetColorSpaceOperator extends PdfOperation
{
    public SetColorSpaceOperator(ColorOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        ColorOperand colorOperand = TypeHelper.tryCast(this.getOperand(), ColorOperand.class);
        if (colorOperand.isReference())
        {
            this.getState().getColorSettings().setColorRef(colorOperand.getColor().toNativeColor());
        }
        else
        {
            int[] fontsCount = new int[]{0};
            // The attribute is read into a one-element array, and the FontTable lookup is used
            // only when the attribute exists and equals 1.
            boolean res = (this.getState().tryGetAttribute(2, fontsCount));
            boolean flag = res && fontsCount[0] == 1;
            if (flag)
            {
                this.getState().getColorSettings().setColorRef(FontTable.lookup(colorOperand.getValue()));
            }
            else
            {
                this.getState().getColorSettings().setFontName(colorOperand.getValue());
            }
        }
    }
}
