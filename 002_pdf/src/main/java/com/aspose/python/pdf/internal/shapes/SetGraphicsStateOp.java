/*
 * Applies the state object carried by a graphics-state record to the render context in one call,
 * handing it to the context's setter as is.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.records.GraphicsStateRecord;

public class SetGraphicsStateOp extends PdfOperation {
    public SetGraphicsStateOp(GraphicsStateRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        GraphicsStateRecord gsr = TypeHelper.cast(getOperand(), GraphicsStateRecord.class);
        getContext().setGraphicsState(gsr.getState());
    }
}
