/*
 * Scene-graph node for a push button form field, which holds only the position, name and size kept
 * by FormFieldNode; both accept overloads dispatch to visitFormFieldButton.
 */
package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/*
 * Form field node of a push button.
 */
public class PushButtonModel extends FormFieldNode {
    /**
     * The size is passed on as given, unlike RadioButtonModel, which builds a square from one
     * side.
     */
    public PushButtonModel(PointF position, String name, SizeF size) {
        super(position, name, size);
    }

    @Override
    public void accept(NodeVisitor theVisitor) {
        theVisitor.visitFormFieldButton(this);
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        theVisitor.visitFormFieldButton(this);
    }
}
