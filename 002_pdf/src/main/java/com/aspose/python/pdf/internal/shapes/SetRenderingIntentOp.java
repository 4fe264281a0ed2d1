/*
 * Copies the rendering intent code from a rendering-intent record onto the render context as is,
 * without remapping it the way SetLineStyleOp remaps its codes.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.records.RenderingIntentRecord;

public class SetRenderingIntentOp extends PdfOperation {
    public SetRenderingIntentOp(RenderingIntentRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        RenderingIntentRecord intent = TypeHelper.cast(getOperand(), RenderingIntentRecord.class);
        getContext().setRenderingIntent(intent.getIntent());
    }
}
