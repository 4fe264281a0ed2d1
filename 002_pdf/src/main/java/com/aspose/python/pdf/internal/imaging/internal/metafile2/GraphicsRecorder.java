/*
 * Turns the renderer's drawing callbacks into a tree of shapes2 Canvas nodes. render creates a
 * MetafileRenderer for the source, builds a recorder whose root holds one scaled child group,
 * passes the recorder to renderer.initialize, and returns the root. Most shape callbacks take the
 * pen, brush, fill mode and transform from the renderer's current state and add one node to
 * currentGroup. Between beginRecording and endRecording, point callbacks instead collect subpaths
 * into a pending shape, which an apply method or closeShape adds later. Clip changes, pushGroup
 * and popGroup move currentGroup within the tree, and groupStack holds the groups to go back to.
 */
package com.aspose.python.pdf.internal.imaging.internal.metafile2;

import com.aspose.python.pdf.internal.imaging.internal.collections.StateStack;
import com.aspose.python.pdf.internal.imaging.internal.format.Outline;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Brush2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ImageSink;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;

class GraphicsRecorder extends Canvas {
    /**
     * Starts as a copy of zero and afterwards holds the position passed to the last text run;
     * drawTextRun compares each new position against it before overwriting it.
     */
    private final FloatPoint emptyPoint = FloatPoint.ZERO.copy();
    private final MetafileRenderer renderer;
    /**
     * Shape built while recording; subpaths flushed from pendingRun are added to it until an apply
     * method or closeShape puts it in currentGroup and sets this to null.
     */
    private ContentGroup pendingShape;
    /**
     * True between beginRecording and endRecording; while it is set, point callbacks feed
     * pendingRun instead of committing one shape per call.
     */
    private boolean recording;
    /**
     * Open subpath collecting points while recording; null when no points are waiting, and created
     * on demand by ensurePendingRun.
     */
    private Subpath pendingRun;
    /**
     * Top of the output tree and the value render returns; its child made in the constructor
     * carries the page scaling.
     */
    private final com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas rootGroup;
    /**
     * Group that receives new nodes; pushGroup, popGroup and splitGroup change which group this
     * is.
     */
    private com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas currentGroup;
    /**
     * Groups saved by pushGroup, restored in reverse order by popGroup.
     */
    private final StateStack groupStack = new StateStack();

    public static com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas render(byte[] bytes, SizeF size, RenderOptions options) {
        return GraphicsRecorder.render(new ImageSource(bytes), size, options);
    }

    /**
     * The recorder must exist before initialize because it is passed in as the callback target;
     * the root returned is the same object those callbacks fill.
     */
    public static com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas render(ImageSource source, SizeF size, RenderOptions renderOptions) {
        MetafileRenderer renderer = MetafileRenderer.create(source.getSource());
        GraphicsRecorder recorder = new GraphicsRecorder(source, renderer, size);
        renderer.initialize(source, recorder, renderOptions);
        return recorder.rootGroup;
    }

    private GraphicsRecorder(ImageSource source, MetafileRenderer renderer, SizeF size) {
        this.renderer = renderer;
        this.rootGroup = new com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas();
        com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas canvas = new com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas();
        // The scaled child, not the root, becomes currentGroup, so every later node sits under the
        // page transform.
        this.rootGroup.addNode(canvas);
        this.currentGroup = canvas;
        RectangleF canvasBounds = source.getBounds();
        // The scale maps source bounds onto the requested size: bounds at (10, 20) sized 200 by
        // 100 with a size of 400 by 100 give x scale 2 and y scale 1, then a translation by (-10,
        // -20). Bounds of zero width or height give an infinite or NaN scale, since float division
        // does not throw.
        float w = size.getWidth() / canvasBounds.getWidth();
        float h = size.getHeight() / canvasBounds.getHeight();
        this.currentGroup.setTransform(new Matrix2(w, 0.0f, 0.0f, h, 0.0f, 0.0f));
        this.currentGroup.getTransform().translate(-canvasBounds.getX(), -canvasBounds.getY(), 0);
    }

    /**
     * Copies the header size into both the renderer's extent and the state's size so the two
     * agree.
     */
    @Override
    void syncState() {
        SizeF size = this.renderer.getHeader().getSize();
        this.renderer.setExtent(size);
        this.renderer.getState().setSize(size);
    }

