/*
 * Walks a page's element tree as a visitor and collects a list of clip paths, one at each page end
 * and at each entry to and exit from a canvas or content group. Before the walk, elements lying
 * wholly outside the page rectangle are pruned, the stacks are seeded, and the page's children are
 * moved into one canvas whose matrix flips the y axis. During the walk, canvases and content
 * groups push and pop transforms, and content groups also push and pop a paint state derived from
 * their brush and pen. Subpaths push their closed flag, path pieces go to the factory with the
 * current transform, and text can be rebuilt into closed outline subpaths plus extra line groups
 * that are walked like other content. The callbacks peek stacks that only exist after
 * `initClipState`, so `extractClipPaths` must run it before the walk.
 */
package com.aspose.python.pdf.internal.imaging.internal.clipping;

import com.aspose.python.pdf.internal.imaging.internal.clipstate.ClipPath;
import com.aspose.python.pdf.internal.imaging.internal.clipstate.ClipState;
import com.aspose.python.pdf.internal.imaging.internal.clipstate.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.clipstate.Resources2;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.RenderStopException;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.text2.PathContainer;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.cff.FontDescriptor;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.tiff2.ImageSource;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

public class ClipPathCollector extends ElementVisitor {
    public static final float MAX_EXTENT = 20480.0f;

    /**
     * Receives every path piece, each with the transform in force when it was visited, and the
     * enabled flag at subpath boundaries, and returns each clip path from the matrix, state and
     * flag passed at that moment.
     */
    private final ClipPathFactory factory = new ClipPathFactory();

    /**
     * Clip paths in the order the callbacks fire; `extractClipPaths` returns them as an array.
     */
    private final ObjectList<ClipPath> clipPaths = new ObjectList<>();

    private final ImageSource options;

    /**
     * Matrices of the open canvases and content groups that carry one, outermost first;
     * `currentMatrix` is kept as their product and is identity while the stack is empty.
     */
    private ObjectList<Matrix2> matrixStack;

    private Matrix2 currentMatrix = new Matrix2();

    /**
     * The bottom entry is the false pushed by `initClipState`; each open subpath adds its own
     * closed flag on top.
     */
    private GenericStack<Boolean> clipEnabled;

    /**
     * The bottom entry is a default black paint with no resources; each open content group adds a
     * state derived from the one below it.
     */
    private GenericStack<ClipState> clipStates;

    /**
     * True only while a rebuilt text form is being walked; `getRenderMode` reads it for every path
     * piece.
     */
    private boolean inPattern = false;

    public ClipPathCollector(ImageSource options) {
        this.options = options;
    }

    /**
     * Mutates the element: pruning removes items and the remaining children are moved into a new
     * canvas. If a `RenderStopException` ends the walk early, the clip paths gathered up to that
     * point are still returned.
     */
    public final ClipPath[] extractClipPaths(PageElement element) {
        initClipState(element);
        try {
            element.accept(this);
        } catch (RenderStopException ex) {
            // rendering was stopped; return what has been collected so far
        }
        return clipPaths.toArray(new ClipPath[0]);
    }

    @Override
    public void beginPage(PageElement element) {
    }

    @Override
    public void endPage(PageElement element) {
        // Records a final clip path from whatever matrix, paint state and enabled flag are on top
        // when the page ends.
        clipPaths.addItem(factory.createClipPath(currentMatrix, clipStates.peek(), clipEnabled.peek().booleanValue()));
    }

    @Override
    public void visitCanvas(Canvas canvas) {
        // The clip path is recorded before the push, so it carries the enclosing transform, not
        // the canvas's own.
        clipPaths.addItem(factory.createClipPath(currentMatrix, clipStates.peek(), clipEnabled.peek().booleanValue()));
        // A canvas without a matrix leaves the stack alone, and `endCanvas` tests the same getter,
        // so pushes and pops stay paired.
        if (canvas.getMatrix() != null) {
            pushMatrix(canvas.getMatrix());
        }
    }

    @Override
    public void endCanvas(Canvas canvas) {
        // Recorded before the pop, so this one carries the canvas's own transform.
        clipPaths.addItem(factory.createClipPath(currentMatrix, clipStates.peek(), clipEnabled.peek().booleanValue()));
        if (canvas.getMatrix() != null) {
            popMatrix();
        }
    }

