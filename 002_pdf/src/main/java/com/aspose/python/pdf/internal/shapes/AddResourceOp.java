/*
 * Turns an add-resource record into a graphic element and registers that same element object with
 * the render context twice: first as a resource, then as a drawable node.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.records.AddResourceRecord;

public class AddResourceOp extends PdfOperation {
    public AddResourceOp(AddResourceRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        AddResourceRecord resource = TypeHelper.cast(getOperand(), AddResourceRecord.class);
        GraphicElement elem = GraphicElement.create(resource.getResource().getElement());

        getContext().addResource(elem);
        getContext().addNode(elem);
    }
}
