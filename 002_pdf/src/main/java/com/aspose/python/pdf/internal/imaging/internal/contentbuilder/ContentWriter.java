/*
 * Builds a tree of canvas nodes from drawing commands: stroked and filled shapes, text, embedded
 * pictures, and clip changes held in a graphics state. ensureRootNode must run before any drawing,
 * because it creates the root and the child node that receives elements. Each clip operation first
 * writes the state's pending clip into the current node, then opens a sibling node, so later
 * drawing sits in the new node. Clip geometry is mapped through the current matrix before it
 * reaches the state, while drawn groups get that matrix attached instead. States are parked in a
 * map by token on store or push and brought back on restore or pop. detachRootNode hands over the
 * finished tree.
 */
package com.aspose.python.pdf.internal.imaging.internal.contentbuilder;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.OperatorCodes;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.PathFactory;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.PenFactory;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.RegionFactory;
import com.aspose.python.pdf.internal.imaging.internal.emfplus.BrushFactory;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.rendering.StateBase;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.graphics.GeometryConverter;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.curves.CurveFitter;
import com.aspose.python.pdf.internal.tiff2.PngOptions;
import com.aspose.python.pdf.internal.imaging.internal.render4.RectangleConverter;
import com.aspose.python.pdf.internal.imaging.internal.render4.PointConverter;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.emfplayer.GraphicsStateOps;
import com.aspose.python.pdf.internal.imaging.internal.metafile.RawImageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.progress.ProgressHandlerProvider;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfImageReader;
import com.aspose.python.pdf.internal.imaging.internal.writer.BlockRecordReader;
import com.aspose.python.pdf.internal.imaging.internal.render3.ImageRasterizer;
import com.aspose.python.pdf.internal.imaging.internal.render3.PageRenderer;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.drawing3.BinaryData;
import com.aspose.python.pdf.internal.drawing3.Patch;
import com.aspose.python.pdf.internal.drawing3.ColorInfo;
import com.aspose.python.pdf.internal.drawing3.TripleInfo;
import com.aspose.python.pdf.internal.drawing3.ByteInfo;
import com.aspose.python.pdf.internal.drawing3.ItemList;
import com.aspose.python.pdf.internal.drawing3.Metrics;
import com.aspose.python.pdf.internal.drawing3.Box;
import com.aspose.python.pdf.internal.wmfimage.ImageContext;
import com.aspose.python.pdf.internal.emf.EmfImage;
import com.aspose.python.pdf.internal.tiff2.EmfRasterizationOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class ContentWriter {
    /**
     * Fallback alignment metrics: addMultilineText uses them when its layout is null, and addText
     * always aligns by them.
     */
    private static final Metrics defaultLayout = new Metrics();

    /**
     * Looked up by token: getPageObject feeds the pen factory and getOperatorObject the brush
     * factory.
     */
    private final ObjectTable resources = new ObjectTable();
    /**
     * Saved states keyed by the caller's token; restoreState reads and removes the entry for its
     * token.
     */
    private final DictionaryObject<GraphicsState> stateStack = new DictionaryObject<>();
    /**
     * State whose matrix and clip apply to the next operation; each store replaces it with a fresh
     * one.
     */
    private GraphicsState currentState;
    private Canvas header;
    /**
     * Node that receives drawn elements; after ensureRootNode it is a child of rootNode, and
     * startNewNode swaps it for a new sibling.
     */
    private Canvas currentNode;
    /**
     * Top of the tree being built; null before ensureRootNode and after detachRootNode.
     */
    private Canvas rootNode;
    /**
     * Progress context passed to FrameEncoder when raw image pixels are encoded.
     */
    private final ProgressHandlerProvider context;

    /**
     * Starts with a fresh owner-less state; no node tree is made here, so ensureRootNode must be
     * called before drawing.
     */
    public ContentWriter(ProgressHandlerProvider context) {
        this.currentState = new GraphicsState((GraphicsState.NodeOwner) null);
        this.context = context;
    }

    public ObjectTable getResources() {
        return this.resources;
    }

    public GraphicsState getCurrentState() {
        return this.currentState;
    }

    public Canvas getHeader() {
        return this.header;
    }

    /**
     * A second call throws whatever the value; setting null leaves the header unset, so a later
     * call can still set it.
     */
    public void setHeader(Canvas value) {
        if (this.header != null) {
            throw new ArgumentException("Header already is set.");
        } else {
            this.header = value;
        }
    }

    /**
     * Does nothing once a root exists; otherwise builds a root with one empty child that becomes
     * the current node, and the check requires no current node to exist without a root.
     */
    public void ensureRootNode() {
        if (this.rootNode == null) {
            Preconditions.check(this.currentNode == null);
            this.rootNode = new Canvas();
            this.currentNode = new Canvas();
            this.rootNode.add(this.currentNode);
        }

    }

    /**
     * Clears both references, so the next ensureRootNode starts a new tree; returns null if no
     * tree was built.
     */
    public Canvas detachRootNode() {
        Canvas result = this.rootNode;
        this.rootNode = null;
        this.currentNode = null;
        return result;
    }

    /**
     * Parks the current state under token and starts a fresh one whose transform maps bounds onto
     * layout. Example: layout (10, 20, 200, 100) and bounds (0, 0, 100, 50) give scales 2 and 2
     * and offsets 10 and 20, passed with ident to setUnitTransform. A zero bounds width or height
     * gives an infinite or NaN scale in float arithmetic, not an exception.
     */
    public void saveStateWithTransform(int ident, RectangleF layout, RectangleF bounds, int token) {
        this.stateStack.put(token, this.currentState);
        this.currentState = new GraphicsState((GraphicsState.NodeOwner) null);
        float tx = layout.getWidth() / bounds.getWidth();
        float ty = layout.getHeight() / bounds.getHeight();
        float dx = layout.getX() - bounds.getX();
        float dy = layout.getY() - bounds.getY();
        this.currentState.setUnitTransform(ident, dx, dy, tx, ty);
    }

    /**
     * Saves the state object itself under token; later operations work on a new default state, so
     * nothing set earlier is inherited until restoreState.
     */
    public void storeState(int token) {
        this.stateStack.put(token, this.currentState);
        this.currentState = new GraphicsState((GraphicsState.NodeOwner) null);
    }

    public void restoreState(int token) {
        this.currentState = this.stateStack.get(token);
        this.stateStack.remove(token);
    }

    /**
     * Same as storeState; push and pop share the token map with store and restore.
     */
    public void pushState(int token) {
        this.storeState(token);
    }

    public void popState(int token) {
        this.restoreState(token);
    }

    /**
     * Clip change from a patch: prepareOperation first settles the current node and opens a new
     * one, then the path is moved into device units with the current matrix and combined into the
     * state as the opcode says. A patch that yields no path still opens a new node but leaves the
     * clip unchanged.
     */
    public final void addPaintOperator(byte opcode, Patch patch) {
        this.prepareOperation();
        ContentGroup group = PathFactory.createPath(patch);
        if (group != null) {
            group.transform(this.currentState.getMatrix());
            GraphicsStateOps.applyPathChange(this.currentState, OperatorCodes.toOperatorCode(opcode), group);
        }

    }

    /**
     * Same node handling for a region built from the item list with the current matrix, combined
     * through applyMatrixChange.
     */
    public void addFontOperator(byte opcode, ItemList paths) {
        this.prepareOperation();
        Region region = RegionFactory.createRegionPath(paths, this.currentState.getMatrix());
        GraphicsStateOps.applyMatrixChange(this.currentState, OperatorCodes.toOperatorCode(opcode), region);
    }

    /**
     * The rectangle is mapped through the current matrix before the state combines it.
     */
    public void addRectOperator(byte opcode, RectangleF rect) {
        this.prepareOperation();
        rect = GeometryConverter.transformRect(rect, this.currentState.getMatrix());
        GraphicsStateOps.applyDimensionsChange(this.currentState, OperatorCodes.toOperatorCode(opcode), rect);
    }

    /**
     * Rescales the existing clip region by x and y times the matrix's scales; e.g. x 2 with a
     * matrix x scale of 3 stretches it by 6 along x. With no region nothing happens, not even a
     * new node.
     */
    public void scaleCurrentPath(int x, int y) {
        Region path = this.currentState.getRegion();
        if (path != null) {
            this.prepareOperation();
            Matrix2 matrix = this.currentState.getMatrix();
            Matrix2 scale = new Matrix2();
            scale.scale(x * matrix.getScaleX(), y * matrix.getScaleY());
            path.transform(scale);
            this.currentState.setRegion(path);
        }

    }

    /**
     * Strokes an arc of the ellipse in rect, x being the start angle and y the sweep in degrees,
     * with the pen for token.
     */
    public void addShape(float x, float y, RectangleF rect, int token) {
        Subpath path2 = new Subpath();
        path2.addBeziers(arcPoints(rect, x, y));
        this.applyPathOperator(path2, token);
    }

    /**
     * Strokes the polyline through points, closed or open as asked, with the pen for token.
     */
    public void addPath(FloatPoint[] points, int token, boolean closed) {
        Subpath path = new Subpath();
        path.setPoints(points);
        path.setClosed(closed);
        this.applyPathOperator(path, token);
    }

    /**
     * Fits curve points through the input with factor, then strokes them like addPath.
     */
    public void addSmoothPath(FloatPoint[] points, float factor, int token, boolean closed) {
        this.addPath(CurveFitter.fitPoints(points, false, factor), token, closed);
    }

    /**
     * The subpath is always closed here; `closed` only picks the fill mode, 1 (nonzero) or 0
     * (even-odd).
     */
    public void addCurvedPath(FloatPoint[] points, float factor, boolean boxed, int token, boolean closed) {
        // Passes true to fitPoints, where addSmoothPath passes false.
        points = CurveFitter.fitPoints(points, true, factor);
        Subpath path = new Subpath();
        path.setPoints(points);
        path.setClosed(true);
        // Builds its own group rather than using the path helpers so the fill mode can be set
        // before the brush, picked by boxed and token, is attached.
        ContentGroup group = new ContentGroup();
        group.setFillMode(closed ? 1 : 0);
        group.addFigure(path);
        this.applyOperatorFlag(group, boxed, token);
    }

    public void addRectangle(RectangleF rect, int token) {
        Subpath path2 = new Subpath();
        path2.addRect(rect);
        this.applyPathOperator(path2, token);
    }

    /**
     * Fills rect; with invert true the brush is a solid colour made from token, otherwise the
     * brush resource for token.
     */
    public void addRectanglePath(RectangleF rect, boolean invert, int token) {
        Subpath path2 = new Subpath();
        path2.addRect(rect);
        this.applyPathOperatorFlag(path2, invert, token);
    }

    /**
     * Built with fromPoints(points, false) as in addPathShape; closing then follows the caller's
     * flag.
     */
    public void addPolygon(FloatPoint[] points, int token, boolean closed) {
        Subpath path0 = Subpath.fromPoints(points, false);
        path0.setClosed(closed);
        this.applyPathOperator(path0, token);
    }

    /**
     * Strokes the patch's path with the pen for token; the group keeps its own figures and gets
     * the current matrix attached.
     */
    public void addPaintShape(Patch patch, int token) {
        this.applyOperator(PathFactory.createPath(patch), token);
    }

    public void addPaintShapeFilled(Patch patch, boolean boxed, int flags) {
        this.applyOperatorFlag(PathFactory.createPath(patch), boxed, flags);
    }

    /**
     * Strokes a pie slice of the ellipse in rect, from start angle x through sweep y.
     */
    public void addPositionedShape(float x, float y, RectangleF rect, int token) {
        this.applyPathOperator(createTransformedPath(rect, x, y), token);
    }

    /**
     * Fills that pie slice; boxed picks a solid token colour over the token's brush resource.
     */
    public void addPositionedShapeBoxed(float x, float y, RectangleF rect, boolean boxed, int token) {
        this.applyPathOperatorFlag(createTransformedPath(rect, x, y), boxed, token);
    }

    public void addRectangleShape(RectangleF rect, int token) {
        this.applyPathOperator(Subpath.fromRect(rect), token);
    }

    public void addPathShape(FloatPoint[] points, boolean boxed, int flags) {
        this.applyPathOperatorFlag(Subpath.fromPoints(points, false), boxed, flags);
    }

    /**
     * Every rectangle goes into one subpath, so all share one group and one brush; an empty array
     * still adds a group with an empty figure.
     */
    public void addRectangleGroup(RectangleF[] rectangles, boolean boxed, int flags) {
        Subpath path = new Subpath();
        for (RectangleF rect : rectangles) {
            path.addRect(rect);
        }

        this.applyPathOperatorFlag(path, boxed, flags);
    }

    /**
     * Places one text element at points[0], which must exist; its colour is made from token and
     * its matrix comes from computeTextMatrix with defaultLayout, which may mirror the copied
     * position.
     */
    public void addText(String text, FloatPoint[] points, Font2 font, boolean flags, int token, Matrix2 canvas) {
        SizeF layout = font.measureString(text);
        TextElement element = new TextElement(font, new Color2(token), Color2.DEFAULT, points[0], text, layout, 0.0F);
        // One-element array so computeTextMatrix can replace the position it mirrors.
        FloatPoint[] data = new FloatPoint[1];
        data[0] = points[0].copy();
        element.setMatrix(computeTextMatrix(data, layout, element.getFont(), defaultLayout, this.currentState.getMatrix()));
        element.setPosition(data[0]);
        this.currentNode.add(element);
    }

    /**
     * Lays out text line by line in rect: the whole block's height decides the first baseline,
     * each line is aligned horizontally on its own, and lines are stacked downward.
     */
    public void addMultilineText(Font2 font, int token, Metrics layout, RectangleF rect, String text) {
        if (layout == null) {
            layout = defaultLayout;
        }

        String[] parts = splitLines(text);
        // Width is the widest line and height the font line height times the line count; only the
        // height feeds the vertical alignment.
        SizeF size = measureText(text, font);
        SizeF bounds = RectangleConverter.fromRectF(rect).getSize();
        // Example: with start 1, bounds height 100 and text height 40, y is the baseline plus 30.
        float y = getAlignedY(size, bounds, font, layout);
        FloatPoint pivot = rect.getLocation();
        for (String part : parts) {
            SizeF chunk = font.measureString(part);
            // A gain of 1 passes 0 as the last argument; each line gets its own copy of the
            // current matrix, so later changes to the state don't move it.
            TextElement item = new TextElement(font, new Color2(token), Color2.DEFAULT, pivot, part, chunk, layout.getGain() - 1.0F);
            item.setMatrix(this.currentState.getMatrix().copy());
            item.setPosition(new FloatPoint(pivot.getX() + getAlignedX(chunk, bounds, layout), pivot.getY() + y));
            this.currentNode.add(item);
            // The next line sits lower by this line's measured height.
            y += chunk.getHeight();
        }

    }

    /**
     * Draws an embedded picture scaled by origin over target and translated to origin's corner,
     * under the current matrix.
     */
    public void addImageObject(ColorInfo data, TripleInfo table, RectangleF target, RectangleF source, FloatPoint[] points, int token) {
        RectangleF origin = new RectangleF();
        // With no source rectangle the placement comes from three points: points[0] is the corner,
        // points[1] gives the right edge's x and points[2] the bottom's y; e.g. (10, 10), (110,
        // 10), (10, 60) give a 100 by 50 rectangle at (10, 10).
        if (source == null) {
            FloatPoint location = new FloatPoint(points[0].getX(), points[0].getY());
            float w = points[1].getX() - points[0].getX();
            float h = points[2].getY() - points[0].getY();
            origin = new RectangleF(location, new SizeF(w, h));
        } else {
            source.copyTo(origin);
        }

        // Example: origin 200 by 100 over a 100 by 50 target gives tx = ty = 2. A zero target
        // width or height gives an infinite scale.
        float tx = origin.getWidth() / target.getWidth();
        float ty = origin.getHeight() / target.getHeight();
        // Size 1 holds a bitmap box, size 2 bytes read as WMF or EMF; any other size adds nothing.
        switch (data.getSize()) {
            case 1: {
                Box box = (Box) data.getContent();
                byte[] buffer;
                // Bottom 0 means raw pixels to decode, 1 means bytes already held by the resource;
                // other values return without drawing.
                switch (box.getBottom()) {
                    case 0: {
                        RawImageDecoder decoder = new RawImageDecoder(box, target);

                        try {
                            // The frame size is the target size converted to ints by
                            // TypeChecks.toInt.
                            Rectangle2 rectangle = new Rectangle2(0, 0, TypeChecks.toInt(target.getWidth()), TypeChecks.toInt(target.getHeight()));
                            FrameEncoder.encode(rectangle, decoder, this.context);
                            // The decoded sink is handed on as encoded PNG bytes (truecolour with alpha).
                            java.io.ByteArrayOutputStream encoded = new java.io.ByteArrayOutputStream();
                            PngOptions pngOptions = new PngOptions();
                            pngOptions.setColorType(6);
                            decoder.getSink().save(encoded, pngOptions);
                            buffer = encoded.toByteArray();
                        } finally {
                            // Disposed even when encoding or saving throws.
                            decoder.dispose();
                        }
                        break;
                    }
                    case 1:
                        buffer = ((BinaryData) box.getResource()).getBytes();
                        break;
                    default:
                        return;
                }

                // The bytes sit at the origin with the target's size; the group's matrix does the
                // placing.
                BufferSink resource = new BufferSink(FloatPoint.ZERO, target.getSize(), buffer);
                // translate and scale act on a copy of the current state's matrix, after that
                // matrix.
                Matrix2 matrix = this.currentState.getMatrix().copy();
                matrix.translate(origin.getX(), origin.getY());
                matrix.scale(tx, ty);
                Canvas group = new Canvas();
                group.setMatrix(matrix);
                group.add(resource);
                this.currentNode.add(group);
                break;
            }
            case 2: {
                ByteInfo bytes = (ByteInfo) data.getContent();
                byte[] content = bytes.getData();
                // Lengths 1 and 2 are read with the WMF reader, 3 to 5 as EMF, others add nothing.
                switch (bytes.getLength()) {
                    case 1:
                    case 2: {
                        ContentGroup group = new ContentGroup();
                        ByteStream bstm = new ImageStream(content, 0, content.length, false, false);

                        try {
                            OffsetStream wrapped = null;

                            try {
                                wrapped = new OffsetStream(bstm);
                                ImageContext reader = (ImageContext) new WmfImageReader(bstm).createWriter();

                                try {
                                    ImageRasterizer.renderToCanvas(group, reader, wrapped, 0);
                                } finally {
                                    // Reader, wrapper and stream are released in reverse order of
                                    // creation, each even if a later step throws.
                                    reader.close();
                                }
                            } finally {
                                if (wrapped != null) {
                                    wrapped.dispose();
                                }
                            }
                        } finally {
                            bstm.dispose();
                        }

                        // Here a fresh matrix gets the translate and scale first and is then
                        // multiplied by the current matrix, instead of starting from a copy of it.
                        Matrix2 transform = new Matrix2();
                        transform.translate(origin.getX(), origin.getY());
                        transform.scale(tx, ty);
                        transform.multiply(this.currentState.getMatrix());
                        group.setMatrix(transform);
                        this.currentNode.add((ContainerNode) group);
                        return;
                    }
                    case 3:
                    case 4:
                    case 5: {
                        ContentGroup group = new ContentGroup();
                        // Only content from index 0 up to the ByteInfo offset is read as EMF.
                        ByteStream bstm = new ImageStream(content, 0, bytes.getOffset(), false, false);

                        try {
                            OffsetStream wrapped = null;

                            try {
                                wrapped = new OffsetStream(bstm);
                                EmfImage image = (EmfImage) new BlockRecordReader(wrapped).createWriter();

                                try {
                                    // Records are cached before rendering; the ByteInfo length
                                    // goes to renderInto.
                                    image.cacheData();
                                    PageRenderer.renderInto(group, image, wrapped, bytes.getLength(), new EmfRasterizationOptions());
                                    // Fit transform from the EMF header frame to the image size,
                                    // followed by the same placement steps as the WMF case.
                                    Matrix2 transform = PageRenderer.computeFitTransform(image.getContainer2().getHeader().getFrame(), image.getWidth(), image.getHeight());
                                    transform.translate(origin.getX(), origin.getY());
                                    transform.scale(tx, ty);
                                    transform.multiply(this.currentState.getMatrix());
                                    group.setMatrix(transform);
                                } finally {
                                    image.close();
                                }
                            } finally {
                                if (wrapped != null) {
                                    wrapped.dispose();
                                }
                            }
                        } finally {
                            bstm.dispose();
                        }

                        // An EMF that renders nothing adds no node; the WMF case adds its group
                        // even when empty.
                        if (group.getCount() > 0) {
                            this.currentNode.add((ContainerNode) group);
                        }
                        return;
                    }
                    default:
                        return;
                }
            }
            default:
                break;
        }

    }

    // Moves the text origin into the matrix and mirrors the position for flipped axes.
    private static Matrix2 computeTextMatrix(FloatPoint[] points, SizeF layout, Font2 font, Metrics gain, Matrix2 canvas) {
        // Shifts the origin by minus the horizontal alignment offset and plus the vertical one
        // before the signs are read.
        canvas.translate(-getHorizontalOffset(layout, gain), getVerticalOffset(layout, gain), 0);
        float[] elements = canvas.getElements();
        // Signs of the x and y scale tell whether an axis is flipped.
        float sx = MathUtils.sign(elements[0]);
        float sy = MathUtils.sign(elements[3]);
        float ax = MathUtils.sign(elements[4]);
        float ay = MathUtils.sign(elements[5]);
        // The translation's sign is kept only on a flipped axis; otherwise its factor is 1 and the
        // translation stays as is.
        ax = sx < 0.0F ? ax : 1.0F;
        ay = sy < 0.0F ? ay : 1.0F;
        // Example: elements (-2, 0, 0, 3, 10, -5) give sx -1 and sy 1, so ax = sign(10) = 1 and ay
        // = 1; the matrix becomes (2, 0, 0, 3, 10, -5) and point (4, 7) becomes (-4, 7), moving
        // the flip from the matrix into the position.
        points[0] = new FloatPoint(sx * points[0].getX(), sy * points[0].getY());
        return new Matrix2(sx * elements[0], elements[1], elements[2], sy * elements[3], ax * elements[4], ay * elements[5]);
    }

    private static float getHorizontalOffset(SizeF layout, Metrics gain) {
        // Length 1 shifts by half the width, 2 by the full width, anything else by nothing; a
        // width of 80 gives 40 or 80.
        switch (gain.getLength()) {
            case 1:
                return layout.getWidth() / 2.0F;
            case 2:
                return layout.getWidth();
            default:
                return 0.0F;
        }
    }

    private static float getVerticalOffset(SizeF layout, Metrics gain) {
        // Start selects the vertical shift by the same scheme: 1 half the height, 2 the full
        // height, otherwise none.
        switch (gain.getStart()) {
            case 1:
                return layout.getHeight() / 2.0F;
            case 2:
                return layout.getHeight();
            default:
                return 0.0F;
        }
    }

    private static float getAlignedX(SizeF text, SizeF container, Metrics item) {
        // Example: container width 100, text 40, weight 4, bias 6: case 1 gives 25, case 2 gives
        // 54, the default gives 4.
        switch (item.getLength()) {
            case 1:
                return (container.getWidth() - text.getWidth() - item.getWeight() - item.getBias()) / 2.0F;
            case 2:
                return container.getWidth() - text.getWidth() - item.getBias();
            default:
                return item.getWeight();
        }
    }

    private static float getAlignedY(SizeF text, SizeF bounds, Font2 font, Metrics item) {
        // Every case starts from the font baseline; 1 adds half the spare height, 2 all of it.
        // Bounds 100 and text 40 give baseline plus 30 or plus 60.
        switch (item.getStart()) {
            case 1:
                return font.getBaseline() + (bounds.getHeight() - text.getHeight()) / 2.0F;
            case 2:
                return font.getBaseline() + bounds.getHeight() - text.getHeight();
            default:
                return font.getBaseline();
        }
    }

    private static String[] splitLines(String input) {
        // Carriage returns are removed and the ends trimmed before splitting on newlines, so CRLF
        // text splits like LF text.
        return StringHelper.split(StringHelper.trimChars(StringHelper.trim(StringHelper.replace(input, "\r", StringHelper.EMPTY)), new char[]{'\n'}), '\n');
    }

    private static SizeF measureText(String input, Font2 font) {
        // Splits the same way as addMultilineText, so the line count matches the lines drawn.
        String[] rows = splitLines(input);
        float w = 0.0F;
        for (String item : rows) {
            float fw = font.measureWidth(item);
            if (fw > w) {
                w = fw;
            }
        }

        // Example: lines of widths 30 and 50 with line height 12 give 50 by 24.
        return new SizeF(w, font.getLineHeight() * rows.length);
    }

    /**
     * Order matters: the pending clip must land in the old node before a new node takes over.
     */
    private void prepareOperation() {
        this.flushPendingState();
        this.startNewNode();
    }

    private void flushPendingState() {
        // Nothing is added when the current node already has content.
        if (this.currentNode.getContent() != null && this.currentNode.getContent().getCount() != 0) {
            return;
        }
        // Otherwise the state's clip node is added unless the state is both modified and back to
        // default.
        if (!this.currentState.isModified() || !this.currentState.isDefaultState()) {
            this.currentNode.add(this.currentState.getPendingNode());
        }
    }

    /**
     * The new node inherits the current node's matrix and joins the same parent as a sibling,
     * becoming the target of later drawing; the old node keeps what was drawn before.
     */
    public void startNewNode() {
        Canvas node = new Canvas();
        node.setMatrix(this.currentNode.getMatrix());
        ElementGroup owner = (ElementGroup) this.currentNode.getParent();
        if (owner == null) {
            throw new NullPointerException("Parent must be not null.");
        } else {
            owner.add(node);
            this.currentNode = node;
        }
    }

    /**
     * boxed true gives a solid brush whose colour is made from token; false looks token up as a
     * brush resource.
     */
    private Brush2 createFilter(boolean boxed, int token) {
        if (boxed) {
            return new SolidBrush(new Color2(token));
        }
        return BrushFactory.createBrush(this.resources.getOperatorObject(token));
    }

    /**
     * Stroke only: pen from the token's page object and no brush.
     */
    private void applyOperator(ContentGroup group, int token) {
        this.finishOperator(group, PenFactory.createPen(this.resources.getPageObject(token)), null);
    }

    /**
     * Fill only: brush from createFilter and no pen.
     */
    private void applyOperatorFlag(ContentGroup group, boolean boxed, int flags) {
        this.finishOperator(group, null, this.createFilter(boxed, flags));
    }

    private void applyPathOperator(Subpath path, int token) {
        this.finishPathOperator(path, PenFactory.createPen(this.resources.getPageObject(token)), null);
    }

    private void applyPathOperatorFlag(Subpath path, boolean boxed, int flags) {
        this.finishPathOperator(path, null, this.createFilter(boxed, flags));
    }

    /**
     * The current matrix is attached to the group, not applied to its points, unlike clip
     * geometry.
     */
    private void finishOperator(ContentGroup group, Pen stroke, Brush2 fill) {
        group.setPen(stroke);
        group.setBrush(fill);
        group.setMatrix(this.currentState.getMatrix());
        this.currentNode.add((ContainerNode) group);
    }

    private void finishPathOperator(Subpath path, Pen stroke, Brush2 fill) {
        ContentGroup group = new ContentGroup();
        group.addFigure(path);
        group.setPen(stroke);
        group.setBrush(fill);
        group.setMatrix(this.currentState.getMatrix());
        this.currentNode.add((ContainerNode) group);
    }

    private static Subpath createTransformedPath(RectangleF rect, float dx, float dy) {
        Subpath path2 = new Subpath();
        // Centre of rect, where the pie starts and ends.
        float cx = rect.getX() + rect.getWidth() / 2.0F;
        float cy = rect.getY() + rect.getHeight() / 2.0F;
        FloatPoint[] arc = arcPoints(rect, dx, dy);
        // The pie runs from the centre to the first point of the arc, along the arc, and closes
        // back to the centre.
        path2.addLine(new FloatPoint(cx, cy), arc[0]);
        path2.addBeziers(arc);
        path2.setClosed(true);
        return path2;
    }

    /**
     * Bezier points of the arc of the ellipse in rect from startAngle through sweepAngle degrees,
     * measured clockwise on the page (y down) from the x axis to points of the ellipse, as GDI+
     * measures them. A sweep of 360 degrees or more is the whole ellipse.
     */
    private static FloatPoint[] arcPoints(RectangleF rect, float startAngle, float sweepAngle) {
        double rx = rect.getWidth() / 2.0;
        double ry = rect.getHeight() / 2.0;
        double cx = rect.getX() + rx;
        double cy = rect.getY() + ry;
        // Angles become ellipse parameters so a non-circular ellipse is cut along the true rays
        // from its centre.
        double t0 = ellipseParameter(rx, ry, startAngle);
        double sweep;
        // Sweeps of 360 degrees or more, in either direction, are clamped to one full turn in that
        // direction.
        if (Math.abs(sweepAngle) >= 360.0F) {
            sweep = Math.signum(sweepAngle) * 2 * Math.PI;
        } else {
            // Parameter difference, pushed by full turns until its sign matches the sweep. Example
            // on a circle: start 0 and sweep 270 give -pi/2, moved to 3pi/2.
            sweep = ellipseParameter(rx, ry, startAngle + sweepAngle) - t0;
            while (sweepAngle > 0 && sweep <= 0) {
                sweep += 2 * Math.PI;
            }
            while (sweepAngle < 0 && sweep >= 0) {
                sweep -= 2 * Math.PI;
            }
            if (sweepAngle == 0) {
                sweep = 0;
            }
        }
        // Centre, radii, start parameter and sweep are handed to StateBase.ellipseArc, which
        // returns the Bezier points.
        return StateBase.ellipseArc(cx, cy, rx, ry, t0, sweep);
    }

    /**
     * The parameter t of the ellipse point (rx cos t, ry sin t) that lies at the given angle.
     */
    private static double ellipseParameter(double rx, double ry, double angleDegrees) {
        // Example: rx 2, ry 1 and 45 degrees give atan2(2, 1), about 63.4 degrees, since the point
        // on that ray has tan t = rx tan a / ry.
        double a = Math.toRadians(angleDegrees);
        return Math.atan2(rx * Math.sin(a), ry * Math.cos(a));
    }
}
