/*
 * Walks a tree of drawing elements as a visitor and paints it onto a GraphicsContext: text is
 * filled with a brush and then stroked as glyph outlines, content groups collect their path
 * geometry in a BitmapPathCanvas and are filled and stroked when the group ends, and embedded
 * image data is decoded and either drawn through the graphics or composited pixel by pixel onto a
 * separate bitmap canvas for XOR, AND and OR raster operations. The three public entry points set
 * up a transform and then call renderNode, which stores the graphics and a scratch RenderOptions
 * in fields the visit methods read. Per-element transforms and clips are pushed on two stacks by
 * saveAndApplyState and popped by restoreSavedState, so each visit must be paired with its
 * matching end call. Group fill and stroke are kept in a linked StateNode stack, where a nested
 * group without its own brush or pen inherits the enclosing one.
 */
package com.aspose.python.pdf.internal.imaging.internal.paths;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.render4.MatrixConverter;
import com.aspose.python.pdf.internal.imaging.internal.format.BrushFactory;
import com.aspose.python.pdf.internal.imaging.internal.format.PenFactory;
import com.aspose.python.pdf.internal.imaging.internal.format.RenderOptions;
import com.aspose.python.pdf.internal.imaging.internal.format.ShaderFactory;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.FillOperation;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementPredicates;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.collections.StateStack;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectI;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.PathList;
import com.aspose.python.pdf.internal.imaging.internal.stroking.DefaultOptions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.drawing.GraphicsStateHelper;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.fileio.ImageStream;

public class ContentRenderer extends ElementVisitor {
    /**
     * Head of the linked group stack; the top node holds the brush and pen of the innermost open
     * content group, and it is null while no group is open.
     */
    private StateNode stateStack;
    /**
     * Target bitmap for the XOR, AND and OR compositing path; compositeRegion returns without
     * drawing while this is null.
     */
    private com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap canvas;
    /**
     * Shared by all text drawing; outlined text works on a deep clone so this static instance is
     * never changed after class initialisation.
     */
    private static final DefaultOptions defaultState = new DefaultOptions(DefaultOptions.createDefault());
    /**
     * Collects subpath, number array and Bezier geometry between visitContentGroup and
     * endContentGroup; its getBitmap result is the shape filled and stroked at group end.
     */
    private final BitmapPathCanvas stateTracker = new BitmapPathCanvas();
    /**
     * Holds copies of the transform, pushed in saveAndApplyState and popped in restoreSavedState
     * for elements that carry a matrix.
     */
    private final StateStack savedMatrix = new StateStack();
    /**
     * Despite its name, holds the clip regions saved for elements that carry an effect, in the
     * same push and pop order as savedMatrix.
     */
    private final StateStack savedBrush = new StateStack();
    /**
     * Set by renderNode; every visit method draws into it, so visits are only valid during a
     * renderNode traversal.
     */
    private GraphicsContext graphics;
    /**
     * Created fresh for each renderNode call and disposed when that traversal ends; font loaders
     * for text are created against it.
     */
    private RenderOptions scratchContext;

    static {
        // Adds flag 2048 to whatever flags the default options already have, once, when the class
        // loads.
        defaultState.setFlags(defaultState.getFlags() | 2048);
    }

    public void setCanvas(com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap canvas) {
        this.canvas = canvas;
    }

    /**
     * Keeps the linear part of the current transform, converts its offset to pixels, and then
     * translates by the (x, y) origin also converted to pixels. With render hint 0 and alpha 1
     * both conversions are identity, so an offset (10, 20) and origin (5, 5) yield a matrix offset
     * at (10, 20) then translated by (5, 5).
     */
    private static com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 createTransform(GraphicsContext g, float x, float y) {
        com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 transform2 = g.getTransform2();
        FloatPoint origin = convertToPixels(new FloatPoint(transform2.getOffsetX(), transform2.getOffsetY()), g);
        float[] elements = transform2.getElements();
        com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix2 = new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(elements[0], elements[1], elements[2], elements[3], origin.getX(), origin.getY());
        FloatPoint offset = convertToPixels(new FloatPoint(x, y), g);
        matrix2.translate(offset.getX(), offset.getY(), 0);
        return matrix2;
    }

