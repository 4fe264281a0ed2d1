package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/*
 * Path node of the scene graph: its children are the figures (PathConsumer) of the path, filled
 * with the brush and outlined with the pen, under its own transform and clip.
 */
public class GraphicElement extends StateNode {
    private Brush2 mBrush;
    private DrPen mPen;
    private int mFillRule;

    public GraphicElement() {
    }

    /**
     * A path of one figure through the points, closed or open.
     */
    public static GraphicElement create(PointF[] points, boolean closed) {
        PathConsumer figure = new PathConsumer();
        figure.addLines(points);
        figure.setClosed(closed);
        GraphicElement path = new GraphicElement();
        path.addChild(figure);
        return path;
    }

    public static GraphicElement createPolyline(PointF[] points, boolean closed) {
        return create(points, closed);
    }

    public static GraphicElement createLine(PointF start, PointF end) {
        return create(new PointF[] { start, end }, false);
    }

    /**
     * A path of one closed figure along the rectangle's edges.
     */
    public static GraphicElement create(RectangleF rect) {
        GraphicElement path = new GraphicElement();
        path.addChild(PathConsumer.fromRectangle(rect));
        return path;
    }

    public static GraphicElement createRectangle(RectangleF rect) {
        return create(rect);
    }

    public static GraphicElement ofRect(RectangleF rect) {
        return create(rect);
    }

    /**
     * The rectangle's path, outlined with the pen.
     */
    public static GraphicElement rectangle(RectangleF rect, DrPen pen) {
        GraphicElement path = create(rect);
        path.setPen(pen);
        return path;
    }

    /**
     * The brush the path is filled with; null for an unfilled path.
     */
    public Brush2 getBrush() {
        return mBrush;
    }

    public void setBrush(Brush2 value) {
        mBrush = value;
    }

    public Brush2 getFill() {
        return mBrush;
    }

    public void setFill(Brush2 value) {
        mBrush = value;
    }

    /**
     * The pen the path is outlined with; null for a path that is not stroked.
     */
    public DrPen getPen() {
        return mPen;
    }

    public void setPen(DrPen value) {
        mPen = value;
    }

    public DrPen getStroke() {
        return mPen;
    }

    public void setStroke(DrPen value) {
        mPen = value;
    }

    public DrPen getGeometry() {
        return mPen;
    }

    /**
     * 0 even-odd (alternate), 1 nonzero winding: the GDI+ and XPS fill modes, as the page
     * renderers pass them.
     */
    public int getFillRule() {
        return mFillRule;
    }

    public void setFillRule(int value) {
        mFillRule = value;
    }

    /**
     * Sets whether every figure of the path is closed.
     */
    public void setClosed(boolean value) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChild(i) instanceof PathConsumer) {
                ((PathConsumer) getChild(i)).setClosed(value);
            }
        }
    }

    /**
     * The path's fill colour when it is filled with a plain colour (a ColorNode), else null: its
     * red, green and blue from 0 to 1 and its alpha; setting the components recolours the fill.
     */
    public FillColor getColor() {
        return mBrush instanceof ColorNode ? new FillColor((ColorNode) mBrush) : null;
    }

    /** The colour of a plain fill, read and written as components from 0 to 1. */
    public static final class FillColor {
        private final ColorNode node;

        FillColor(ColorNode node) {
            this.node = node;
        }

        public float[] getComponents() {
            DrColor c = node.getColor();
            return new float[] { c.getR() / 255.0F, c.getG() / 255.0F, c.getB() / 255.0F };
        }

        public float getAlpha() {
            return node.getColor().getA() / 255.0F;
        }

        public void setComponents(float[] value) {
            node.setColor(DrColor.fromArgb(node.getColor().getA(), Math.round(value[0] * 255.0F),
                    Math.round(value[1] * 255.0F), Math.round(value[2] * 255.0F)));
        }
    }

    public boolean isFilled() {
        return mBrush != null;
    }

    /**
     * The visitor gets the path's start, its figures, and its end.
     */
    @Override
    public void accept(NodeVisitor theVisitor) {
        theVisitor.visitPathStart(this);
        super.accept(theVisitor);
        theVisitor.visitPathEnd(this);
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        theVisitor.visitPathStart(this);
        super.accept(theVisitor);
        theVisitor.visitPathEnd(this);
    }
}
