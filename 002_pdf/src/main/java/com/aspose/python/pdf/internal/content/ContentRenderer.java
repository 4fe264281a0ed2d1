/*
 * Builds a tree of graphic nodes for one page by receiving drawing callbacks from a
 * MetafileRenderer, which renderPage creates for the reader's content type and then runs over the
 * content. Most shapes and images are attached to currentNode with the pen, brush and fill mode of
 * the graphics state at the time of the call and a deep clone of its transform. Between beginText
 * and endText, path callbacks don't paint at once: points collect in pathBuilder, each flushPath
 * moves the finished subpath into pendingGroup, and a fill, stroke or finishGroup call attaches
 * that group. pushGroup and popGroup nest groups through nodeStack, while clipping calls start a
 * sibling group so later content lands in a new node.
 */
package com.aspose.python.pdf.internal.content;

import com.aspose.python.pdf.internal.imaging.internal.automation.ContentHandler;

import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.CompositeNode;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.ImageNode;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.geometry.ClipPathConverter;
import com.aspose.python.pdf.internal.ms.System.StructArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;

public class ContentRenderer extends ContentHandler {
    /**
     * Holds the groups that were current before each pushGroup; popGroup restores them in reverse
     * order.
     */
    private GenericStack<GraphicGroup> nodeStack = new GenericStack<GraphicGroup>();
    /**
     * Tree returned by renderPage; its single child is the page group built in the constructor.
     */
    private GraphicGroup rootNode;
    /**
     * Group that receives every new node; changed by pushGroup, popGroup and startChildNode.
     */
    private GraphicGroup currentNode;
    /**
     * Source of the graphics state, page size and the shared current point used for text
     * placement.
     */
    private MetafileRenderer processor;
    /**
     * Subpath under construction in text mode; created lazily and set back to null by flushPath,
     * so the next point starts a new subpath.
     */
    private PathConsumer pathBuilder;
    /**
     * Set by beginText and cleared by endText; selects whether path callbacks buffer into
     * pathBuilder or paint immediately.
     */
    private boolean inText;
    /**
     * Collects flushed subpaths until a fill, stroke or finishGroup call attaches it and sets it
     * to null.
     */
    private GraphicElement pendingGroup;
    /**
     * Last position passed to drawText, compared on the next call to decide whether the
     * processor's current point replaces it.
     */
    private PointF currentPoint = PointF.EMPTY.copy();


    /**
     * Wraps the raw bytes in a ContentReader and delegates to the reader overload.
     */
    public static GraphicGroup renderPage(
            byte[] data,
            SizeF pageSize,
            RenderContext context) {
        return renderPage(new ContentReader(data), pageSize.copy(), context);
    }

    public static GraphicGroup renderPage(
            ContentReader reader,
            SizeF pageSize,
            RenderContext context) {
        // The renderer kind depends on the content type reported by the reader; process then
        // drives every callback of this class before the tree is returned.
        MetafileRenderer processor = MetafileRenderer.create(reader.getType());
        ContentRenderer renderer = new ContentRenderer(reader, processor, pageSize.copy());
        processor.process(reader, renderer, context);

        return renderer.getRootNode();
    }

    private ContentRenderer(
            ContentReader reader,
            MetafileRenderer processor,
            SizeF pageSize) {
        this.processor = processor;
        this.rootNode = new GraphicGroup();
        GraphicGroup page = new GraphicGroup();
        rootNode.addChild((ApsNode) page);
        currentNode = page;

        // The page group's transform maps media box coordinates to page size; for example a media
        // box 200 wide drawn on a page 100 wide gives xscale 0.5, and a left edge of 10 is moved
        // to 0 by the translation.
        RectangleF mediaBox = reader.getHeader().getBounds();
        float xscale = pageSize.getWidth() / mediaBox.getWidth();
        float yscale = pageSize.getHeight() / mediaBox.getHeight();

        currentNode.setTransform(new Matrix2(xscale, 0, 0, yscale, 0, 0));
        currentNode.getTransform().translate(-mediaBox.getLeft(), -mediaBox.getTop(),
                0);
    }

