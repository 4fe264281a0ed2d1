package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/*
 * Form field node of a list or combo box: its items and the selected one (-1 for none). The size
 * is set once the box is laid out.
 */
public class ListBoxModel extends FormFieldNode {
    private GenericList<String> mItems;
    private final int mSelectedIndex;

    public ListBoxModel(PointF position, String name, GenericList<String> items, int selectedIndex) {
        super(position, name, new SizeF());
        mItems = items;
        mSelectedIndex = selectedIndex;
    }

    /** A pop-up menu: its items, each running the script at the same place (none selected). */
    public ListBoxModel(PointF position, String name, GenericList<String> items, GenericList<String> scripts) {
        this(position, name, items, -1);
        mScripts = scripts;
    }

    /** The script each item runs; null for a plain list box. */
    public GenericList<String> getScripts() {
        return mScripts;
    }

    private GenericList<String> mScripts;

    public GenericList<String> getItems() {
        return mItems;
    }

    public void setItems(GenericList<String> value) {
        mItems = value;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    @Override
    public void accept(NodeVisitor theVisitor) {
        theVisitor.visitFormComboBox(this);
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        theVisitor.visitFormComboBox(this);
    }
}