    /**
     * drawText and showText share drawTextRun; neither adds anything of its own.
     */
    @Override
    void drawText(FloatPoint floatPoint, String string) {
        this.drawTextRun(floatPoint, string);
    }

    @Override
    void showText(FloatPoint floatPoint, String string) {
        this.drawTextRun(floatPoint, string);
    }

    /**
     * Adds a background box and then a TextElement to currentGroup. When flag bit 0 is set and the
     * point equals the last run's position (zero before the first run), the renderer's position is
     * copied into the caller's point object itself. Example: a first run at (0, 0), with the flag
     * set and the renderer at (50, 10), starts at (50, 10); if it measures 30 wide,
     * transformPosition then receives (80, 10).
     */
    private void drawTextRun(FloatPoint position, String string) {
        // flag bit 0: text starts at and advances the renderer's current position
        boolean moveEnabled = (this.renderer.getState().getFlags() & 1) != 0;
        if (moveEnabled && FloatPoint.areEqual(position, this.emptyPoint)) {
            this.renderer.getPosition().copyTo(position);
        }
        // Saved after any substitution, so a following run given the same point again takes the
        // renderer's position.
        position.copyTo(this.emptyPoint);
        FontMetrics2 context = this.renderer.getState();
        SizeF runSize = context.measureText(string);
        // The text colour is fixed to DEFAULT_COLOR; the state colour goes to the background box
        // made by appendText.
        TextElement textRun = new TextElement(context.getFont(), context.getRenderMode(), Color2.DEFAULT_COLOR, position, string, runSize, context.getPathData());
        // p[0] is read back after layoutGlyphs and becomes the run's position, so any point that
        // call stores there wins over the starting copy.
        FloatPoint[] p = new FloatPoint[]{position.copy()};
        textRun.setLayout(context.layoutGlyphs(p, runSize, textRun.getFont()));
        textRun.setPosition(p[0]);
        this.appendText(textRun);
        this.currentGroup.addNode(textRun);
        if (moveEnabled) {
            this.renderer.transformPosition(new FloatPoint(position.getX() + runSize.getWidth(), position.getY()));
        }
    }

    /**
     * Records a zero-length shape from location to itself with a pen of the given colour; a new
     * pen is never null, so appendShape always adds it, with no brush.
     */
    @Override
    void drawImage(FloatPoint location, Color2 color2) {
        ContentGroup image = ContentGroup.create(location, location);
        Paint2 pen = new Paint2(color2);
        image.setPen(pen);
        this.appendShape(image, pen, null);
    }

    /**
     * While recording, adds the segment from the renderer's current position to the point to the
     * open subpath; otherwise it commits that segment at once as a pen-only shape. This method
     * does not move the renderer's position.
     */
    @Override
    void addPoint(FloatPoint floatPoint) {
        if (this.recording) {
            this.ensurePendingRun();
            FloatPoint[] floatPointArray = new FloatPoint[2];
            floatPointArray[0] = this.renderer.getPosition().copy();
            floatPointArray[1] = floatPoint.copy();
            this.pendingRun.addPoints(floatPointArray);
        } else {
            ContentGroup shape = ContentGroup.create(this.renderer.getPosition(), floatPoint);
            this.commit(shape, true, false);
        }
    }

    /**
     * Commits with the state pen only, the same as strokeRectangle below; drawRectangle is the
     * brush-only variant. None of the rectangle methods look at the recording flag.
     */
    @Override
    void fillRectangle(RectangleF rectangleF) {
        ContentGroup shape = ContentGroup.create(rectangleF);
        this.commit(shape, true, true);
    }

    void strokeRectangle(RectangleF rectangleF) {
        ContentGroup shape = ContentGroup.create(rectangleF);
        this.commit(shape, true, false);
    }

    @Override
    void drawRectangle(RectangleF rectangleF) {
        ContentGroup shape = ContentGroup.create(rectangleF);
        this.commit(shape, false, true);
    }

