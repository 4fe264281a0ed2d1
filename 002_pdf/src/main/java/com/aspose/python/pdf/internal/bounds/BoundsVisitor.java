/*
 * Computes the bounding rectangle of a rendering node tree by walking it as a NodeVisitor and
 * folding each glyph run, path point, Bézier curve, image, bookmark, outline destination and
 * form-field rectangle into one union. Canvas, path and glyph visits push a combined transform, a
 * half-stroke margin and a clip limit onto parallel stacks, and the matching end visits pop them,
 * so each box is inflated, transformed and clipped by the state in force at that depth.
 * computeBounds is the entry point and reuses resultBounds and hasAccumulated, so each call starts
 * a fresh union. Cubic curves are bounded by a nested solver that samples the curve at its
 * derivative roots.
 */
package com.aspose.python.pdf.internal.bounds;

import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.Page;
import com.aspose.python.pdf.Rectangle;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.facades.Bookmark;
import com.aspose.python.pdf.internal.foundation.rendering.CheckBoxModel;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.FontStretchValue;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicNode;
import com.aspose.python.pdf.internal.foundation.rendering.GroupNode;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.ListBoxModel;
import com.aspose.python.pdf.internal.foundation.rendering.NodeVisitor;
import com.aspose.python.pdf.internal.swf.OutlineItem;
import com.aspose.python.pdf.internal.foundation.rendering.PathBuilder;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.PushButtonModel;
import com.aspose.python.pdf.internal.foundation.rendering.RadioButtonModel;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.foundation.rendering.TextFieldModel;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.ValueStack;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.util.Arrays;
import java.util.Stack;

/**
 * Start visits and end visits must arrive in matched pairs, because each start pushes onto the
 * transform, clip or stroke stacks and the matching end pops them.
 */
public class BoundsVisitor extends NodeVisitor {
    @Override
    public void visitPageStart(FontStretchValue page) {
        // Each page starts with no rectangular clip recorded, so clip tests from an earlier page
        // do not carry over.
        clipPushed = false;
        boundsStack = new Stack<RectangleF>();
    }

    @Override
    public void visitPageEnd(FontStretchValue page) {
    }

    @Override
    public void visitCanvasStart(GraphicGroup canvas) {
        // The bounds stack depth is saved before this canvas adds its clip rectangle, so
        // visitCanvasEnd can drop exactly what this canvas pushed.
        boundsDepths.push(boundsStack.size());
        pushCanvasTransform(canvas);
        pushClipBounds(canvas);
        if (canvas.getContent() != null) {
            GraphicElement content = canvas.getContent();
            // The content is used directly if it is a path; otherwise, if it is a composite, its
            // first child is used when that child is a path.
            PathConsumer path = TypeHelper.cast(content, PathConsumer.class);
            if (path == null) {
                CompositeNode composite = TypeHelper.cast(content, GraphicElement.class);
                if (composite == null) {
                    // The transform and clip limit were already pushed above, so visitCanvasEnd
                    // still pops them evenly after this early return.
                    return;
                }
                if ((composite.getChildCount() > 0) && (TypeHelper.isInstance(composite.getChild(0), PathConsumer.class))) {
                    path = (PathConsumer) composite.getChild(0);
                }
            }
            // A clip path of three or four line segments is reduced to the box spanning all
            // segment endpoints. Sorting puts the minimum at index 0 and the maximum at the last
            // index. A rectangle (0,0)-(10,0)-(10,5)-(0,5) gives RectangleF(0, 0, 10, 5).
            if ((path != null) && (path.getSegmentCount() == 4)) {
                // Eight slots hold the two endpoints of each of the four segments, so after
                // sorting index 7 is the largest coordinate.
                float[] xs = new float[8];
                float[] ys = new float[8];
                for (int i = 0; i < 4; ++i) {
                    LineSegment segment = TypeHelper.cast(path.getSegment(i), LineSegment.class);
                    if ((segment != null) && (segment.getPoints().size() == 2)) {
                        PointF p0 = segment.getPoints().get(0).copy();
                        PointF p1 = segment.getPoints().get(1).copy();
                        
                        xs[i * 2] = identity(p0.getX());
                        xs[(i * 2) + 1] = identity(p1.getX());
                        ys[i * 2] = identity(p0.getY());
                        ys[(i * 2) + 1] = identity(p1.getY());
                    }
                }
                Arrays.sort(xs);
                Arrays.sort(ys);
                
                boundsStack.push(new RectangleF(xs[0], ys[0], xs[7] - xs[0], ys[7] - ys[0]));
                clipPushed = true;
            } else if ((path != null) && (path.getSegmentCount() == 3)) {
                // Six slots hold the endpoints of three segments; for example segments
                // (0,0)-(8,0), (8,0)-(8,6), (8,6)-(0,0) give RectangleF(0, 0, 8, 6).
                float[] xs = new float[6];
                float[] ys = new float[6];
                for (int i = 0; i < 3; ++i) {
                    LineSegment segment = TypeHelper.cast(path.getSegment(i), LineSegment.class);
                    if ((segment != null) && (segment.getPoints().size() == 2)) {
                        PointF p0 = segment.getPoints().get(0).copy();
                        PointF p1 = segment.getPoints().get(1).copy();
                        
                        xs[i * 2] = identity(p0.getX());
                        xs[(i * 2) + 1] = identity(p1.getX());
                        ys[i * 2] = identity(p0.getY());
                        ys[(i * 2) + 1] = identity(p1.getY());
                    }
                }
                Arrays.sort(xs);
                Arrays.sort(ys);
                
                boundsStack.push(new RectangleF(xs[0], ys[0], xs[5] - xs[0], ys[5] - ys[0]));
                clipPushed = true;
            }
        }
    }