    @Override
    void initPage() {
        // Each target receives its own copy of the document page size, so the processor and its
        // graphics state don't share one SizeF.
        SizeF normalized = processor.getDocument().getPageSize().copy();
        processor.setPageSize(normalized.copy());
        processor.getGraphicsState().setPageSize(normalized.copy());
    }

    @Override
    void showText(
            PointF absPos,
            String text) {
        // Both text callbacks pass the point to drawText unchanged; the flag check there decides
        // how it is placed.
        drawText(absPos.copy(), text);
    }

    @Override
    void moveShowText(
            PointF relPos,
            String text) {
        drawText(relPos.copy(),
                text);
    }

    private void drawText(
            PointF pos,
            String text) {
        // Bit 1 of the state flags turns on continuous placement: a point equal to the last one is
        // replaced by the processor's current point, and the point advances by the text width
        // afterwards.
        boolean absolutePos = (processor.getGraphicsState().getFlags() & 1) != 0;

        if (absolutePos && PointF.areEqual(pos, currentPoint)) {
            processor.getCurrentPoint().copyTo(pos);
        }

        // Stores the possibly replaced position, so a repeated call with the same original point
        // still matches only if the processor point was equal.
        pos.copyTo(currentPoint);

        GraphicsState gs = processor.getGraphicsState();
        SizeF size = gs.measureText(text).copy();
        TextElement result = new TextElement(
                gs.getFont(),
                gs.getFontSize(),
                DrColor.EMPTY,
                pos.copy(),
                text,
                size.copy(),
                gs.getTextState());
        // getTextMatrix receives the position through a one-element array and may update it; the
        // updated value becomes the element position.
        PointF[] ptxy = StructArray.create(PointF.class, 1);
        pos.copyTo(ptxy[0]);
        result.setTransform(gs.getTextMatrix(ptxy,
                size.copy(),
                result.getFont()));
        result.setPosition(ptxy[0].copy());
        // The background rectangle is added to currentNode before the text element itself.
        appendTextRun(result);
        currentNode.addChild(result);

        if (absolutePos) {
            // Advances by the measured width only; for example text 30 wide at (100, 50) leaves
            // the current point at (130, 50).
            processor.setCurrentPoint(new PointF(pos.getX() + size.getWidth(),
                    pos.getY()));
        }
    }

    @Override
    void fillDot(
            PointF pos,
            DrColor color) {
        GraphicElement elem;
        // A dot is drawn as a zero-length line, stroked with a pen built from the given color and
        // with no brush.
        elem = GraphicElement.createLine(pos.copy(), pos.copy());
        elem.setPen(new DrPen(color));
        appendNode(elem, new DrPen(color), null);
    }

    @Override
    void addPathPoint(PointF relPos) {
        // In text mode the segment from the processor's current point is buffered into the open
        // subpath instead of becoming its own element.
        if (inText) {
            ensurePathBuilder();
            PointF[] ptxy = StructArray.create(PointF.class, 2);
            processor.getCurrentPoint().copyTo(ptxy[0]);
            relPos.copyTo(ptxy[1]);
            pathBuilder.addLines(ptxy);
        } else {
            paintNode(GraphicElement.createLine(
                    processor.getCurrentPoint().copy(),
                    relPos.copy()), true, false);
        }
    }

    @Override
    void fillAndStroke(
            RectangleF ptTopLeftRt) {
        // The two flags go to paintNodeClipped, which maps them to pen and brush; see there.
        paintNode(GraphicElement.createRectangle(
                ptTopLeftRt.copy()), true, true);
    }

    public void fillPath(
            RectangleF ptTopLeftRt) {
        paintNode(GraphicElement.createRectangle(
                ptTopLeftRt.copy()), true, false);
    }

    @Override
    void strokePath(
            RectangleF ptTopLeftRt) {
        paintNode(GraphicElement.createRectangle(
                ptTopLeftRt.copy()), false, true);
    }

    @Override
    void clipAndStroke(
            RectangleF ptTopLeftRt) {
        paintNodeClipped(GraphicElement.createRectangle(
                ptTopLeftRt.copy()), false, true, true);
    }