    /**
     * Brush-only, with the state brush swapped for a solid brush in the state colour; if the state
     * has no brush, nothing is added.
     */
    @Override
    void strokeRectangleOnly(RectangleF rectangle) {
        ContentGroup shape = ContentGroup.create(rectangle);
        this.commitFull(shape, false, true, true);
    }

    /**
     * Builds one subpath per region and uses the pen and brush passed in, not the state's; with
     * both null, appendShape drops the group. An empty region list still adds an empty group when
     * either one is set.
     */
    @Override
    void drawGroup(RegionRecord regionRecord, Paint2 paint2, Brush2 brush2) {
        int n = 0;
        ContentGroup patternGroup = new ContentGroup();
        while (n < regionRecord.getRegions().size()) {
            Subpath subPath = Subpath.create(regionRecord.getRegions().get_Item(n));
            patternGroup.addSubpath(subPath);
            ++n;
        }
        this.appendShape(patternGroup, paint2, brush2);
    }

    /**
     * An empty array is ignored in both modes; while recording, the points join any open subpath,
     * which stays open for later calls.
     */
    @Override
    void addPoints(FloatPoint[] floatPointArray) {
        if (floatPointArray.length > 0) {
            if (this.recording) {
                this.ensurePendingRun();
                this.pendingRun.addPoints(floatPointArray);
            } else {
                ContentGroup shape = CommandFactory.createPoints(floatPointArray, false);
                this.commit(shape, true, false);
            }
        }
    }

    /**
     * Routed like addPoints, but uses addStrokedPoints while recording and the one-argument
     * createPoints otherwise.
     */
    @Override
    void addPointsStroked(FloatPoint[] floatPointArray) {
        if (floatPointArray.length > 0) {
            if (this.recording) {
                this.ensurePendingRun();
                this.pendingRun.addStrokedPoints(floatPointArray);
            } else {
                ContentGroup shape = CommandFactory.createPoints(floatPointArray);
                this.commit(shape, true, false);
            }
        }
    }

    /**
     * Only null is checked, and an empty outer array adds nothing while recording. Each inner list
     * is flushed as its own open subpath, but the first joins any run left open by earlier point
     * calls, because ensurePendingRun reuses it.
     */
    @Override
    void addPointLists(FloatPoint[][] floatPoints) {
        if (floatPoints != null) {
            if (this.recording) {
                for (FloatPoint[] points : floatPoints) {
                    this.ensurePendingRun();
                    this.pendingRun.addPoints(points);
                    this.flushRun(false);
                }
            } else {
                ContentGroup shape = CommandFactory.createPointLists(floatPoints, false);
                this.commit(shape, true, false);
            }
        }
    }

    /**
     * While recording, the points end the open subpath as a closed one at once; otherwise a shape
     * with both pen and brush is committed.
     */
    @Override
    void drawPolygon(FloatPoint[] floatPointArray) {
        if (floatPointArray.length > 0) {
            if (this.recording) {
                this.ensurePendingRun();
                this.pendingRun.addPoints(floatPointArray);
                this.flushRun(true);
            } else {
                ContentGroup shape = CommandFactory.createPoints(floatPointArray, true);
                this.commit(shape, true, true);
            }
        }
    }

    /**
     * fillPolygon and strokePolygon ignore recording and commit straight away, brush-only and
     * pen-only respectively.
     */
    void fillPolygon(FloatPoint[] floatPointArray) {
        if (floatPointArray.length > 0) {
            ContentGroup shape = CommandFactory.createPoints(floatPointArray, true);
            this.commit(shape, false, true);
        }
    }

    void strokePolygon(FloatPoint[] floatPointArray) {
        if (floatPointArray.length > 0) {
            ContentGroup shape = CommandFactory.createPoints(floatPointArray, true);
            this.commit(shape, true, false);
        }
    }

    /**
     * While recording, each inner list becomes a separate closed subpath of the pending shape;
     * otherwise all lists go into one shape with both pen and brush.
     */
    @Override
    void drawPolygons(FloatPoint[][] floatPoints) {
        if (floatPoints.length > 0) {
            if (this.recording) {
                for (FloatPoint[] points : floatPoints) {
                    this.ensurePendingRun();
                    this.pendingRun.addPoints(points);
                    this.flushRun(true);
                }
            } else {
                ContentGroup shape = CommandFactory.createPointLists(floatPoints, true);
                this.commit(shape, true, true);
            }
        }
    }

