package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/*
 * Form field node of a radio button: a square of the given side that is checked or not.
 */
public class RadioButtonModel extends FormFieldNode {
    private boolean mChecked;

    public RadioButtonModel(PointF position, String name, float size) {
        super(position, name, new SizeF(size, size));
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean value) {
        mChecked = value;
    }

    @Override
    public void accept(NodeVisitor theVisitor) {
        theVisitor.visitFormFieldRadioButton(this);
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        theVisitor.visitFormFieldRadioButton(this);
    }
}