    @Override
    public void visitContentGroup(ContentGroup group) {
        // As with canvases, this record uses the enclosing matrix and also the enclosing paint
        // state, because the group's own state is pushed only afterwards.
        clipPaths.addItem(factory.createClipPath(currentMatrix, clipStates.peek(), clipEnabled.peek().booleanValue()));
        if (group.getMatrix() != null) {
            pushMatrix(group.getMatrix());
        }

        updateClipState(group);
    }

    @Override
    public void endContentGroup(ContentGroup group) {
        // Recorded while the group's own matrix and paint state are still on top.
        clipPaths.addItem(factory.createClipPath(currentMatrix, clipStates.peek(), clipEnabled.peek().booleanValue()));
        if (group.getMatrix() != null) {
            popMatrix();
        }

        // Popped unconditionally, matching the unconditional push in `updateClipState`.
        popClipState();
    }

    @Override
    public void visitSubpath(Subpath subpath) {
        // The factory gets the enclosing flag, then the subpath's closed flag goes on the stack,
        // where nested groups' clip paths read it.
        factory.setClipEnabled(clipEnabled.peek().booleanValue());
        clipEnabled.push(subpath.isClosed());
    }

    @Override
    public void endSubpath(Subpath subpath) {
        // Here the factory gets the subpath's own closed flag before the pop restores the
        // enclosing one.
        factory.setClipEnabled(clipEnabled.peek().booleanValue());
        clipEnabled.pop();
    }

    @Override
    public void visitNumberArray(NumberArray path) {
        // Each piece goes in with the transform in force now; pieces of a rebuilt text form get
        // the mode `getRenderMode` picks while `inPattern` is set.
        factory.addElement(path, currentMatrix, getRenderMode());
    }

    @Override
    public void visitBezierSegment(BezierSegment2 quad) {
        factory.addElement(quad, currentMatrix, getRenderMode());
    }

    @Override
    public void visitTextElement(TextElement text) {
        // The rebuilt form is walked by this same visitor, so its content groups and closed
        // subpaths pass through the usual callbacks; in this branch the text element itself is not
        // given to the factory.
        if (options.isPatternSupported()) {
            inPattern = true;
            buildPatternForm(text).accept(this);
            inPattern = false;
        } else {
            factory.addElement(text, currentMatrix, getRenderMode());
        }
    }

    private void initClipState(PageElement element) {
        // Prunes against the rectangle from (0, 0) to the page size, with no parent matrix, zero
        // line width and removal allowed at the top level; the returned flag is not used.
        intersectsBounds(element, new FloatPoint(0, 0), new FloatPoint(element.getWidth(), element.getHeight()), null, 0, true);
        matrixStack = new ObjectList<Matrix2>();
        clipEnabled = new GenericStack<Boolean>();
        clipStates = new GenericStack<ClipState>();
        // Seeds both stacks so the first `peek` in any callback has an entry to read.
        clipEnabled.push(Boolean.valueOf(false));
        clipStates.push(new ClipState(new Paint2(0, Color2.BLACK, null), null));
        // wrap the page content in a canvas that flips the y axis
        Canvas canvas = new Canvas();
        // The matrix has a y scale of -1 and a y offset equal to the page height, so with a height
        // of 792 a y of 0 lands at 792 and a y of 792 at 0.
        canvas.setMatrix(new Matrix2(1, 0, 0, -1, 0, element.getHeight()));
        for (int i = 0; i < element.getCount(); i++) {
            canvas.add(element.getItem(i));
        }

        // Children are copied into the canvas first, so clearing the page loses nothing;
        // afterwards the page holds the canvas alone.
        element.clear();
        element.add(canvas);
    }

    private byte getRenderMode() {
        // content expanded from a pattern uses mode 4 unless the options support text mode
        return (byte) (inPattern && !options.supportsTextMode() ? 4
                : options.getDefaultRenderMode());
    }