    /**
     * drawRectangleBetween and drawScaledRectangle commit with the pen only; drawPie, drawCurve
     * and drawSized commit with both pen and brush.
     */
    @Override
    void drawRectangleBetween(RectangleF rectangleF, FloatPoint floatPoint, FloatPoint floatPoint2) {
        ContentGroup shape = CommandFactory.createRectangleBetween(rectangleF, floatPoint, floatPoint2);
        this.commit(shape, true, false);
    }

    /**
     * drawEllipse uses both pen and brush; fillEllipse below is pen-only and strokeEllipse is
     * brush-only.
     */
    @Override
    void drawEllipse(RectangleF rectangleF) {
        ContentGroup shape = CommandFactory.createEllipse(rectangleF);
        this.commit(shape, true, true);
    }

    void fillEllipse(RectangleF rectangleF) {
        ContentGroup shape = CommandFactory.createEllipse(rectangleF);
        this.commit(shape, true, false);
    }

    void strokeEllipse(RectangleF rectangleF) {
        ContentGroup shape = CommandFactory.createEllipse(rectangleF);
        this.commit(shape, false, true);
    }

    @Override
    void drawPie(RectangleF rectangleF, FloatPoint floatPoint, FloatPoint floatPoint2) {
        ContentGroup shape = CommandFactory.createPie(rectangleF, floatPoint, floatPoint2);
        this.commit(shape, true, true);
    }

    void drawScaledRectangle(RectangleF rectangleF, float f, float f2) {
        ContentGroup shape = CommandFactory.createScaled(rectangleF, f, f2);
        this.commit(shape, true, false);
    }

    @Override
    void drawCurve(RectangleF rectangleF, FloatPoint floatPoint, FloatPoint floatPoint2) {
        ContentGroup shape = CommandFactory.createCurve(rectangleF, floatPoint, floatPoint2);
        this.commit(shape, true, true);
    }

    @Override
    void drawSized(RectangleF rectangleF, SizeF sizeF) {
        ContentGroup shape = CommandFactory.createSized(rectangleF, sizeF);
        this.commit(shape, true, true);
    }

    /**
     * Place and size come from rectF's top-left corner and dimensions; the image gets its own
     * wrapper canvas so the state transform, taken through copy(), applies to it alone.
     */
    @Override
    void drawImageBytes(RectangleF locationF, RectangleF rectF, byte[] imageBytes) {
        com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas imageGroup = new com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas();
        FloatPoint location = new FloatPoint(rectF.getLeft(), rectF.getTop());
        SizeF size = new SizeF(rectF.getWidth(), rectF.getHeight());
        ImageSink imageBuffer = new ImageSink(location, size, imageBytes);
        imageGroup.addNode(imageBuffer);
        imageGroup.setTransform(this.renderer.getState().getStateTransform().copy());
        this.currentGroup.addNode(imageGroup);
    }

    /**
     * Built like drawImageBytes, after which matrix2 is multiplied into the wrapper's transform
     * with order argument 0, on top of the state transform already set.
     */
    @Override
    void drawImageTransformed(RectangleF locationF, RectangleF rectF, Matrix2 matrix2, Color2 color2, int n, byte[] imageBytes) {
        com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas imageGroup = new com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas();
        FloatPoint location = new FloatPoint(rectF.getLeft(), rectF.getTop());
        SizeF size = new SizeF(rectF.getWidth(), rectF.getHeight());
        ImageSink imageBuffer = new ImageSink(location, size, imageBytes);
        imageGroup.addNode(imageBuffer);
        imageGroup.setTransform(this.renderer.getState().getStateTransform().copy());
        imageGroup.getTransform().multiply(matrix2, 0);
        this.currentGroup.addNode(imageGroup);
    }

    /**
     * withPen and withBrush choose which of the state's pen and brush the shape gets; a requested
     * one the state lacks stays null.
     */
    private void commit(ContentGroup shape, boolean withPen, boolean withBrush) {
        this.commitFull(shape, withPen, withBrush, false);
    }