    /**
     * Uses the render hint as a unit selector and then scales by alpha. The passed point is
     * modified in place, and each caller here passes a freshly built point. Hint 1 uses a fixed
     * 100 when both miter limit and stroke width are at least 300, otherwise it behaves like hint
     * 2, which takes the miter limit as the x factor and the stroke width as the y factor.
     */
    private static FloatPoint convertToPixels(FloatPoint floatPoint, GraphicsContext graphicsContext) {
        switch (graphicsContext.getRenderHint()) {
            // Hints 0 and 3 leave the coordinates unchanged before the alpha multiply, which is
            // why renderNode forces hint 3 during traversal.
            case 0:
            case 3:
                break;
            case 1:
                if (graphicsContext.getMiterLimit() >= 300.0f && graphicsContext.getStrokeWidth() >= 300.0f) {
                    floatPoint.setX((float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.scaleToDpi(floatPoint.getX(), 100.0d));
                    floatPoint.setY((float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.scaleToDpi(floatPoint.getY(), 100.0d));
                    break;
                } else {
                    floatPoint.setX((float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.scaleToDpi(floatPoint.getX(), graphicsContext.getMiterLimit()));
                    floatPoint.setY((float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.scaleToDpi(floatPoint.getY(), graphicsContext.getStrokeWidth()));
                    break;
                }
            case 2:
                floatPoint.setX((float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.scaleToDpi(floatPoint.getX(), graphicsContext.getMiterLimit()));
                floatPoint.setY((float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.scaleToDpi(floatPoint.getY(), graphicsContext.getStrokeWidth()));
                break;
            case 4:
                floatPoint.setX((float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.fromInch(floatPoint.getX()));
                floatPoint.setY((float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.fromInch(floatPoint.getY()));
                break;
            case 5:
                floatPoint.setX((float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.scaleToDpi(floatPoint.getX(), 300.0d));
                floatPoint.setY((float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.scaleToDpi(floatPoint.getY(), 300.0d));
                break;
            case 6:
                floatPoint.setX((float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.fromMillimeter(floatPoint.getX()));
                floatPoint.setY((float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.fromMillimeter(floatPoint.getY()));
                break;
            // Any hint outside 0 to 6 is rejected.
            default:
                throw new InvalidOperationException("Unknown graphics unit.");
        }
        // Alpha acts as a uniform multiplier here: with hint 0 and alpha 0.5, the point (4, 6)
        // becomes (2, 3).
        return new FloatPoint(floatPoint.getX() * graphicsContext.getAlpha(), floatPoint.getY() * graphicsContext.getAlpha());
    }

    /**
     * Divides by the pixel size of one unit, undoing convertToPixels for the same context; with
     * hint 0 and alpha 2 the unit is (2, 2), so (10, 4) becomes (5, 2).
     */
    private static FloatPoint convertFromPixels(FloatPoint floatPoint, GraphicsContext graphicsContext) {
        FloatPoint unitSize = convertToPixels(new FloatPoint(1.0f, 1.0f), graphicsContext);
        return new FloatPoint(floatPoint.getX() / unitSize.getX(), floatPoint.getY() / unitSize.getY());
    }

    /**
     * Traverses the node with this renderer as visitor, forcing hint 3 and alpha 1 for the
     * duration so any unit conversion during traversal is identity; the caller's hint and alpha
     * are put back afterwards.
     */
    public void renderNode(ContainerNode containerNode, GraphicsContext graphicsContext) {
        if (containerNode == null) {
            throw new ArgumentNullException("node");
        }
        if (graphicsContext == null) {
            throw new ArgumentNullException("graphics");
        }
        int renderHint = graphicsContext.getRenderHint();
        graphicsContext.setRenderHint(3);
        float alpha = graphicsContext.getAlpha();
        graphicsContext.setAlpha(1.0f);
        this.graphics = graphicsContext;
        // The scratch context is disposed in the finally block, so it is released even when a
        // visit throws.
        this.scratchContext = new RenderOptions();
        try {
            containerNode.accept(this);
        } finally {
            this.scratchContext.dispose();
        }
        graphicsContext.setAlpha(alpha);
        graphicsContext.setRenderHint(renderHint);
    }

    /**
     * Draws the node at (x, y) scaled uniformly by scale, then reports sizeF converted back into
     * the caller's units and multiplied by scale. With hint 0, alpha 1, a size of 100 by 50 and a
     * scale of 2, the result is 200 by 100.
     */
    public SizeF renderNodeToSize(ContainerNode containerNode, SizeF sizeF, GraphicsContext graphicsContext, float x, float y, float scale) {
        if (containerNode == null) {
            throw new ArgumentNullException("aps");
        }
        if (graphicsContext == null) {
            throw new ArgumentNullException("graphics");
        }
        if (scale <= 0.0f) {
            throw new ArgumentOutOfRangeException("scale");
        }
        com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 createTransform = createTransform(graphicsContext, x, y);
        createTransform.scale(scale, scale, 0);
        // The caller's transform is saved so it can be reinstated once drawing is done.
        com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 transform2 = graphicsContext.getTransform2();
        graphicsContext.setTransform2(createTransform);
        renderNode(containerNode, graphicsContext);
        graphicsContext.setTransform2(transform2);
        // Runs after renderNode has restored the caller's hint and alpha, so the conversion uses
        // the caller's unit rather than the forced one.
        FloatPoint convertFromPixels = convertFromPixels(SizeF.toPointF(sizeF), graphicsContext);
        return new SizeF(convertFromPixels.getX() * scale, convertFromPixels.getY() * scale);
    }

    /**
     * Picks the largest uniform scale at which a content of size sizeF fits inside the width by
     * height box placed at (x, y), draws with it and returns it. For a 100 by 100 content and a
     * 200 by 100 box in pixels, the ratios are 2 and 1, so the scale is 1.
     */
    public float computeFitScale(ContainerNode containerNode, SizeF sizeF, GraphicsContext graphicsContext, float x, float y, float width, float height) {
        if (containerNode == null) {
            throw new ArgumentNullException("aps");
        }
        if (graphicsContext == null) {
            throw new ArgumentNullException("graphics");
        }
        if (width <= 0.0f) {
            throw new ArgumentOutOfRangeException("width");
        }
        if (height <= 0.0f) {
            throw new ArgumentOutOfRangeException("height");
        }
        com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 createTransform = createTransform(graphicsContext, x, y);
        FloatPoint pixelSize = convertToPixels(new FloatPoint(width, height), graphicsContext);
        // Taking the smaller ratio keeps both dimensions inside the box while preserving the
        // aspect ratio.
        float min = MathUtils.min(pixelSize.getX() / sizeF.getWidth(), pixelSize.getY() / sizeF.getHeight());
        createTransform.scale(min, min, 0);
        com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 transform2 = graphicsContext.getTransform2();
        graphicsContext.setTransform2(createTransform);
        renderNode(containerNode, graphicsContext);
        graphicsContext.setTransform2(transform2);
        return min;
    }

    /**
     * Fills the text with its fill brush, then strokes the glyph outlines with its pen, each under
     * the element's own transform and clip.
     */
    @Override
    public void visitTextElement(TextElement textElement) {
        // Fonts smaller than 0.1 are skipped before any state is pushed, so no restore is needed
        // on this path.
        if (textElement.getFont().getSize() < 0.1f) {
            return;
        }
        saveAndApplyState(textElement);
        GraphicsStateHelper.prepare(this.graphics);
        FloatPoint floatPoint = new FloatPoint(textElement.getX(), textElement.getTop());
        // A type 0 brush is treated as a SolidBrush and only drawn when its colour differs from
        // Color2.EMPTY; brushes of any other type are always drawn.
        if (textElement.getFillBrush() != null && (textElement.getFillBrush().getType() != 0 || !Color2.sameColor(Color2.fromArgb(((SolidBrush) textElement.getFillBrush()).getColor().toArgb()), Color2.EMPTY))) {
            Brush2 createBrush = PenFactory.createBrush(textElement.getFillBrush());
            try {
                FontLoader createFontLoader = ShaderFactory.createFontLoader(textElement.getFont(), this.scratchContext);
                try {
                    DefaultOptions defaultOptions = defaultState;
                    if (textElement.isOutlined()) {
                        // Cloning keeps the shared default options untouched for later text.
                        DefaultOptions outlinedOptions = (DefaultOptions) defaultOptions.deepClone();
                        outlinedOptions.setFlags(outlinedOptions.getFlags() | 1);
                        // Maps the style through the absolute difference from 2, so style 0
                        // becomes 2, 2 becomes 0 and 3 becomes 1.
                        outlinedOptions.setStyle(Math.abs(outlinedOptions.getStyle() - 2));
                        defaultOptions = outlinedOptions;
                    }
                    this.graphics.drawStringAtPointStyled(textElement.getText(), createFontLoader, createBrush, floatPoint, defaultOptions);
                } finally {
                    createFontLoader.dispose();
                }
            } finally {
                if (createBrush != null) {
                    createBrush.dispose();
                }
            }
        }
        // The stroke uses the same non-empty test as the fill, but on the brush of the paint.
        if (textElement.getPaint() != null && textElement.getPaint().getBrush() != null && (textElement.getPaint().getBrush().getType() != 0 || !Color2.sameColor(Color2.fromArgb(((SolidBrush) textElement.getPaint().getBrush()).getColor().toArgb()), Color2.EMPTY))) {
            // The text is turned into a vector path at the same anchor and font size, so the
            // stroke lines up with the filled glyphs.
            com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath vectorPath = new com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath();
            FontLoader strokeFontLoader = ShaderFactory.createFontLoader(textElement.getFont(), this.scratchContext);
            try {
                vectorPath.addString(textElement.getText(), strokeFontLoader.getFontFamily(), strokeFontLoader.getStyle(), textElement.getFont().getSize(), floatPoint, defaultState);
            } finally {
                strokeFontLoader.dispose();
            }
            // The pen is built against the current transform, which already includes any matrix
            // applied for this element.
            Pen createPen = BrushFactory.createPen(textElement.getPaint(), this.graphics.getTransform2());
            try {
                this.graphics.drawShapeObject(createPen, vectorPath);
            } finally {
                createPen.dispose();
            }
        }
        // Pops exactly what saveAndApplyState pushed for this element.
        restoreSavedState(textElement);
    }

    /**
     * A canvas only contributes transform and clip; its children are drawn under them until
     * endCanvas restores the previous state.
     */
    @Override
    public void visitCanvas(Canvas canvas) {
        saveAndApplyState(canvas);
    }

    @Override
    public void endCanvas(Canvas canvas) {
        restoreSavedState(canvas);
    }

    /**
     * The tracker is told first so it starts collecting this group's geometry, then the group's
     * transform and clip are applied, then a state node is pushed.
     */
    @Override
    public void visitContentGroup(ContentGroup contentGroup) {
        this.stateTracker.visitContentGroup(contentGroup);
        saveAndApplyState(contentGroup);
        if (this.stateStack != null) {
            StateNode stateNode = new StateNode();
            // A missing pen or brush is inherited from the enclosing group, so a nested group
            // without its own brush fills with the parent's brush.
            stateNode.setMask(contentGroup.getPen() == null ? this.stateStack.getMask() : contentGroup.getPen());
            stateNode.setGroup(contentGroup.getBrush() == null ? this.stateStack.getGroup() : contentGroup.getBrush());
            stateNode.setNext(this.stateStack);
            this.stateStack = stateNode;
            return;
        }
        // The outermost group has nothing to inherit and uses its own brush and pen as they are,
        // including null.
        this.stateStack = new StateNode();
        this.stateStack.setNext(null);
        this.stateStack.setGroup(contentGroup.getBrush());
        this.stateStack.setMask(contentGroup.getPen());
    }

    /**
     * Fills and then strokes the geometry the tracker gathered for this group, using the top state
     * node; it requires a matching visitContentGroup so that the stack is not empty.
     */
    @Override
    public void endContentGroup(ContentGroup contentGroup) {
        this.stateTracker.endContentGroup(contentGroup);
        Pen mask = this.stateStack.getMask();
        Brush2 group = this.stateStack.getGroup();
        // A null brush or pen skips that step, so a group with neither draws nothing.
        if (group != null) {
            Brush2 createBrush = PenFactory.createBrush(group);
            try {
                this.graphics.drawTextShape(createBrush, this.stateTracker.getBitmap());
            } finally {
                createBrush.dispose();
            }
        }
        if (mask != null) {
            Pen createPen = BrushFactory.createPen(mask, this.graphics.getTransform2());
            try {
                this.graphics.drawShapeObject(createPen, this.stateTracker.getBitmap());
            } catch (OutOfMemoryError e) {
                // Running out of memory while stroking the group is ignored.
            } finally {
                createPen.dispose();
            }
        }
        // The clip and transform are restored before the node is popped, reversing the order of
        // visitContentGroup.
        restoreSavedState(contentGroup);
        this.stateStack = this.stateStack.getNext();
    }

    /**
     * Geometry is only collected here; drawing happens when the enclosing group ends.
     */
    @Override
    public void visitSubpath(Subpath subpath) {
        this.stateTracker.visitSubpath(subpath);
    }

    @Override
    public void endSubpath(Subpath subpath) {
        this.stateTracker.endSubpath(subpath);
    }

    @Override
    public void visitNumberArray(NumberArray numberArray) {
        this.stateTracker.visitNumberArray(numberArray);
    }

    @Override
    public void visitBezierSegment(BezierSegment2 bezierSegment2) {
        this.stateTracker.visitBezierSegment(bezierSegment2);
    }

    /**
     * Any failure in the first attempt, including errors, triggers a second attempt on the
     * fallback sink; a failure there propagates to the caller.
     */
    @Override
    public void visitBufferSink(BufferSink bufferSink) {
        try {
            renderFormContent(bufferSink);
        } catch (Throwable th) {
            renderFormContent(BufferSink.fallbackOf(bufferSink));
        }
    }

    /**
     * Decodes the sink's bytes into a raster image and places it within the sink's bounds, either
     * through the graphics with its transform or by direct pixel compositing for XOR, AND and OR.
     */
    private void renderFormContent(BufferSink bufferSink) {
        ImageSource source = bufferSink.getSource();
        RectangleF bounds = bufferSink.getBounds();
        ImageStream imageStream = new ImageStream(bufferSink.getData());
        RasterImage rasterImage;
        try {
            rasterImage = RasterImage.openStream(imageStream);
        } catch (Exception e) {
            // The stream is rewound because the failed open may already have read part of it.
            imageStream.setPosition(0L);
            if (!ImageSource.isEmpty(source)) {
                rasterImage = com.aspose.python.pdf.internal.imaging.internal.render4.ImageUtils.loadImage(imageStream);
            } else {
                rasterImage = com.aspose.python.pdf.internal.imaging.internal.render4.ImageUtils.loadImageFit(imageStream, transformRect(bounds));
            }
        } finally {
            // The stream is closed in every case, including when both loaders fail.
            imageStream.close();
        }
        try {
            // A one-element array serves as an in and out parameter: it starts at 2 and getLayout
            // may replace it with the image's own unit.
            int[] unitHolder = {2};
            RectangleF layout = rasterImage.getLayout(unitHolder);
            int unit = unitHolder[0];
            // XOR, AND and OR raster operations are composited pixel by pixel onto the canvas.
            if (bufferSink.getRasterOp() != 15597702 && bufferSink.getRasterOp() != 8913094 && bufferSink.getRasterOp() != 6684742) {
                ImageAttributes imageAttributes = new ImageAttributes();
                try {
                    if (bufferSink.getColorKey() != null) {
                        imageAttributes.setColorKey(bufferSink.getColorKey().getLow(), bufferSink.getColorKey().getHigh());
                    }
                    // Top-left, top-right and bottom-left corners define the destination
                    // parallelogram, so the current transform can skew or rotate the image.
                    FloatPoint[] corners = {bounds.getTopLeft(), new FloatPoint(bounds.getX() + bounds.getWidth(), bounds.getY()), new FloatPoint(bounds.getX(), bounds.getY() + bounds.getHeight())};
                    if (!ImageSource.isEmpty(source)) {
                        // A source rectangle narrows the image area that is drawn.
                        layout = source.transform(layout);
                    }
                    this.graphics.drawImage(rasterImage, corners, layout, unit, imageAttributes);
                } finally {
                    imageAttributes.dispose();
                }
            } else {
                // Compositing writes straight into canvas pixels and bypasses the graphics
                // transform, so the bounds are mapped to device pixels first.
                compositeRegion(rasterImage, source, transformRect(bounds), bufferSink.getRasterOp());
            }
        } finally {
            // The decoded image is disposed here whichever path drew it; compositeRegion only
            // disposes its own resampled copy.
            rasterImage.dispose();
        }
    }

    /**
     * Maps the top-left and bottom-right corners through the current transform and rounds them. A
     * transform that flips an axis yields a negative width or height: with x scaled by -1, the
     * rect (10, 0, 20, 5) gives corners (-10, 0) and (-30, 5), so left is -10 and width is -20.
     */
    private RectangleF transformRect(RectangleF rectF) {
        FloatPoint[] points = {rectF.getTopLeft(), new FloatPoint(rectF.getRight(), rectF.getBottom())};
        this.graphics.getTransform2().transform(points);
        float left = (float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.round(points[0].getX());
        float top = (float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.round(points[0].getY());
        float right = (float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.round(points[1].getX());
        return new RectangleF(left, top, right - left, ((float) com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils.round(points[1].getY())) - top);
    }

    /**
     * Pushes only what the element needs: a transform copy when it has a matrix, and the current
     * clip when it has an effect, replacing the clip with a layer built from the element's
     * content.
     */
    private void saveAndApplyState(FillOperation fillOperation) {
        com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 transform2 = this.graphics.getTransform2();
        if (ElementPredicates.hasTransform(fillOperation)) {
            this.savedMatrix.push(transform2.copy());
            // The element's matrix is copied so that disposing it after the multiply leaves the
            // element's own matrix intact.
            com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix = fillOperation.getMatrix().copy();
            try {
                this.graphics.multiplyTransform(matrix, 0);
            } finally {
                matrix.dispose();
            }
        }
        if (ElementPredicates.hasEffect(fillOperation)) {
            this.savedBrush.push(this.graphics.getClip2().getRegion());
            LayeredPathCanvas layeredPathCanvas = new LayeredPathCanvas();
            fillOperation.getContent().accept(layeredPathCanvas);
            this.graphics.setClip(layeredPathCanvas.getLayer(), 1);
        }
    }

    /**
     * Undoes saveAndApplyState in reverse order, clip before transform; the same predicates decide
     * what to pop, so they must answer the same way as they did at save time.
     */
    private void restoreSavedState(FillOperation fillOperation) {
        if (ElementPredicates.hasEffect(fillOperation)) {
            this.graphics.setClip((PathList) this.savedBrush.pop());
        }
        if (ElementPredicates.hasTransform(fillOperation)) {
            this.graphics.setTransform2((com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2) this.savedMatrix.pop());
        }
    }

    /**
     * Combines the image with the target canvas pixel by pixel inside rectF, which is in canvas
     * pixel coordinates.
     */
    private void compositeRegion(RasterImage rasterImage, ImageSource imageSource, RectangleF rectF, int rasterOp) {
        RasterImage fitted;
        if (this.canvas == null) {
            return;
        }
        // Negative extents are normalised: x 50 with width -20 becomes x 30 with width 20, and the
        // height is treated the same way.
        if (rectF.getWidth() < 0.0f) {
            rectF.setX(rectF.getX() + rectF.getWidth());
            rectF.setWidth(-rectF.getWidth());
        }
        if (rectF.getHeight() < 0.0f) {
            rectF.setY(rectF.getY() + rectF.getHeight());
            rectF.setHeight(-rectF.getHeight());
        }
        // A rectangle lying fully outside the canvas is dropped before any resampling work.
        if ((rectF.getX() > this.canvas.getWidth()) || (rectF.getY() > this.canvas.getHeight()) || (rectF.getRight() < 0.0f) || (rectF.getBottom() < 0.0f)) {
            return;
        }
        // The image is resampled when its size differs from the rectangle or it is not a Bitmap,
        // which makes the cast and getPixel calls below valid.
        if (rasterImage.getWidth() != com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.toInt(rectF.getWidth()) || rasterImage.getHeight() != com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.toInt(rectF.getHeight()) || !com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.isOfType(rasterImage, com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap.class)) {
            fitted = renderToBitmap(rasterImage, imageSource, com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.toInt(rectF.getWidth()), com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.toInt(rectF.getHeight()));
        } else {
            fitted = rasterImage;
        }
        com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap sourceBitmap = (com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap) fitted;
        com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap target = this.canvas;
        // A negative origin is clipped: with x equal to -5, drawing starts at canvas column 0 and
        // source column 5.
        int destX = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.toInt(rectF.getX() >= 0.0f ? rectF.getX() : 0.0f);
        int destY = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.toInt(rectF.getY() >= 0.0f ? rectF.getY() : 0.0f);
        int srcX = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.toInt(rectF.getX() > 0.0f ? 0.0f : MathUtils.abs(rectF.getX()));
        int srcY = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.toInt(rectF.getY() > 0.0f ? 0.0f : MathUtils.abs(rectF.getY()));
        // Intersecting with the canvas bounds limits the loop counts so the destination columns
        // and rows stay on the canvas.
        RectangleF intersect = RectangleF.intersect(target.getLayout(new int[]{2}), rectF);
        int rows = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.toInt(intersect.getHeight());
        int cols = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.toInt(intersect.getWidth());
        boolean usedSrcCopy = false;
        int destRow = destY;
        int srcRow = srcY;
        for (int row = 0; row < rows; row++) {
            int destCol = destX;
            int srcCol = srcX;
            for (int col = 0; col < cols; col++) {
                ArgbColor pixel = sourceBitmap.getPixel(srcCol, srcRow);
                ArgbColor pixel2 = target.getPixel(destCol, destRow);
                ArgbColor result;
                // A fully transparent target pixel takes the source pixel as opaque.
                if ((pixel2.getAlpha() & 255) == 0) {
                    result = ArgbColor.fromArgb(255, pixel.getRed() & 255, pixel.getGreen() & 255, pixel.getBlue() & 255);
                    // Records that at least one pixel was copied instead of combined, so the
                    // message is logged once per call.
                    usedSrcCopy = true;
                } else {
                    switch (rasterOp) {
                        case 6684742:
                            result = ArgbColor.fromArgb(pixel.toArgb() ^ pixel2.toArgb());
                            break;
                        case 8913094:
                            result = ArgbColor.fromArgb(pixel.toArgb() & pixel2.toArgb());
                            break;
                        case 15597702:
                            result = ArgbColor.fromArgb(pixel.toArgb() | pixel2.toArgb());
                            break;
                        default:
                            result = pixel;
                            break;
                    }
                }
                target.setPixel(destCol, destRow, result);
                destCol++;
                srcCol++;
            }
            destRow++;
            srcRow++;
        }
        if (usedSrcCopy) {
            Preconditions.log("In places where there is a transparent background. srcCopy method was used.");
        }
        // Only a resampled copy made here is disposed; the caller owns the original image.
        if (fitted != rasterImage) {
            fitted.dispose();
        }
    }

    /**
     * Returns a new bitmap of exactly width by height at the source image's resolution, with the
     * whole image, or just the part selected by the source rectangle, stretched to fill it.
     */
    private static com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap renderToBitmap(RasterImage rasterImage, ImageSource imageSource, int width, int height) {
        RectI destRect = new RectI(0, 0, width, height);
        com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap bitmap = new com.aspose.python.pdf.internal.imaging.internal.stroking.Bitmap(width, height);
        bitmap.setResolution(rasterImage.getDpiX(), rasterImage.getDpiY());
        GraphicsContext bitmapGraphics = GraphicsContext.create(bitmap);
        try {
            bitmapGraphics.setStrokeCap(1);
            bitmapGraphics.setStrokeJoin(2);
            bitmapGraphics.setAntialiasMode(7);
            bitmapGraphics.setTextMode(2);
            bitmapGraphics.setInterpolation(2);
            ImageAttributes imageAttributes = new ImageAttributes();
            try {
                imageAttributes.setWrapMode(3);
                RectangleF rectF = new RectangleF(0.0f, 0.0f, rasterImage.getWidth(), rasterImage.getHeight());
                if (!ImageSource.isEmpty(imageSource)) {
                    rectF = imageSource.transform(rectF);
                }
                // The image is scaled from the source rectangle onto the full destination
                // rectangle, so its aspect ratio is not preserved.
                bitmapGraphics.drawImage(rasterImage, destRect, rectF.getX(), rectF.getY(), rectF.getWidth(), rectF.getHeight(), 2, imageAttributes);
            } finally {
                imageAttributes.dispose();
            }
        } finally {
            bitmapGraphics.dispose();
        }
        return bitmap;
    }

    /**
     * One entry of the group stack, holding a group's effective stroke pen and fill brush and a
     * link to the enclosing group's entry.
     */
    private static class StateNode {
        private Pen mask;
        private Brush2 group;
        private StateNode next;

        public final Pen getMask() {
            return this.mask;
        }

        public final void setMask(Pen value) {
            this.mask = value;
        }

        public final Brush2 getGroup() {
            return this.group;
        }

        public final void setGroup(Brush2 value) {
            this.group = value;
        }

        public final StateNode getNext() {
            return this.next;
        }

        public final void setNext(StateNode value) {
            this.next = value;
        }
    }
}