    @Override
    void drawShapeGroup(
            GraphicsParams gp,
            DrPen stroke,
            Brush2 fill) {
        // Rectangles are added as separate path children of one element, painted with the given
        // stroke and fill rather than the state's; an empty list still yields an element if either
        // is non-null.
        GraphicElement composite = new GraphicElement();

        for (int i = 0; i < gp.getRectangles().size(); ++i) {
            composite.addChild(
                    (ApsNode) PathConsumer.fromRectangle(((RectangleF) gp.getRectangles().get_Item(i)).copy()));
        }
        appendNode(composite, stroke, fill);
    }

    @Override
    void addPoints(PointF[] points) {
        // Empty point arrays produce nothing in either mode.
        if (points.length > 0) {
            if (inText) {
                ensurePathBuilder();
                pathBuilder.addLines(points);
            } else {
                paintNode(ShapeFactory.createPolyline(points, false), true, false);
            }
        }
    }

    @Override
    void addPointsClosed(
            PointF[] points) {
        if (points.length > 0) {
            if (inText) {
                ensurePathBuilder();
                // addPolygon is used here, unlike addPoints, which uses addLines.
                pathBuilder.addPolygon(points);
            } else {
                paintNode(ShapeFactory.createPolygon(points), true, false);
            }
        }
    }

    @Override
    void addSubpaths(PointF[][] subpaths) {

        if (subpaths.length >= 0) {
            if (inText) {
                // Each subpath is flushed open on its own, so the pending group ends up with one
                // path node per subpath.
                for (PointF[] sub : subpaths) {
                    ensurePathBuilder();
                    pathBuilder.addLines(sub);
                    flushPath(false);
                }
            } else {
                paintNode(ShapeFactory.createPolylines(subpaths, false), true, false);
            }
        }
    }

    @Override
    void fillClosedPoints(
            PointF[] points) {
        if (points.length > 0) {
            if (inText) {
                // Points are buffered and the subpath is flushed closed at once.
                ensurePathBuilder();
                pathBuilder.addLines(points);
                flushPath(true);
            } else {
                paintNode(ShapeFactory.createPolyline(points, true), true, true);
            }
        }
    }

    /**
     * Draws a closed polyline; empty arrays are ignored.
     */
    public void strokePoints(
            PointF[] points) {
        if (points.length > 0) {
            paintNode(ShapeFactory.createPolyline(points, true), false, true);
        }
    }

    public void fillPoints(
            PointF[] points) {
        if (points.length > 0) {
            paintNode(ShapeFactory.createPolyline(points, true), true, false);
        }
    }

    @Override
    void fillClosedSubpaths(PointF[][] subpaths) {

        if (subpaths.length > 0) {
            if (inText) {
                // Each subpath becomes its own closed path node in the pending group.
                for (PointF[] sub : subpaths) {
                    ensurePathBuilder();
                    pathBuilder.addLines(sub);
                    flushPath(true);
                }
            } else {
                paintNode(ShapeFactory.createPolylines(subpaths, true), true, true);
            }
        }
    }

    @Override
    void fillRectangle(
            RectangleF r,
            PointF c1, PointF c2) {
        // Arc shape built from the bounding rectangle and two points, painted with the flags true,
        // false.
        paintNode(ShapeFactory.arcFromPoints(r.copy(), c1.copy(), c2.copy()), true, false);
    }

    public void fillScaled(
            RectangleF r,
            float x, float y) {
        // Same arc as fillRectangle, but its ends are given as two float values.
        paintNode(ShapeFactory.arcFromAngles(r.copy(), x, y), true, false);
    }

    @Override
    void fillClosedShape(
            RectangleF ptTopLeftRt) {
        // Ellipse inscribed in the rectangle, painted with both flags set.
        paintNode(ShapeFactory.createEllipse(ptTopLeftRt.copy()), true, true);
    }

    public void fillShape(
            RectangleF ptTopLeftRt) {
        paintNode(ShapeFactory.createEllipse(ptTopLeftRt.copy()), true, false);
    }

    public void strokeShape(
            RectangleF ptTopLeftRt) {
        paintNode(ShapeFactory.createEllipse(ptTopLeftRt.copy()), false, true);
    }

