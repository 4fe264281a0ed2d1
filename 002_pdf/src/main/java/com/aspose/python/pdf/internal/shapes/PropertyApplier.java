/*
 * Handles a color index command by storing its index as the value of the context's color settings;
 * no color is resolved here.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.commands.ColorIndexCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class PropertyApplier extends PdfOperation
{
    public PropertyApplier( ColorIndexCommand operation)
    {
        super(operation);
    }
    
    @Override
    protected void render()
    {
        ColorIndexCommand indexedColor = TypeHelper.castTo(getOperation(), ColorIndexCommand.class);
        getContext().getColorSettings().setValue(indexedColor.getIndex());
    }
}
