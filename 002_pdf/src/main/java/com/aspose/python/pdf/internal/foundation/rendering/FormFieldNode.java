package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.ms.System.SystemType;

/*
 * Base of the form field nodes of the scene graph: a named field placed at a position with a size.
 */
public abstract class FormFieldNode extends ApsNode {
    private final PointF mPosition;
    private final String mName;
    private SizeF mSize;

    protected FormFieldNode(PointF position, String name, SizeF size) {
        mPosition = position;
        mName = name;
        mSize = size;
    }

    public PointF getPosition() {
        return mPosition;
    }

    public String getName() {
        return mName;
    }

    public SizeF getSize() {
        return mSize;
    }

    public void setSize(SizeF value) {
        mSize = value;
    }

    /**
     * The field's area: its position and size.
     */
    public RectangleF getRect() {
        return new RectangleF(mPosition.getX(), mPosition.getY(), mSize.getWidth(), mSize.getHeight());
    }

    public RectangleF getBounds() {
        return getRect();
    }

    /**
     * A field has no child nodes.
     */
    @Override
    public ApsNode findChildren(SystemType target) {
        return null;
    }

    /**
     * Widens the two corner points by the corners of the field's area, transformed by the matrix
     * when one is given.
     */
    @Override
    public void calcMinMaxPoints(PointF[] theMinPoint, PointF[] theMaxPoint, Matrix2 theMatrix) {
        RectangleF r = getRect();
        PointF[] corners = { new PointF(r.getX(), r.getY()), new PointF(r.getX() + r.getWidth(), r.getY()),
                new PointF(r.getX(), r.getY() + r.getHeight()), new PointF(r.getX() + r.getWidth(), r.getY() + r.getHeight()) };
        for (PointF corner : corners) {
            PointF p = theMatrix != null ? theMatrix.transformPoint(corner) : corner;
            theMinPoint[0] = new PointF(Math.min(theMinPoint[0].getX(), p.getX()), Math.min(theMinPoint[0].getY(), p.getY()));
            theMaxPoint[0] = new PointF(Math.max(theMaxPoint[0].getX(), p.getX()), Math.max(theMaxPoint[0].getY(), p.getY()));
        }
    }
}