    @Override
    void fillAndStrokeRectangle(
            RectangleF r,
            PointF c1, PointF c2) {
        // Pie shape bounded by the rectangle between the two points.
        paintNode(ShapeFactory.pieFromPoints(r.copy(), c1.copy(),
                c2.copy()), true, true);
    }

    public void fillAndStrokeScaled(RectangleF r, float x, float y) {
        paintNode(ShapeFactory.pieFromAngles(r.copy(), x, y), true, true);
    }

    public void strokeScaled(
            RectangleF r,
            float x, float y) {
        paintNode(ShapeFactory.pieFromAngles(r.copy(), x, y), false, true);
    }

    public void fillCurve(
            PointF[] points,
            float tension) {
        // Curve points computed with the flag false and the given tension, then handed to
        // fillPolygon.
        fillPolygon(ShapeFactory.computeCurvePoints(points, false,
                tension));
    }

    public void fillAndStrokeCurve(
            PointF[] points,
            float tension) {
        // Differs from fillCurve only in the true flag passed to computeCurvePoints; it still goes
        // through fillPolygon.
        fillPolygon(ShapeFactory.computeCurvePoints(points, true, tension));
    }

    public void fillPolygon(
            PointF[] points) {
        paintNode(ShapeFactory.createPolygon(points), true, false);
    }

    public void strokeCurve(
            PointF[] points,
            float tension) {
        // Computes the curve points with the flag true and passes them to strokePolygon.
        strokePolygon(ShapeFactory.computeCurvePoints(points, true,
                tension));
    }

    public void strokePolygon(
            PointF[] points) {
        paintNode(ShapeFactory.createPolygon(points), false, true);
    }

    public void fillSegments(
            PointF[] points,
            int[] types,
            boolean skipAdvance) {
        // Point types describe each segment of the path; skipAdvance is passed through to
        // createPath.
        paintNode(ShapeFactory.createPath(points, types, skipAdvance), true, false);
    }

    public void strokeSegments(
            PointF[] points,
            int[] types,
            boolean skipAdvance) {
        paintNode(ShapeFactory.createPath(points, types, skipAdvance), false, true);
    }

    @Override
    void strokeRectangle(
            RectangleF r,
            PointF c1, PointF c2) {
        // Chord shape bounded by the rectangle between the two points, painted with both flags
        // set.
        paintNode(ShapeFactory.chordFromPoints(r.copy(), c1.copy(), c2.copy()), true, true);
    }

    @Override
    void fillAndStrokeSized(
            RectangleF r,
            SizeF size) {
        // Rounded rectangle whose corner size comes from the given SizeF.
        paintNode(ShapeFactory.createRoundedRectangle(r.copy(), size.copy()), true, true);
    }

    @Override
    void drawImage(
            RectangleF destRect,
            RectangleF sourceRect,
            byte[] imageData) {
        GraphicGroup grp = new GraphicGroup();

        // The image is placed at the source rectangle's origin and size; the state transform on
        // the wrapping group positions it on the page.
        PointF pos = new PointF(sourceRect.getX(),
                sourceRect.getY()
        );
        SizeF size = new SizeF(sourceRect.getWidth(),
                sourceRect.getHeight()
        );
        grp.addChild(new ImageNode(pos.copy(), size.copy(), imageData));
        grp.setTransform(processor.getGraphicsState().getTransform().deepClone());
        currentNode.addChild((ApsNode) grp);
    }

    @Override
    void drawImageWithMatrix(
            RectangleF destRect,
            RectangleF sourceRect,
            Matrix2 matrix,
            DrColor color,
            int format,
            byte[] imageData) {
        GraphicGroup grp = new GraphicGroup();

        PointF pos = new PointF(sourceRect.getX(),
                sourceRect.getY()
        );
        SizeF size = new SizeF(sourceRect.getWidth(),
                sourceRect.getHeight()
        );
        grp.addChild(new ImageNode(pos.copy(), size.copy(), imageData));
        grp.setTransform(processor.getGraphicsState().getTransform().deepClone());
        // The caller's matrix is combined with a clone of the state transform, so the state itself
        // stays unchanged.
        grp.getTransform().multiply(matrix, 0);
        currentNode.addChild((ApsNode) grp);
    }