    /**
     * Builds the state a content group pushes. The brush color, when solid, sets the resources and
     * recolors the inherited paint. A solid pen then replaces the whole paint. For example, a red
     * brush with a blue pen of width 2 and dash style 0 gives a blue paint of width 2 without
     * dashes, and red resources. A group with neither keeps the parent's paint and resources in
     * the new entry.
     */
    private void updateClipState(ContentGroup group) {
        ClipState current = clipStates.peek();
        Paint2 paint = current.getPaint();
        Resources2 resources = current.getResources();
        if (group != null && group.getBrush() != null
                && TypeChecks.is(group.getBrush(), SolidBrush.class)
                && ((SolidBrush) group.getBrush()).getColor() != null) {
            resources = new Resources2(toColor(((SolidBrush) group.getBrush()).getColor()));
            paint = new Paint2(paint.getWidth(),
                    toColor(((SolidBrush) group.getBrush()).getColor()), paint.getDashes());
        }

        if (group != null && group.getPen() != null
                && group.getPen().getBrush() != null && TypeChecks.is(group.getPen().getBrush(), SolidBrush.class)
                && ((SolidBrush) group.getPen().getBrush()).getColor() != null) {
            // The pen's width is used, not the inherited one, and a dash style of 0 drops the
            // dashes entirely.
            paint = new Paint2(group.getPen().getWidth(), toColor(((SolidBrush) group.getPen().getBrush()).getColor()),
                    group.getPen().getDashStyle() == 0 ? null : group.getPen().getDashPattern());
        }

        if (group != null && group.getBrush() != null
                && TypeChecks.is(group.getBrush(), SolidBrush.class)
                && ((SolidBrush) group.getBrush()).getColor() != null) {
            resources = new Resources2(toColor(((SolidBrush) group.getBrush()).getColor()));
        }

        // Pushed even when nothing changed, so `endContentGroup` can always pop.
        clipStates.push(new ClipState(paint, resources));
    }

    /** The scene colour as the drawing colour the clip state carries. */
    private static Color2 toColor(ArgbColor color) {
        return Color2.fromArgb(color.toArgb());
    }

    private void popClipState() {
        clipStates.pop();
    }

    /**
     * Rebuilds the product in a new object, multiplying the entries from the newest back to the
     * oldest. Because `currentMatrix` is replaced rather than changed in place, a reference handed
     * out earlier keeps its old value.
     */
    private void pushMatrix(Matrix2 matrix) {
        matrixStack.addItem(matrix);
        currentMatrix = new Matrix2();
        for (int i = matrixStack.size() - 1; i >= 0; i--) {
            currentMatrix.multiply(matrixStack.get_Item(i), 1);
        }
    }

    /**
     * Precondition: a matching `pushMatrix` happened. When the last entry is removed, the product
     * is plain identity.
     */
    private void popMatrix() {
        matrixStack.removeAt(matrixStack.size() - 1);
        Matrix2 matrix = new Matrix2();
        for (int i = matrixStack.size() - 1; i >= 0; i--) {
            matrix.multiply(matrixStack.get_Item(i), 1);
        }

        currentMatrix = matrix;
    }

