/*
 * Builds a graphic element from a clip-path record's path, passing true as the creation flag where
 * FillPathOp passes false, and registers it with the render context as a resource and as a node.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.l69f.ClipPathRecord;

public class ClipPathOp extends PdfOperation {
    public ClipPathOp(ClipPathRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        ClipPathRecord clip = TypeHelper.cast(getOperand(), ClipPathRecord.class);
        GraphicElement elem = GraphicElement.create(clip.getPath(), true);

        getContext().addResource(elem);
        getContext().addNode(elem);
    }
}