    /**
     * Pushes a clip limit for a canvas: the content's own bounds, computed by a separate visitor
     * so this visitor's state is untouched, flipped into page space and intersected with the
     * enclosing limit.
     */
    private void pushClipBounds(GraphicNode canvas) {
        if (canvas.getContent() != null) {
            RectangleF bounds = new BoundsVisitor(this.page).computeBounds((ApsNode) canvas.getContent()).copy();
            // The matrix (1,0,0,-1,0,h) maps y to h - y using the media box height; with h = 800 a
            // box from y 100 to 150 ends up spanning 650 to 700.
            Rectangle rectangle = new Matrix(1d, 0d, 0d, -1d, 0d, this.page.getMediaBox().getHeight()).transform(new Rectangle(bounds.getX(), bounds.getY(), bounds.getX() + bounds.getWidth(), bounds.getY() + bounds.getHeight()));
            RectangleF clip = new RectangleF((float)rectangle.getLLX(),
                                   (float)rectangle.getLLY(),
                                   (float)rectangle.getWidth(),
                                   (float)rectangle.getHeight());
            // Nested canvases narrow the limit: the new clip is intersected with the current top,
            // so a child can never widen its parent's limit.
            if (clipBoundsStack.size() > 0) {
                RectangleF top = clipBoundsStack.peek().copy();
                top.intersectWith(clip.copy());
                clipBoundsStack.push(top.copy());
            } else
                clipBoundsStack.push(clip.copy());
        } else
            clipBoundsStack.push(new RectangleF(-3.4028235E+38f, -3.4028235E+38f, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY));
    }

    private float identity(float x) { return x; }

    /**
     * Pushes the node's matrix combined with the current top transform, so the stack top always
     * maps from the innermost node to the outermost space; a missing matrix counts as a new
     * Matrix2.
     */
    private void pushCanvasTransform(GraphicNode canvas) {
        Matrix2 matrix = canvas.getMatrix();
        if (matrix == null)
            matrix = new Matrix2();
        if (transformStack.size() > 0) {
            Matrix2 top = transformStack.peek();
            Matrix2 copy = matrix.copy();
            copy.multiply(top, 1);
            transformStack.push(copy);
        } else
            transformStack.push(matrix);
    }

