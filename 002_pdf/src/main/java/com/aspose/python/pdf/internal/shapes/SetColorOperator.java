/*
 * Stores the operand's tag in the graphics state. When the state is visible and its colour
 * settings have no font name yet, the native form of Color2's default is set as that font name.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.operands.TagOperand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class SetColorOperator extends PdfOperation
{
    public SetColorOperator(TagOperand operand)
    {
        super(operand);
    }

    @Override
    protected void execute()
    {
        TagOperand tagOperand = TypeHelper.tryCast(this.getOperand(), TagOperand.class);
        this.getState().setTag(tagOperand.getTag());
        if (this.getState().isVisible() && this.getState().getColorSettings().getFontName() == null)
        {
            this.getState().getColorSettings().setFontName(Color2.getDefault().toNativeColor());
        }
    }
}