    private void paintNode(
            GraphicElement elem,
            boolean brush,
            boolean pen) {
        // Unclipped form: the element keeps whatever brush the state supplies.
        paintNodeClipped(elem, brush, pen, false);
    }

    private void paintNodeClipped(
            GraphicElement elem,
            boolean brush,
            boolean pen,
            boolean clipped) {
        GraphicsState gs = processor.getGraphicsState();
        // The second argument decides whether the state's pen is attached and the third whether
        // its brush is; appendNode discards the element if both end up null.
        DrPen drPen = brush ? gs.getPen() : null;
        Brush2 drBrush = pen ? gs.getBrush() : null;

        // the clipped variant replaces an existing brush with one built from the state color
        if (clipped && drBrush != null) {
            drBrush = new ColorNode(gs.getColor());
        }
        appendNode(elem, drPen, drBrush);
    }

    private void appendNode(
            GraphicElement result,
            DrPen pen,
            Brush2 brush) {

        // Nothing is added when neither pen nor brush is present, so a shape painted while the
        // state has neither leaves no node.
        if (pen == null && brush == null) {
            return;
        }

        result.setPen(pen);
        result.setBrush(brush);

        GraphicsState gs = processor.getGraphicsState();

        result.setFillMode(MetafileRenderer.toFillMode(gs.getFillMode()));
        // A deep clone keeps later transform changes in the state from moving nodes already built.
        result.setTransform(gs.getTransform().deepClone());
        currentNode.addChild((ApsNode) result);
    }

    @Override
    void applyState(int flag) {
        // Only the pending text group follows fill mode changes; elements already attached keep
        // their own.
        if (inText) {
            pendingGroup.setFillMode(MetafileRenderer.toFillMode(processor.getGraphicsState().getFillMode()));
        }
    }

    private void appendTextRun(
            TextElement textElement) {
        // Background rectangle covering the text's measured box, filled with the state color.
        GraphicElement result = GraphicElement.createRectangle(new RectangleF(textElement.getPosition().copy(),
                textElement.getSize().copy()).copy());

        result.setBrush(new ColorNode(processor.getGraphicsState().getColor()));
        result.setTransform(textElement.getTransform().deepClone());
        // Shifts the rectangle up by the font ascent so its top lines up with the top of the
        // glyphs rather than the baseline.
        result.getTransform().translate(0, -textElement.getFont().getAscent(),
                0);
        currentNode.addChild((ApsNode) result);
    }

    GraphicGroup getRootNode() {
        return rootNode;
    }

    private void ensurePathBuilder() {
        // Lazy creation lets flushPath use a null builder to mean that no subpath is open.
        if (pathBuilder == null) {
            pathBuilder = new PathConsumer();
        }
    }

    @Override
    void endPath() {
        // Ending a path closes any open subpath and moves it into the pending group.
        flushPath(true);
    }

    @Override
    void beginText() {
        inText = true;
        // A new pending group per text block collects the subpaths drawn inside it.
        pendingGroup = new GraphicElement();
    }

    @Override
    void endText() {
        // Any open subpath is flushed open before the transform is fixed and text mode ends; the
        // pending group stays set until a fill, stroke or finishGroup call.
        flushPath(false);
        applyTextFont();
        inText = false;
    }

    @Override
    void flushText() {
        applyTextFont();
    }

    private void applyTextFont() {
        // The transform is taken only once, from the state at the first flush, and later calls
        // keep it.
        if (inText && pendingGroup.getTransform() == null) {
            pendingGroup.setTransform(processor.getGraphicsState().getTransform().deepClone());
        }
    }

    @Override
    public void flushPath(boolean closed) {
        if (pathBuilder == null) {
            return;
        }
        // After the builder is added to the pending group it is dropped, so points that follow
        // start a new subpath.
        pathBuilder.setClosed(closed);
        pendingGroup.addChild((ApsNode) pathBuilder);
        pathBuilder = null;
    }