    /**
     * Turns text into a group of closed outline subpaths, placed by the text's matrix and
     * position. Each glyph group and each extra line group from `expandPattern` becomes one child
     * group. Every child group shares one pen built from the text paint, and one brush that is set
     * only for a solid fill.
     */
    private static ContentGroup buildPatternForm(TextElement text) {
        ContentGroup expanded = expandPattern(text);
        Pen fill = new Pen(text.getPaint().getBrush(), text.getPaint().getWidth());
        SolidBrush brush = null;
        if (TypeChecks.is(text.getFillBrush(), SolidBrush.class)) {
            brush = new SolidBrush(((SolidBrush) text.getFillBrush()).getColor());
        }

        // A new matrix is built so that the translation by position does not alter the text's own
        // matrix.
        Matrix2 matrix = new Matrix2(1, 0, 0, 1, 0, 0);
        if (text.getMatrix() != null) {
            matrix = new Matrix2(text.getMatrix().getA(), text.getMatrix().getB(),
                    text.getMatrix().getC(), text.getMatrix().getD(), text.getMatrix().getE(), text.getMatrix().getF());
        }

        if (text.getPosition() != null) {
            matrix.translate(text.getPosition().getX(), text.getPosition().getY(), 0);
        }

        ContentGroup result = new ContentGroup();
        result.setPen(fill);
        result.setBrush(brush);
        for (int i = 0; i < expanded.getCount(); i++) {
            ContentGroup sourceGroup = (ContentGroup) expanded.getItem(i);
            // Each expanded item must carry a matrix, which is copied before being shifted. The
            // shift is minus units per em divided by D: 2048 units and a D of 2 give -1024.
            Matrix2 localMatrix = sourceGroup.getMatrix().copy();
            localMatrix.translate(0, -text.getFont().getDescriptor().getUnitsPerEm() / localMatrix.getD());
            // After the shift, the text's matrix and position are applied on top of the glyph
            // placement.
            localMatrix.multiply(matrix, 1);
            ContentGroup patternGroup = new ContentGroup();
            patternGroup.setPen(fill);
            patternGroup.setBrush(brush);
            for (int i1 = 0; i1 < sourceGroup.getCount(); i1++) {
                Subpath sourceSubpath = (Subpath) sourceGroup.getItem(i1);
                Subpath newSubpath = new Subpath();
                // Every rebuilt subpath is marked closed, so `visitSubpath` pushes true for it.
                newSubpath.setClosed(true);
                // Consecutive polyline points build up here, even across several arrays, and are
                // written out as one `NumberArray` only when a curve starts or the subpath ends.
                ObjectList<PointD> pending = new ObjectList<PointD>();
                for (int i2 = 0; i2 < sourceSubpath.getCount(); i2++) {
                    if (TypeChecks.is(sourceSubpath.getItem(i2), NumberArray.class)) {
                        Iterator iterator = ((NumberArray) sourceSubpath.getItem(i2)).getPoints().iterator();
                        try {
                            while (iterator.hasNext()) {
                                pending.addItem(toPointD(localMatrix.transform(fromPointD(PointD.fromFloatPoint((FloatPoint) iterator.next())))));
                            }
                        } finally {
                            // The iterator is disposed even when a transform throws, provided it
                            // supports disposal.
                            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                                ((Disposable) iterator).dispose();
                            }
                        }
                    }

                    if (TypeChecks.is(sourceSubpath.getItem(i2), BezierSegment2.class)) {
                        BezierSegment2 curve = (BezierSegment2) sourceSubpath.getItem(i2);
                        // The curve's start is added to the pending polyline so that the polyline
                        // reaches the curve. For example, pending [p0, p1] and a curve from p1 to
                        // p3 are written as the polyline [p0, p1, p1] and then the curve, and
                        // pending restarts as [p3].
                        pending.addItem(toPointD(localMatrix.transform(curve.getPoints().getStart())));
                        // A single pending point is no line, so it is dropped instead of written
                        // out.
                        if (pending.size() > 1) {
                            newSubpath.add(new NumberArray((fromPointDs(pending.toArray(new PointD[0])))));
                        }

                        pending.clear();
                        pending.addItem(toPointD(localMatrix.transform(curve.getPoints().getStart())));
                        pending.addItem(toPointD(localMatrix.transform(curve.getPoints().getControl1())));
                        pending.addItem(toPointD(localMatrix.transform(curve.getPoints().getControl2())));
                        pending.addItem(toPointD(localMatrix.transform(curve.getPoints().getEnd())));
                        newSubpath.add(new BezierSegment2(fromPointDs(pending.toArray(new PointD[0]))));
                        pending.clear();
                        pending.addItem(toPointD(localMatrix.transform(curve.getPoints().getEnd())));
                    }
                }

                // Writes out the tail that follows the last curve, or the whole polyline when the
                // subpath has no curves.
                if (pending.size() > 1) {
                    newSubpath.add(new NumberArray(fromPointDs(pending.toArray(new PointD[0]))));
                }

                patternGroup.add(newSubpath);
            }

            result.add(patternGroup);
        }

