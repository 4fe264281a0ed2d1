/*
 * Applies a line style command by mapping its dash and cap style codes onto the context's text and
 * word spacing.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.commands.LineStyleCommand;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class LineStyleApplier extends PdfOperation
{
    public LineStyleApplier( LineStyleCommand operation)
    {
        super(operation);
    }
    
    @Override
    protected void render()
    {
        LineStyleCommand style = TypeHelper.castTo(getOperation(), LineStyleCommand.class);
        
        // Dash codes 1 to 5 set text spacing to 0, 20, 2, 1 and 3 respectively; any other code
        // leaves the current spacing unchanged.
        switch (style.getDashStyle())
        {
            case 1:
                getContext().setTextSpacing(0);
                break;
            case 2:
                getContext().setTextSpacing(20);
                break;
            case 3:
                getContext().setTextSpacing(2);
                break;
            case 4:
                getContext().setTextSpacing(1);
                break;
            case 5:
                getContext().setTextSpacing(3);
                break;
        }
        
        // Cap codes 1, 2 and 3 all reset word spacing to 0; other codes change nothing.
        switch (style.getCapStyle())
        {
            case 1:
                getContext().setWordSpacing(0);
                break;
            case 2:
                getContext().setWordSpacing(0);
                break;
            case 3:
                getContext().setWordSpacing(0);
                break;
        }
    }
}
