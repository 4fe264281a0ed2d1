/*
 * Holds a text box field's editable text and a fixed multiline flag, and sends both kinds of
 * visitor to their text-field method.
 */
package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;

/*
 * Form field node of a text box: its text, on one line or several.
 */
public class TextFieldModel extends FormFieldNode {
    private String mText;
    private final boolean mMultiline;

    public TextFieldModel(PointF position, String text, SizeF size, boolean multiline) {
        // The initial text goes to the base node as well as to mText; setText later changes only
        // mText.
        super(position, text, size);
        mText = text;
        mMultiline = multiline;
    }

    public String getText() {
        return mText;
    }

    public void setText(String value) {
        mText = value;
    }

    public boolean isMultiline() {
        return mMultiline;
    }

    @Override
    public void accept(NodeVisitor theVisitor) {
        theVisitor.visitFormFieldText(this);
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        theVisitor.visitFormFieldText(this);
    }
}