        return result;
    }

    /**
     * Widens to double precision; `fromPointD` narrows back, so a round trip can only lose
     * precision.
     */
    private static PointD toPointD(FloatPoint point) {
        return new PointD(point.getX(), point.getY());
    }

    private static FloatPoint fromPointD(PointD point) {
        return new FloatPoint((float) point.getX(), (float) point.getY());
    }

    /**
     * Same length and order as the input.
     */
    private static FloatPoint[] fromPointDs(PointD[] points) {
        FloatPoint[] result = new FloatPoint[points.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = fromPointD(points[i]);
        }

        return result;
    }

    /**
     * Lays out the text as glyph groups, then puts up to two line groups after each glyph,
     * depending on the font style bits.
     */
    private static ContentGroup expandPattern(TextElement text) {
        ContentGroup group = ContentGroup.create(text.getText(), text.getFont(), 0, 0);
        int factor = 1;
        boolean hasFill = false;
        boolean hasStroke = false;
        // each of the font flag bits 8 and 4 adds one line per glyph group
        if (hasFlag(text.getFont().getStyle(), 8L)) {
            hasFill = true;
            factor++;
        }

        if (hasFlag(text.getFont().getStyle(), 4L)) {
            hasStroke = true;
            factor++;
        }

        // Each glyph takes `factor` consecutive slots. With both bits set, factor is 3: glyph i
        // goes to 3i, the line for bit 4 to 3i+1 and the line for bit 8 to 3i+2.
        ContentGroup[] pieces = new ContentGroup[factor * group.getCount()];
        float previousY = -1;
        // Walks backwards, so `previousY` always holds the value of the glyph that comes after
        // this one.
        for (int i = group.getCount() - 1; i >= 0; i--) {
            if (TypeChecks.is(group.getItem(i), ContentGroup.class)) {
                ContentGroup item = (ContentGroup) group.getItem(i);
                pieces[i * factor] = item;
                if (hasFill || hasStroke) {
                    float currentY = 0;
                    // The glyph's horizontal offset is divided by its x scale. With no matrix, or
                    // a zero scale, it counts as 0.
                    if (item.getMatrix() != null) {
                        float a = item.getMatrix().getA();
                        if (a != 0) {
                            currentY = item.getMatrix().getE() / a;
                        }
                    }

                    float yOffset;
                    // The last glyph has no successor, so its line runs to its own largest
                    // coordinate. Any other glyph's line runs to the next glyph: offsets 10 and 30
                    // give a length of 20.
                    if (previousY == -1) {
                        yOffset = findMaxY(item);
                    } else {
                        yOffset = previousY - currentY;
                    }

                    previousY = currentY;
                    int offset = 0;
                    FontDescriptor descriptor = text.getFont().getDescriptor();
                    // Bit 4 uses the descriptor's type and selection values as offset and width,
                    // and bit 8 uses stretch and weight; `offset` counts up so each line takes the
                    // next free slot.
                    if (hasStroke) {
                        offset++;
                        pieces[i * factor + offset] = createHatch(item, descriptor.getUnitsPerEm(),
                                descriptor.getFsType(), descriptor.getFsSelection(), yOffset);
                    }

                    if (hasFill) {
                        offset++;
                        pieces[i * factor + offset] = createHatch(item, descriptor.getUnitsPerEm(),
                                descriptor.getStretch(), descriptor.getWeight(), yOffset);
                    }
                }
            }
        }

        ContentGroup result = new ContentGroup();
        result.addAll(pieces);
        return result;
    }

    /**
     * Returns the largest x coordinate over the curve points and polyline points of the group's
     * direct subpaths. It returns `-Float.MAX_VALUE` when there are none.
     */
    private static float findMaxY(ContentGroup group) {
        float maxY = -Float.MAX_VALUE;
        for (int i = 0; i < group.getCount(); i++) {
            if (TypeChecks.is(group.getItem(i), Subpath.class)) {
                Subpath subpath = (Subpath) group.getItem(i);
                for (int j = 0; j < subpath.getCount(); j++) {
                    if (TypeChecks.is(subpath.getItem(j), BezierSegment2.class)) {
                        BezierSegment2 curve = (BezierSegment2) subpath.getItem(j);
                        if (curve.getPoints().getStart().getX() > maxY) {
                            maxY = curve.getPoints().getStart().getX();
                        }

                        if (curve.getPoints().getControl1().getX() > maxY) {
                            maxY = curve.getPoints().getControl1().getX();
                        }

                        if (curve.getPoints().getControl2().getX() > maxY) {
                            maxY = curve.getPoints().getControl2().getX();
                        }

                        if (curve.getPoints().getEnd().getX() > maxY) {
                            maxY = curve.getPoints().getEnd().getX();
                        }
                    }

                    if (TypeChecks.is(subpath.getItem(j), NumberArray.class)) {
                        Iterator iterator = ((NumberArray) subpath.getItem(j)).getPoints().iterator();
                        try {
                            while (iterator.hasNext()) {
                                FloatPoint it = (FloatPoint) iterator.next();
                                if (it.getX() > maxY) {
                                    maxY = it.getX();
                                }
                            }
                        } finally {
                            if (TypeChecks.isInstance(iterator, Disposable.class)) {
                                ((Disposable) iterator).dispose();
                            }
                        }
                    }
                }
            }
        }

        return maxY;
    }

    private static boolean hasFlag(long value, long bits) {
        // True only when every bit of the mask is set: a value of 12 with mask 8 gives true, and a
        // value of 4 with mask 8 gives false.
        return (value & bits) == bits;
    }

    /**
     * Draws a line from (0, 0) to (length, 0) in a copy of the source matrix. The offset and width
     * are rescaled from font units to a 1024-unit em: with 2048 units per em, a width of 100
     * becomes 50. The line is drawn in black, the default text colour.
     */
    private static ContentGroup createHatch(ContentGroup source, float unitsPerEm, int offsetUnits, int widthUnits,
                                            float length) {
        ContentGroup result = new ContentGroup();
        SolidBrush hatch = new SolidBrush(Color2.BLACK);
        result.setPen(new Pen(hatch));
        // With 1000 units per em and a width of 30, 30720 / 1000 = 30.72, which rounds to 31.
        result.getPen().setWidth((float) NumberUtils.round(widthUnits * 1024 / unitsPerEm));
        // Copied so that the translation below leaves the source glyph's matrix unchanged.
        result.setMatrix(source.getMatrix().copy());
        // The line is moved by minus the rescaled offset: 200 at 1000 units per em gives 204.8,
        // which rounds to 205, so the shift is -205.
        result.getMatrix().translate(0,
                (float) -NumberUtils.round(offsetUnits * 1024 / unitsPerEm), 0);
        Subpath line = new Subpath();
        // A horizontal line in the glyph's local space, starting at its origin.
        line.add(new NumberArray(new FloatPoint[]{new FloatPoint(0, 0), new FloatPoint(length, 0)}));
        result.add(line);
        return result;
    }

    /**
     * Prunes a group against a rectangle and reports whether nothing in it overlaps. The rectangle
     * is first narrowed to the group's content, and each leaf is tested widened by the half line
     * width. Leaves wholly outside, and child groups with nothing visible, are removed when
     * removal is allowed. A child that overlaps marks the group as visible, and the method returns
     * true only when no child did. A node that is not an element group returns false.
     */
    private static boolean intersectsBounds(ContainerNode node, FloatPoint lowerBound, FloatPoint upperBound,
                                            Matrix2 matrix, float lineWidth, boolean underPattern) {
        ElementGroup group = TypeChecks.cast(node, ElementGroup.class);
        if (group != null) {
            Matrix2 effective = getEffectiveMatrix(node, matrix);
            FloatPoint lower = lowerBound.copy();
            FloatPoint upper = upperBound.copy();
            FloatPoint[] lowerRef = new FloatPoint[]{lower};
            FloatPoint[] upperRef = new FloatPoint[]{upper};
            expandBounds(node, lowerBound.copy(), upperBound.copy(), effective, lowerRef, upperRef);
            lowerRef[0].copyTo(lower);
            upperRef[0].copyTo(upper);
            // Removal is allowed only under an allowing parent and, for a content group, only when
            // it has no brush. The result is passed down, so one brushed group protects its whole
            // subtree.
            boolean render = shouldRender(node, underPattern);
            // A pen sets the half width, and groups without a pen inherit their parent's; the
            // scaled copy is used only in the tests on this group's leaves.
            float halfLine = getHalfLineWidth(node, lineWidth);
            float halfScaled = scaleLength(halfLine, effective);
            boolean hasOutside = false;
            for (int i = 0; i < group.getCount(); i++) {
                boolean removeFlag = false;
                if (TypeChecks.is(group.getItem(i), ElementGroup.class)) {
                    ElementGroup child = (ElementGroup) group.getItem(i);
                    // A false result means the child has something visible. A true result means it
                    // has nothing visible, so a non-empty child is removed; an empty child is left
                    // in place and does not mark the group visible.
                    if (!intersectsBounds(child, lower.copy(), upper.copy(), effective, halfLine, render)) {
                        hasOutside = true;
                    } else if (render && child.getCount() > 0) {
                        removeFlag = true;
                    }
                } else {
                    // Text whose fill color equals transparent, or whose bounds are empty, is
                    // skipped: it is neither removed nor counted as visible.
                    if (TypeChecks.is(group.getItem(i), TextElement.class)
                            && (Color2.sameColor(((TextElement) group.getItem(i)).getFillColor(), Color2.TRANSPARENT)
                            || ((TextElement) group.getItem(i)).getBounds().isEmpty())) {
                        continue;
                    }

                    // The bounds start inverted. A leaf type that `computeBounds` does not measure
                    // keeps them that way, so it tests as outside.
                    FloatPoint childMin = new FloatPoint(Float.MAX_VALUE, Float.MAX_VALUE);
                    FloatPoint childMax = new FloatPoint(-Float.MAX_VALUE, -Float.MAX_VALUE);
                    FloatPoint[] minRef = new FloatPoint[]{childMin};
                    FloatPoint[] maxRef = new FloatPoint[]{childMax};
                    computeBounds(group.getItem(i), minRef, maxRef, effective);
                    minRef[0].copyTo(childMin);
                    maxRef[0].copyTo(childMax);
                    // Outside means beyond the rectangle on any side after widening: with x bounds
                    // 0..612 and a half width of 0.5, a leaf starting at x 613 is outside, since
                    // 613 > 612.5.
                    if (childMax.getX() < lower.getX() - halfScaled
                            || childMin.getX() > upper.getX() + halfScaled
                            || childMin.getY() > upper.getY() + halfScaled
                            || childMax.getY() < lower.getY() - halfScaled) {
                        if (render) {
                            removeFlag = true;
                        }
                    } else {
                        hasOutside = true;
                    }
                }

                if (removeFlag) {
                    group.removeItem(group.getItem(i));
                    // Removal shifts the later items down, so the same index is checked again.
                    i--;
                }
            }

            return !hasOutside;
        }

        return false;
    }

    /**
     * Falls back to identity for a null parent matrix. A container with its own matrix gets a copy
     * of the parent multiplied by that matrix, so the parent's object is never altered.
     */
    private static Matrix2 getEffectiveMatrix(ContainerNode node, Matrix2 matrix) {
        if (matrix == null) {
            matrix = new Matrix2();
        }

        if (TypeChecks.is(node, PathContainer.class)) {
            PathContainer container = (PathContainer) node;
            if (container.getMatrix() != null) {
                Matrix2 copy = matrix.copy();
                copy.multiply(container.getMatrix());
                return copy;
            }
        }

        return matrix;
    }

    /**
     * For a container with content, the output is the intersection of the input rectangle with the
     * content's bounds: (0,0)-(100,100) and (50,-20)-(150,80) give (50,0)-(100,80). When they do
     * not overlap, the result is inverted. Other nodes pass the input through unchanged.
     */
    private static void expandBounds(ContainerNode node, FloatPoint lowerIn, FloatPoint upperIn, Matrix2 matrix,
                                     FloatPoint[] lowerOut, FloatPoint[] upperOut) {
        if (TypeChecks.is(node, PathContainer.class)) {
            PathContainer container = (PathContainer) node;
            if (container.getContent() != null) {
                FloatPoint contentMin = new FloatPoint(Float.MAX_VALUE, Float.MAX_VALUE);
                FloatPoint contentMax = new FloatPoint(-Float.MAX_VALUE, -Float.MAX_VALUE);
                FloatPoint[] minRef = new FloatPoint[]{contentMin};
                FloatPoint[] maxRef = new FloatPoint[]{contentMax};
                computeBounds(container.getContent(), minRef, maxRef, matrix);
                minRef[0].copyTo(contentMin);
                maxRef[0].copyTo(contentMax);
                float max = Math.max(contentMin.getX(), lowerIn.getX());
                float max1 = Math.max(contentMin.getY(), lowerIn.getY());
                float min = Math.min(contentMax.getX(), upperIn.getX());
                float min1 = Math.min(contentMax.getY(), upperIn.getY());
                lowerOut[0] = new FloatPoint(max, max1);
                upperOut[0] = new FloatPoint(min, min1);
                return;
            }
        }

        lowerIn.copyTo(lowerOut[0]);
        upperIn.copyTo(upperOut[0]);
    }

    /**
     * Widens the output bounds to include the node under the given matrix. A group recurses over
     * its children and is then clipped to its content. A leaf contributes its transformed corner
     * or control points.
     */
    private static void computeBounds(ContainerNode node, FloatPoint[] lowerOut, FloatPoint[] upperOut,
                                      Matrix2 matrix) {
        if (TypeChecks.is(node, ElementGroup.class)) {
            Matrix2 effective = matrix;
            if (TypeChecks.is(node, PathContainer.class)) {
                PathContainer container = (PathContainer) node;
                // Picks the parent times the own matrix when both exist, the own matrix when the
                // parent is null, and otherwise the parent alone.
                if (matrix != null && container.getMatrix() != null) {
                    effective = matrix.copy();
                    effective.multiply(container.getMatrix());
                } else if (effective == null) {
                    effective = container.getMatrix();
                }
            }

            ElementGroup group = (ElementGroup) node;
            FloatPoint childMin = new FloatPoint(Float.MAX_VALUE, Float.MAX_VALUE);
            FloatPoint childMax = new FloatPoint(-Float.MAX_VALUE, -Float.MAX_VALUE);
            for (int i = 0; i < group.getCount(); i++) {
                ContainerNode child = group.getItem(i);
                FloatPoint[] minRef = new FloatPoint[]{childMin};
                FloatPoint[] maxRef = new FloatPoint[]{childMax};
                computeBounds(child, minRef, maxRef, effective);
                minRef[0].copyTo(childMin);
                maxRef[0].copyTo(childMax);
            }

            FloatPoint lower = new FloatPoint();
            FloatPoint upper = new FloatPoint();
            FloatPoint[] lowerRef = new FloatPoint[]{lower};
            FloatPoint[] upperRef = new FloatPoint[]{upper};
            // A group's children are clipped to its content rectangle before being merged into the
            // caller's bounds.
            expandBounds(node, childMin.copy(), childMax.copy(), effective, lowerRef, upperRef);
            lowerRef[0].copyTo(lower);
            upperRef[0].copyTo(upper);
            // An empty group without content keeps its inverted start bounds, and the min and max
            // merge leaves the output as it was.
            lowerOut[0].setX(MathUtils.min(lowerOut[0].getX(), lower.getX()));
            lowerOut[0].setY(MathUtils.min(lowerOut[0].getY(), lower.getY()));
            upperOut[0].setX(MathUtils.max(upperOut[0].getX(), upper.getX()));
            upperOut[0].setY(MathUtils.max(upperOut[0].getY(), upper.getY()));
            return;
        }

        Matrix2 effective = matrix != null ? matrix : new Matrix2();
        FloatPoint[] points = null;
        if (TypeChecks.is(node, NumberArray.class)) {
            points = ((NumberArray) node).getPoints().toArray(new FloatPoint[0]);
        } else if (TypeChecks.is(node, BezierSegment2.class)) {
            BezierSegment2 curve = (BezierSegment2) node;
            points = new FloatPoint[4];
            BezierSegment segment = curve.getPoints();
            points[0] = segment.getStart();
            points[1] = segment.getControl1();
            points[2] = segment.getControl2();
            points[3] = segment.getEnd();
        } else if (TypeChecks.is(node, BufferSink.class)) {
            BufferSink sink = (BufferSink) node;
            points = new FloatPoint[2];
            points[0] = new FloatPoint(sink.getLocation().getX(), sink.getLocation().getY());
            points[1] = new FloatPoint(sink.getLocation().getX() + sink.getSize().getWidth(),
                    sink.getLocation().getY() + sink.getSize().getHeight());
        } else if (TypeChecks.is(node, TextElement.class)) {
            TextElement text = (TextElement) node;
            // Text applies its own matrix on top, on a copy so that the shared matrix stays
            // unchanged.
            if (text.getMatrix() != null) {
                effective = effective.copy();
                effective.multiply(text.getMatrix());
            }

            points = new FloatPoint[2];
            points[0] = new FloatPoint(text.getBounds().getX(), text.getBounds().getY());
            points[1] = new FloatPoint(text.getBounds().getX() + text.getBounds().getWidth(),
                    text.getBounds().getY() + text.getBounds().getHeight());
        }

        // Nodes of any other type leave the output bounds untouched.
        if (points != null) {
            for (FloatPoint point : points) {
                FloatPoint transformed = effective.transform(point);
                lowerOut[0].setX(MathUtils.min(lowerOut[0].getX(), transformed.getX()));
                lowerOut[0].setY(MathUtils.min(lowerOut[0].getY(), transformed.getY()));
                upperOut[0].setX(MathUtils.max(upperOut[0].getX(), transformed.getX()));
                upperOut[0].setY(MathUtils.max(upperOut[0].getY(), transformed.getY()));
            }
        }
    }

    /**
     * A content group allows removal only without a brush and under an allowing parent; any other
     * node just inherits the flag.
     */
    private static boolean shouldRender(ContainerNode node, boolean underPattern) {
        if (TypeChecks.is(node, ContentGroup.class)) {
            return ((ContentGroup) node).getBrush() == null && underPattern;
        }

        return underPattern;
    }

    /**
     * The largest of the absolute x and y scales is used: a half width of 1.5 with A = 2 and D =
     * -3 gives 4.5.
     */
    private static float scaleLength(float length, Matrix2 matrix) {
        return length * Math.max(MathUtils.abs(matrix.getA()), MathUtils.abs(matrix.getD()));
    }

    /**
     * A content group with a pen gives half the pen width; in every other case the passed default
     * is returned unchanged.
     */
    private static float getHalfLineWidth(ContainerNode node, float defaultWidth) {
        if (TypeChecks.is(node, ContentGroup.class)) {
            ContentGroup group = (ContentGroup) node;
            return group.getPen() != null ? group.getPen().getWidth() / 2 : defaultWidth;
        }

        return defaultWidth;
    }
}
