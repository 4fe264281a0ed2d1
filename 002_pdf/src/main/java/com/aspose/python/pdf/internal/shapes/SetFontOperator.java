/*
 * Sets the font in the state's colour settings. A reference operand supplies its colour's native
 * form as the font reference. Otherwise, attribute 12 on the state decides between a FontTable
 * lookup of the value and storing the value as a font index.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.operands.FontOperand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class SetFontOperator extends PdfOperation
{
    public SetFontOperator(FontOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        FontOperand fontOperand = TypeHelper.tryCast(this.getOperand(), FontOperand.class);
        if (fontOperand.isReference())
        {
            this.getState().getColorSettings().setFontRef(fontOperand.getColor().toNativeColor());
        }
        else
        {
            if (this.getState().hasAttribute(12))
            {
                this.getState().getColorSettings().setFontRef(FontTable.lookup(fontOperand.getValue()));
            }
            else
            {
                this.getState().getColorSettings().setFontIndex(fontOperand.getValue());
            }
        }
    }
}