    @Override
    public void visitCanvasEnd(GraphicGroup canvas) {
        popTransform();
        popClipBounds();
        // Pops every clip rectangle pushed at or below this canvas, back to the depth saved in
        // visitCanvasStart.
        int depth = boundsDepths.pop();
        while (boundsStack.size() > depth)
            boundsStack.pop();
        // Clip testing stays active while an outer canvas's rectangle remains on the stack, and
        // switches off once none remain.
        if (boundsStack.isEmpty())
            clipPushed = false;
    }

    private void popTransform() { transformStack.pop(); }
    private void popClipBounds() { clipBoundsStack.pop(); }

    @Override
    public void visitGlyphs(TextElement glyphs) {
        // Glyph runs with null or empty text add nothing.
        if (StringHelper.nullToEmpty(glyphs.getText()).length() > 0) {
            pushCanvasTransform(glyphs);
            // The box's top is the baseline y minus font size divided by horizontal scaling, with
            // 1 used when there is no scaling; y 100 and size 12 give a top of 88, and the box
            // size comes from the glyph extent.
            addBounds(new RectangleF(new PointF(glyphs.getPosition().getX(),
                                           glyphs.getPosition().getY() - ((float)glyphs.getFont().getSize() / ((glyphs.getHorizontalScaling() != null) ? glyphs.getHorizontalScaling().getValue() : 1f))),
                      glyphs.getExtent().toSizeF()));
            popTransform();
        }
    }

    @Override
    public void visitPathStart(GraphicElement path) {
        // inPath enables the clip test in addBounds, so only path points and curves are checked
        // against the canvas's rectangular clip.
        inPath = true;
        pushCanvasTransform(path);
        // Half the stroke width is stored because the stroke extends that far on each side of the
        // path; a width of 4 inflates a 10 by 10 box to 14 by 14.
        if (path.getStroke() != null)
            strokeWidths.push(path.getStroke().getWidth() / 2);
        else
            strokeWidths.push(0f);
    }

    @Override
    public void visitPathEnd(GraphicElement path) {
        inPath = false;
        // Stroke and transform are popped in reverse of visitPathStart, keeping the stacks aligned
        // with the nesting.
        strokeWidths.pop();
        popTransform();
    }

    @Override
    public void visitPathFigureStart(PathConsumer pathFigure) {}

    @Override
    public void visitPathFigureEnd(PathConsumer pathFigure) {}

    @Override
    public void visitPolyLineSegment(LineSegment segment) {
        // Each vertex is added as a zero-size rectangle, so the union grows to cover all polyline
        // points.
        for (PointF point : segment.getPoints())
            addPoint(point.copy());
    }

    @Override
    public void visitBezierSegment(CurveSegment segment) {addBounds(getCurveSolver().computeBezierBounds(segment).copy().copy());}

    /**
     * Images go through extendBounds, which applies the stroke margin, transform and clip limit
     * but not the canvas clip-rectangle test.
     */
    @Override
    public void visitImage(ImageNode image) {extendBounds(image.getBounds().copy());}

    @Override
    public void visitBookmark(Bookmark bookmark) {addPoint(bookmark.getDestination().getLocation());}

    @Override
    public void visitOutlineItem(OutlineItem outlineItem) {addPoint(outlineItem.getDestination().getLocation());}

    @Override
    public void visitFormFieldText(TextFieldModel field) {addBounds(field.getRect().copy());}

    @Override
    public void visitFormFieldCheckbox(CheckBoxModel field) {addBounds(field.getRect().copy());}

    @Override
    public void visitFormComboBox(ListBoxModel field) {addBounds(field.getRect().copy());}

    @Override
    public void visitFormFieldRadioButton(RadioButtonModel field) {addBounds(field.getRect().copy());}

    @Override
    public void visitFormFieldButton(PushButtonModel field) {addBounds(field.getRect().copy());}

