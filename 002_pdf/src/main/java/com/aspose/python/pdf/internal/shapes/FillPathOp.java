/*
 * Converts a fill-path record's path into a graphic element created with the false flag, gives it
 * the context's current fill brush and appends it as a node; unlike ClipPathOp, it does not
 * register the element as a resource.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.records.FillPathRecord;

public class FillPathOp extends PdfOperation {
    public FillPathOp(FillPathRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        FillPathRecord fill = TypeHelper.cast(getOperand(), FillPathRecord.class);
        GraphicElement elem = GraphicElement.create(fill.getPath(), false);
        elem.setBrush(getContext().getFillBrush());
        getContext().addNode(elem);
    }
}
