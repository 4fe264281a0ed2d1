package com.aspose.python.pdf.internal.foundation.rendering;

/*
 * Visitor of the scene graph: each node calls the method for its kind (a group, canvas and path
 * before and after their children). Every method does nothing by default, and visitGroup lets
 * the visitor descend, so a visitor overrides only the nodes it handles.
 */
public abstract class NodeVisitor {
    /**
     * Returns whether the group's children and endVisitGroup are visited.
     */
    public boolean visitGroup(GroupNode group) {
        return true;
    }

    public void endVisitGroup(GroupNode group) {
    }

    public void visitPageStart(FontStretchValue page) {
    }

    public void visitPageEnd(FontStretchValue page) {
    }

    public void visitCanvasStart(GraphicGroup canvas) {
    }

    public void visitCanvasEnd(GraphicGroup canvas) {
    }

    public void visitPathStart(GraphicElement path) {
    }

    public void visitPathEnd(GraphicElement path) {
    }

    public void visitPathFigureStart(PathConsumer pathFigure) {
    }

    public void visitPathFigureEnd(PathConsumer pathFigure) {
    }

    public void visitPolyLineSegment(LineSegment segment) {
    }

    public void visitBezierSegment(CurveSegment segment) {
    }

    public void visitGlyphs(TextElement glyphs) {
    }

    public void visitImage(ImageNode image) {
    }

    public void visitBookmark(BookmarkNode bookmark) {
    }

    public void visitOutlineItem(OutlineItemNode outlineItem) {
    }

    public void visitFormComboBox(ListBoxModel listBox) {
    }

    public void visitFormFieldButton(PushButtonModel button) {
    }

    public void visitFormFieldCheckbox(CheckBoxModel checkBox) {
    }

    public void visitFormFieldRadioButton(RadioButtonModel radioButton) {
    }

    public void visitFormFieldText(TextFieldModel textField) {
    }
}
