/*
 * Copies the spacing value of a character spacing command into the context's character spacing;
 * nothing else in the context changes here.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.commands.CharSpacingCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class OpacityApplier extends PdfOperation
{
    public OpacityApplier( CharSpacingCommand operation)
    {
        super(operation);
    }
    
    @Override
    protected void render()
    {
    	CharSpacingCommand color = TypeHelper.castTo(getOperation(), CharSpacingCommand.class);
        getContext().setCharSpacing(color.getSpacing());
    }
}
