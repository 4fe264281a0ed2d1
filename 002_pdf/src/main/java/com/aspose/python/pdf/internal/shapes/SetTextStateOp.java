/*
 * Copies four text-state values from a text-state record onto the render context in order:
 * horizontal scale, render mode, then character and word spacing.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.records.TextStateRecord;

public class SetTextStateOp extends PdfOperation {
    public SetTextStateOp(TextStateRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        TextStateRecord state = TypeHelper.cast(getOperand(), TextStateRecord.class);

        getContext().setHorizontalScale(state.getHorizontalScale());
        getContext().setRenderMode(state.getRenderMode());
        // Character and word spacing are cast to float for the context setters, while scale and
        // mode pass through as read.
        getContext().setCharSpacing((float)state.getCharSpacing());
        getContext().setWordSpacing((float)state.getWordSpacing());
    }
}