    /**
     * Returning true lets the group's children be visited.
     */
    @Override
    public boolean visitGroup(GroupNode group) {return true;}

    /**
     * Resets the result and accumulation flag, then lets the node dispatch to the visit methods;
     * the result is a reference to this visitor's own field, so callers copy it before reusing the
     * visitor.
     */
    public RectangleF computeBounds(ApsNode node) {
        RectangleF.EMPTY.copyFrom(resultBounds);
        hasAccumulated = false;
        // A null node gives the shared empty rectangle without visiting anything.
        if (node == null)
            return RectangleF.EMPTY;
        node.accept(this);
        return resultBounds;
    }

    /**
     * Inflates by the current half stroke, maps through the current transform, trims to the clip
     * limit and unions into the result; the first box in range becomes the result outright,
     * because a union with the empty starting rectangle would include the origin.
     */
    private void extendBounds(RectangleF bounds) {
        if (strokeWidths.size() > 0) {
            float margin = strokeWidths.peek();
            RectangleF.inflate(bounds.copy(), margin, margin).copyFrom(bounds);
        }
        if (transformStack.size() > 0) {
            Matrix2 top = transformStack.peek();
            top.transform(bounds.copy()).copyTo(bounds);
        }
        RectangleF[] tempVar = new RectangleF[]{bounds};
        boolean isInLimits = clipToLimits(tempVar);
        tempVar[0].copyFrom(bounds);
        if ((hasAccumulated) && (isInLimits))
            RectangleF.union(resultBounds.copy(), bounds.copy()).copyFrom(resultBounds);
        else if (isInLimits) {
            bounds.copyFrom(resultBounds);
            hasAccumulated = true;
        }
    }

    /**
     * Same pipeline as extendBounds, plus a test against the canvas's rectangular clip while
     * inside a path.
     */
    private void addBounds(RectangleF bounds) {
        if (strokeWidths.size() > 0) {
            float margin = strokeWidths.peek();
            RectangleF.inflate(bounds.copy(), margin, margin).copyFrom(bounds);
        }
        if (transformStack.size() > 0)
            transformStack.peek().transform(bounds.copy()).copyFrom(bounds);
        // The clip rectangle is mapped through the same top transform as the box so both are
        // compared in the same space.
        if ((clipPushed) && (inPath)) {
            RectangleF clip;
            if (transformStack.size() > 0)
                clip = transformStack.peek().transform(boundsStack.peek().copy());
            else
                clip = boundsStack.peek();
            // A box that does not intersect the clip rectangle at all is dropped before it can
            // reach the union.
            if (((!clip.containsRect(bounds)) || (clip.equals(bounds))) &&
                (!clip.intersects(bounds)))
                return;
        }
        RectangleF[] tempVar = new RectangleF[]{bounds};
        boolean isInLimits = clipToLimits(tempVar);
        tempVar[0].copyFrom(bounds);
        if ((hasAccumulated) && (isInLimits))
            RectangleF.union(resultBounds.copy(), bounds.copy()).copyFrom(resultBounds);
        else if (isInLimits) {
            bounds.copyFrom(resultBounds);
            hasAccumulated = true;
        }
    }

    /**
     * Takes a one-element array and writes the trimmed box back into element 0; it returns false
     * when the intersection with the current limit is empty and sits at the origin, which marks a
     * box wholly outside the limit.
     */
    private boolean clipToLimits(RectangleF[] bounds) {
        if (clipBoundsStack.size() > 0) {
            RectangleF limit = clipBoundsStack.peek().copy();
            RectangleF.intersect(bounds[0].copy(), limit.copy()).copyFrom(bounds[0]);
            if ((bounds[0].isEmpty()) && (bounds[0].getX() == 0f) && (bounds[0].getY() == 0f))
                return false;
        }
        return true;
    }

    /**
     * A point is a rectangle of zero size at that location, which still moves the union's edges.
     */
    private void addPoint(PointF point) {addBounds(new RectangleF(point.copy(), SizeF.EMPTY.copy()));}