    /**
     * With solidBrush set, an existing state brush becomes a SolidBrush in the state colour; a
     * missing brush stays missing, so the swap never adds a fill that was not there.
     */
    private void commitFull(ContentGroup shape, boolean withPen, boolean withBrush, boolean solidBrush) {
        FontMetrics2 context = this.renderer.getState();
        Paint2 pen = withPen ? context.getPen() : null;
        Brush2 brush = withBrush ? context.getBrush() : null;
        if (solidBrush && brush != null) {
            brush = new SolidBrush(context.getColor());
        }
        this.appendShape(shape, pen, brush);
    }

    /**
     * A shape with neither pen nor brush is dropped silently. Otherwise it takes the state's fill
     * mode and transform as they are at this call, and is added to currentGroup.
     */
    private void appendShape(ContentGroup shape, Paint2 pen, Brush2 brush) {
        if (pen == null && brush == null) {
            return;
        }
        shape.setPen(pen);
        shape.setBrush(brush);
        FontMetrics2 context = this.renderer.getState();
        int n = com.aspose.python.pdf.internal.imaging.internal.metafile2.MetafileRenderer.toFillMode(context.getFillMode());
        shape.setFillMode(n);
        Matrix2 matrix = context.getStateTransform();
        shape.setTransform(matrix.copy());
        this.currentGroup.addNode((Node) shape);
    }

    /**
     * Acts only while recording, where it refreshes the pending shape's fill mode from the current
     * state.
     */
    @Override
    void applyTransform(int n) {
        if (this.recording) {
            int n2 = com.aspose.python.pdf.internal.imaging.internal.metafile2.MetafileRenderer.toFillMode(this.renderer.getState().getFillMode());
            this.pendingShape.setFillMode(n2);
        }
    }

    /**
     * The box has the run's location and size, is filled with the state colour and uses the run's
     * matrix shifted by minus the font ascent on y. drawTextRun calls this before adding the text,
     * so the box comes before the text in the group.
     */
    private void appendText(TextElement textRun) {
        RectangleF bounds = new RectangleF(textRun.getLocation(), textRun.getSize());
        ContentGroup bg = ContentGroup.create(bounds);
        bg.setBrush(new SolidBrush(this.renderer.getState().getColor()));
        bg.setTransform(textRun.getMatrix().copy());
        bg.getTransform().translate(0.0f, -textRun.getFont().getAscent(), 0);
        this.currentGroup.addNode((Node) bg);
    }

    com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas getRootGroup() {
        return this.rootGroup;
    }

    /**
     * Reuses an open run, so successive point calls extend one subpath until flushRun clears it.
     */
    private void ensurePendingRun() {
        if (this.pendingRun == null) {
            this.pendingRun = new Subpath();
        }
    }

    /**
     * Ends the open run as a closed subpath.
     */
    @Override
    void flushPath() {
        this.flushRun(true);
    }

    /**
     * Starts a fresh pending shape; a previous pending shape not yet committed is replaced and not
     * added to any group.
     */
    @Override
    void beginRecording() {
        this.recording = true;
        this.pendingShape = new ContentGroup();
    }

    /**
     * Order matters here: ensureShapeTransform returns early once recording is false, so the
     * transform is captured before the flag is cleared. The pending shape stays for an apply
     * method or closeShape to commit.
     */
    @Override
    void endRecording() {
        this.flushRun(false);
        this.ensureShapeTransform();
        this.recording = false;
    }

    @Override
    void flushShapeTransform() {
        this.ensureShapeTransform();
    }

    /**
     * Sets the transform only once: the first call while recording fixes it to the state transform
     * in force then, and later calls leave it as it is.
     */
    private void ensureShapeTransform() {
        if (!this.recording || this.pendingShape.getTransform() != null) {
            return;
        }
        Matrix2 matrix = this.renderer.getState().getStateTransform();
        this.pendingShape.setTransform(matrix.copy());
    }

    /**
     * Does nothing without an open run; otherwise the run is closed or left open as asked, added
     * to the pending shape and cleared, so the next point starts a new subpath.
     */
    @Override
    public void flushRun(boolean closed) {
        if (this.pendingRun == null) {
            return;
        }
        this.pendingRun.close(closed);
        this.pendingShape.addSubpath(this.pendingRun);
        this.pendingRun = null;
    }

