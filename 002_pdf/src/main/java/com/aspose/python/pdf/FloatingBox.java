package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;

/**
 * A box of paragraphs placed in the page's flow: its paragraphs are laid out inside it, within
 * its width (the column's when not set) and, when set, its height; left and top move it from the
 * current position.
 */
public class FloatingBox extends BaseParagraph {
    private Paragraphs paragraphs = new Paragraphs();
    private double width;
    private double height;
    private double left;
    private double top;

    public FloatingBox() {
    }

    public FloatingBox(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public Paragraphs getParagraphs() {
        return paragraphs;
    }

    public void setParagraphs(Paragraphs value) {
        paragraphs = value;
    }

    public double getWidth() {
        return width;
    }

    public void setWidth(double value) {
        width = value;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double value) {
        height = value;
    }

    public double getLeft() {
        return left;
    }

    public void setLeft(double value) {
        left = value;
    }

    public double getTop() {
        return top;
    }

    public void setTop(double value) {
        top = value;
    }

    /**
     * Lays the box's paragraphs out at the current position (x, y: top left, moved to below the
     * box): false, with nothing drawn, when the box does not fit above bottom - unless forceLayout.
     */
    boolean render(double[] x, double[] y, double contentHeight, double columnWidth, MarginInfo margin, Page page,
            double bottom, GenericList<Operator> operators, boolean forceLayout) {
        double boxLeft = x[0] + getMargin().getLeft() + left;
        double boxTop = y[0] - getMargin().getTop() - top;
        double boxWidth = width > 0 ? width : columnWidth - getMargin().getLeft() - getMargin().getRight();
        double limit = height > 0 ? boxTop - height : bottom;
        if (limit < bottom && !forceLayout) {
            return false;
        }
        GenericList<Operator> boxOperators = new GenericList<Operator>();
        PageLayoutEngine engine = new PageLayoutEngine(page, paragraphs, boxOperators, boxWidth, boxTop - limit,
                new MarginInfo(), boxLeft, boxTop, true, false, false, false, HorizontalAlignment.Left, false,
                VerticalAlignment.Top, limit, null);
        if (!engine.layout() && !forceLayout) {
            return false;
        }
        operators.addRange(boxOperators);
        double boxHeight = height > 0 ? height : boxTop - engine.getClampedY();
        y[0] = boxTop - boxHeight - getMargin().getBottom();
        return true;
    }

    @Override
    public Object deepClone() {
        FloatingBox copy = new FloatingBox();
        copy.paragraphs = (Paragraphs) paragraphs.deepClone();
        copy.width = width;
        copy.height = height;
        copy.left = left;
        copy.top = top;
        copy.setMargin((MarginInfo) getMargin().deepClone());
        copy.setHorizontalAlignment(getHorizontalAlignment());
        copy.setVerticalAlignment(getVerticalAlignment());
        return copy;
    }
}