    /**
     * The solver is created lazily on the first Bézier segment and then reused; its sample state
     * is reset on each curveBounds call.
     */
    private CurveBoundsSolver getCurveSolver() {
        if (curveSolver == null)
            curveSolver = new CurveBoundsSolver();
        return curveSolver;
    }
    
    public BoundsVisitor(Page page) {
    	this.page = page;
    }

    /**
     * The page supplies the media box height for the y flip in pushClipBounds and is handed to the
     * nested visitors created there.
     */
    private Page page;
    /**
     * True while a canvas's three- or four-segment clip path has put a rectangle on boundsStack.
     */
    private boolean clipPushed = false;
    private Stack<RectangleF> boundsStack = new Stack<RectangleF>();
    /**
     * Saved boundsStack sizes, one per open canvas.
     */
    private final Stack<Integer> boundsDepths = new Stack<Integer>();
    private boolean inPath = false;
    private CurveBoundsSolver curveSolver;
    /**
     * The running union; it is meaningful only once hasAccumulated is true.
     */
    private RectangleF resultBounds = new RectangleF();
    private ValueStack<Float> strokeWidths = new ValueStack<Float>();
    private boolean hasAccumulated;
    private ValueStack<Matrix2> transformStack = new ValueStack<Matrix2>();
    /**
     * Clip limits in page space, one per open canvas, each already intersected with its parent's.
     */
    private final ValueStack<RectangleF> clipBoundsStack = new ValueStack<RectangleF>();

    /**
     * Finds a cubic Bézier's axis-aligned bounds from its endpoints and the points where the x or
     * y derivative is zero for t in [0, 1].
     */
    private static class CurveBoundsSolver {
        public RectangleF computeBezierBounds(CurveSegment segment) {
            if (segment == null)
                return RectangleF.EMPTY;
            PathBuilder builder = segment.getCurve().getPath();
            return curveBounds(builder.getStart().copy(), builder.getControl1().copy(), builder.getControl2().copy(), builder.getEnd().copy());
        }

        /**
         * For p1 (0,0), p2 (0,10), p3 (10,10), p4 (10,0), y has its root at t = 0.5, where y =
         * 7.5, and x has its roots at t = 0 and 1, so the result is RectangleF(0, 0, 10, 7.5).
         */
        public RectangleF curveBounds(PointF p1, PointF p2, PointF p3, PointF p4) {
            if ((PointF.isSamePoint(p1, p2)) && (PointF.isSamePoint(p1, p3)) && (PointF.isSamePoint(p1, p4)))
            // Points are the same, thus the "curve" is actually a point, 
            // whose bounds are also point.
                return new RectangleF(p1.copy(), SizeF.EMPTY.copy());
            this.sampleCount = 0;
            this.collectExtremes(p1.copy(), p2.copy(), p3.copy(), p4.copy());
            return this.pointsBounds(this.sampleCurve(p1.copy(), p2.copy(), p3.copy(), p4.copy()));
        }

        private int sampleCount;
        /**
         * Four slots suffice because each axis's derivative is quadratic, giving at most two roots
         * per axis.
         */
        private double[] samples = new double[4];

        private static double bezierPoint(double p1, double p2, double p3, double p4, double t) {
            // Expanded power form of the cubic Bézier for one coordinate at parameter t.
            return (p4 - (3 * p3) + (3 * p2) - p1) * MathHelper.pow(t, 3) + (3 * p3 - 6 * p2 + 3 * p1) * MathHelper.pow(t, 2) + (3 * p2 - 3 * p1) * t + p1;
        }

        /**
         * A, B and C are the coefficients of the derivative At² + Bt + C of the cubic for one
         * coordinate.
         */
        private static double derivativeCoeffA(double p1, double p2, double p3, double p4) {return 3 * p4 - 9 * p3 + 9 * p2 - 3 * p1;}

        private static double derivativeCoeffB(double p1, double p2, double p3) {return 6 * p3 - 12 * p2 + 6 * p1;}