    /**
     * Needs both a pending shape and a state brush; otherwise nothing happens and the pending
     * shape stays. If both exist, the run is flushed closed, the brush set and the shape added to
     * currentGroup.
     */
    @Override
    void applyStroke() {
        Brush2 brush = this.renderer.getState().getBrush();
        if (this.pendingShape != null && brush != null) {
            this.flushRun(true);
            this.pendingShape.setBrush(brush);
            this.commitShape();
        }
    }

    /**
     * Same pattern as applyStroke, with the state pen and the run flushed open.
     */
    @Override
    void applyFill() {
        Paint2 pen = this.renderer.getState().getPen();
        if (this.pendingShape != null && pen != null) {
            this.flushRun(false);
            this.pendingShape.setPen(pen);
            this.commitShape();
        }
    }

    /**
     * Commits when either pen or brush exists and sets both on the shape, so one of them may be
     * null.
     */
    @Override
    void applyStrokeAndFill() {
        Brush2 brush = this.renderer.getState().getBrush();
        Paint2 pen = this.renderer.getState().getPen();
        if (this.pendingShape != null && (brush != null || pen != null)) {
            this.flushRun(false);
            this.pendingShape.setBrush(brush);
            this.pendingShape.setPen(pen);
            this.commitShape();
        }
    }

    /**
     * Clearing pendingShape keeps later flushes and fill-mode updates from reaching a shape
     * already in the tree.
     */
    private void commitShape() {
        this.currentGroup.addNode((Node) this.pendingShape);
        this.pendingShape = null;
    }

    /**
     * Does nothing without a pending shape; otherwise the open run is closed and the shape added
     * through appendToGroup, which moves its transform into addTransform.
     */
    @Override
    void closeShape(int n) {
        if (this.pendingShape == null) {
            return;
        }
        this.flushRun(true);
        this.appendToGroup(this.pendingShape);
        this.pendingShape = null;
    }

    /**
     * The new child is added under the current group before it becomes current, so it nests inside
     * it; popGroup returns to the saved group.
     */
    @Override
    void pushGroup() {
        this.groupStack.push(this.currentGroup);
        com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas canvas = new com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas();
        this.currentGroup.addNode(canvas);
        this.currentGroup = canvas;
    }

    /**
     * prepareState runs first so the clip in force before this change is recorded into the group
     * being left, and drawing after the change goes into a new group.
     */
    @Override
    void intersectClip(RectangleF rectangleF) {
        this.prepareState();
        this.renderer.getState().getClip().intersect(rectangleF);
    }

    @Override
    void excludeClip(RectangleF rectangleF) {
        this.prepareState();
        this.renderer.getState().getClip().exclude(rectangleF);
    }

    @Override
    void prepareState() {
        this.ensureClipState();
        this.splitGroup();
    }

    /**
     * Records the clip into the group being left, if needed, before restoring the saved group.
     */
    @Override
    void popGroup() {
        this.ensureClipState();
        this.currentGroup = (com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas) this.groupStack.pop();
    }

    /**
     * A set transform is moved into addTransform and cleared before the group is added.
     */
    private void appendToGroup(ContentGroup group) {
        if (group.getTransform() != null) {
            group.addTransform(group.getTransform());
            group.setTransform((Matrix2) null);
        }
        this.currentGroup.addNode(group);
    }

    /**
     * Adds the state clip as an outline node only when the state has a clip and the current
     * group's clip is null or has a count of zero.
     */
    private void ensureClipState() {
        FontMetrics2 ctx = this.renderer.getState();
        if (!ctx.hasClip() || this.currentGroup.getClip() != null && this.currentGroup.getClip().getCount() != 0) {
            return;
        }
        this.appendToGroup(Outline.create(ctx.getClip()));
    }

    /**
     * Starts a sibling of the current group under the same parent, hands it the same transform
     * object and makes it current. When the current group has no parent, the new group becomes
     * current without being attached to any parent.
     */
    private void splitGroup() {
        com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas group = new com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas();
        ElementGroup parent = (ElementGroup) this.currentGroup.getParent();
        group.setTransform(this.currentGroup.getTransform());
        if (parent != null) {
            parent.add(group);
        }
        this.currentGroup = group;
    }
}