    @Override
    void fillPathBrush() {
        Brush2 brush = processor.getGraphicsState().getBrush();

        // Without a pending group or a state brush the call is ignored and the buffered paths stay
        // pending.
        if (this.pendingGroup == null || brush == null) {
            return;
        }
        flushPath(true);
        this.pendingGroup.setBrush(brush);
        appendPendingNode();
    }

    @Override
    void strokePathBrush() {
        DrPen pen = processor.getGraphicsState().getPen();

        if (pendingGroup == null || pen == null) {
            return;
        }
        // Stroking flushes the last subpath open, while fillPathBrush flushes it closed.
        flushPath(false);
        pendingGroup.setPen(pen);
        appendPendingNode();
    }

    @Override
    void fillAndStrokePathBrush() {
        Brush2 brush = processor.getGraphicsState().getBrush();
        DrPen pen = processor.getGraphicsState().getPen();

        // Proceeds if at least one of brush and pen is set; the missing one is stored as null.
        if (this.pendingGroup == null || (brush == null && pen == null)) {
            return;
        }
        flushPath(false);
        this.pendingGroup.setBrush(brush);
        this.pendingGroup.setPen(pen);
        appendPendingNode();
    }

    private void appendPendingNode() {
        // Clearing the field means a later fill or stroke without a new beginText is ignored.
        currentNode.addChild((ApsNode) pendingGroup);
        pendingGroup = null;
    }

    @Override
    void finishGroup(int flags) {
        if (pendingGroup == null) {
            return;
        }

        // Flags are not read; the open subpath is closed and the group attached with its transform
        // moved onto its path.
        flushPath(true);
        appendGroup(pendingGroup);
        pendingGroup = null;
    }

    @Override
    void pushGroup() {
        // The old current node is saved before descending into a new child group, so popGroup can
        // return to it.
        nodeStack.push(currentNode);
        GraphicGroup node = new GraphicGroup();
        currentNode.addChild((ApsNode) node);
        currentNode = node;
    }

    @Override
    void clipPath(
            RectangleF ptTopLeftRt) {

        // Content drawn before the clip change stays in the old group; the clip region is then
        // narrowed to the rectangle.
        splitNode();
        processor.getGraphicsState().getClipPath().intersect(
                ptTopLeftRt.copy());
    }

    @Override
    void clipPathNonZero(
            RectangleF ptTopLeftRt) {

        splitNode();
        // Same split as clipPath, but the rectangle is removed from the clip region instead of
        // intersected with it.
        processor.getGraphicsState().getClipPath().exclude(
                ptTopLeftRt.copy());
    }

    @Override
    void splitNode() {
        // The clip is written into the current group first if it is still empty, then a sibling
        // group takes over.
        insertFontState();
        startChildNode();
    }

    @Override
    void popGroup() {
        // An empty group gets the clip node before control returns to the saved parent.
        insertFontState();
        currentNode = nodeStack.pop();
    }

    private void appendGroup(
            GraphicElement grp) {

        // moves the element transform onto its path before attaching it
        if (grp.getTransform() != null) {
            grp.setPathTransform(grp.getTransform());
            grp.setTransform((Matrix2) null);
        }
        currentNode.addChild(grp);
    }

    private void insertFontState() {
        GraphicsState state = processor.getGraphicsState();

        // Only an empty group gets the clip node, so it comes before any content; a group that
        // already has children gets none.
        if (state.isClipped() && (currentNode.getChildNodes() == null || 0 == currentNode.getChildNodes().getCount())) {
            GraphicElement child = ClipPathConverter.convert(state.getClipPath());
            appendGroup(child);
        }
    }

    private void startChildNode() {
        GraphicGroup group = new GraphicGroup();
        // The new group is a sibling of the current one under the same parent and is given the
        // same Matrix2 object, not a deep clone.
        CompositeNode parent = (CompositeNode) currentNode.getParent();
        group.setTransform(currentNode.getTransform());

        // If the current node has no parent, the new group is not attached to any parent, yet
        // still becomes current.
        if (parent != null) {
            parent.addChild((ApsNode) group);
        }
        currentNode = group;
    }

}