        private static double derivativeCoeffC(double p1, double p2) {return 3 * p2 - 3 * p1;}

        private static double discriminant(double a, double b, double c) {return MathHelper.pow(b, 2) - 4 * a * c;}

        /**
         * The plus flag picks the sign of the square root in the quadratic formula.
         */
        private static double quadraticRoot(double a, double b, double c, boolean plus) {return (-b + (MathHelper.sqrt(discriminant(a, b, c)) * (plus ? 1d : -1d))) / (2 * a);}

        //  P2             P3
        //  *--------------*
        //  |              |
        //  |              |
        //  *--------------*
        //  P1             P4
        private void collectExtremes(PointF p1, PointF p2, PointF p3, PointF p4) {
            // Each axis gets its own derivative coefficients, since the x and y extremes fall at
            // different t values.
            double xA = derivativeCoeffA(p1.getX(), p2.getX(), p3.getX(), p4.getX());
            double xB = derivativeCoeffB(p1.getX(), p2.getX(), p3.getX());
            double xC = derivativeCoeffC(p1.getX(), p2.getX());
            double yA = derivativeCoeffA(p1.getY(), p2.getY(), p3.getY(), p4.getY());
            double yB = derivativeCoeffB(p1.getY(), p2.getY(), p3.getY());
            double yC = derivativeCoeffC(p1.getY(), p2.getY());
            this.addRoots(xA, xB, xC);
            this.addRoots(yA, yB, yC);
        }

        private GenericList<PointF> sampleCurve(PointF p1, PointF p2, PointF p3, PointF p4) {
            GenericList<PointF> points = new GenericList<PointF>();
            // The endpoints are always included, since an extreme may fall at t = 0 or t = 1
            // rather than at a derivative root.
            points.addItem(p1.copy());
            points.addItem(p4.copy());
            for (int i = 0; i < sampleCount; ++i) {
                double t = samples[i];
                double x = bezierPoint(p1.getX(), p2.getX(), p3.getX(), p4.getX(), t);
                double y = bezierPoint(p1.getY(), p2.getY(), p3.getY(), p4.getY(), t);
                // Coordinates are rounded to 14 digits to trim floating-point noise from the
                // polynomial evaluation.
                points.addItem(new PointF(TypeHelper.roundTo(x, 14), TypeHelper.roundTo(y, 14)).copy());
            }
            return points;
        }

        private static RectangleF pointsBounds(GenericList<PointF> points) {
            float minX = Float.MAX_VALUE;
            float minY = Float.MAX_VALUE;
            // The maxima start at the most negative float so the first point replaces them.
            float maxX = -3.4028235E+38f;
            float maxY = -3.4028235E+38f;
            for (PointF point : points) {
                minX = MathHelper.min(point.getX(), minX);
                minY = MathHelper.min(point.getY(), minY);
                maxX = MathHelper.max(point.getX(), maxX);
                maxY = MathHelper.max(point.getY(), maxY);
            }
            return new RectangleF(minX, minY, maxX - minX, maxY - minY);
        }

        private void addRoots(double a, double b, double c) {
            double disc = discriminant(a, b, c);
            // A negative discriminant means the derivative never reaches zero on that axis, so
            // only the endpoints bound it.
            if (disc < 0)
                return;
            else if (Double.doubleToRawLongBits(a) == 0) {
                if (Double.compare(b, 0) != 0)
                    addRoot(-c / b);
            } else if (Double.doubleToRawLongBits(disc) == 0)
                addRoot(quadraticRoot(a, b, c, true));
            else {
                addRoot(quadraticRoot(a, b, c, true));
                addRoot(quadraticRoot(a, b, c, false));
            }
        }

        private void addRoot(double d) {
            // Roots outside [0, 1] lie off the drawn segment and are ignored.
            if ((d < 0) || (1 < d))
                return;
            else {
                samples[sampleCount] = d;
                ++sampleCount;
            }
        }
    }

}
