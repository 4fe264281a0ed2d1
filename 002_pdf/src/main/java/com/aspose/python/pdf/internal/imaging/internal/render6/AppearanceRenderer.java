/*
 * Renders a tree of drawing elements onto a GraphicsContext by walking it as an ElementVisitor.
 * renderNode is the entry point, and renderNodeAt and renderNodeFitted first build a device-space
 * transform from an offset and a scale and then delegate to it. Text is filled and stroked
 * directly, while subpaths, polygons and curves are forwarded to a shared BitmapPathCanvas and
 * painted only when their content group ends. Element transforms and clips are saved on two stacks
 * in applyState and popped in restoreState, so each apply must be matched by a restore for the
 * same element.
 */
package com.aspose.python.pdf.internal.imaging.internal.render6;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.imaging.internal.paints.Color2;
import com.aspose.python.pdf.internal.imaging.internal.paints.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.format.BrushFactory;
import com.aspose.python.pdf.internal.imaging.internal.format.PenFactory;
import com.aspose.python.pdf.internal.imaging.internal.format.RenderOptions;
import com.aspose.python.pdf.internal.imaging.internal.format.ShaderFactory;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.elements.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementPredicates;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.FillOperation;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.paths.BitmapPathCanvas;
import com.aspose.python.pdf.internal.imaging.internal.paths.LayeredPathCanvas;
import com.aspose.python.pdf.internal.imaging.internal.drawing.GraphicsStateHelper;
import com.aspose.python.pdf.internal.imaging.internal.collections.StateStack;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.DefaultOptions;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.drawing.RectF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.PathList;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ImageStream;

/**
 * The appearance renderer.
 */
class AppearanceRenderer extends ElementVisitor {
    /**
     * Target of all drawing; it is replaced on each renderNode call, so it always refers to the
     * context of the most recent call.
     */
    private GraphicsContext graphics;
    /**
     * Accumulates the geometry of the current content group from the forwarded subpath, polygon
     * and curve visits; endContentGroup reads its bitmap to fill and stroke it.
     */
    private final BitmapPathCanvas bitmapCanvas = new BitmapPathCanvas();

    /**
     * Holds one saved transform for each element whose hasTransform check passed in applyState;
     * restoreState pops them in reverse order.
     */
    private final StateStack transformStack = new StateStack();
    /**
     * Holds saved clips, pushed and popped the same way for elements that have an effect.
     */
    private final StateStack clipStack = new StateStack();

    /**
     * One shared instance is passed to every text draw and text path built by this class.
     */
    private static final DefaultOptions DEFAULT_OPTIONS = new DefaultOptions();
    /**
     * Created anew for each renderNode call and handed to every font loader created during that
     * traversal.
     */
    private RenderOptions renderOptions;

    /**
     * Sets render hint 3, alpha 1 and composite mode 4 on the context, walks the node, then puts
     * back the previous hint and alpha; the composite mode stays as set. The node is disposed in
     * the finally block even when the walk throws, so callers must not reuse it afterwards.
     */
    public void renderNode(ContainerNode node, GraphicsContext graphics) {
        if (node == null)
            throw new ArgumentNullException("node");
        if (graphics == null)
            throw new ArgumentNullException("graphics");

        int renderHint = graphics.getRenderHint();
        graphics.setRenderHint(3);
        float alpha = graphics.getAlpha();
        graphics.setAlpha(1f);

        this.graphics = graphics;
        this.graphics.setCompositeMode(4);

        renderOptions = new RenderOptions();
        try {
            // Dispatches back into the visit and end methods of this class for every element in
            // the tree.
            node.accept(this);
        } finally {
            ((Disposable) node).dispose();
        }

        graphics.setAlpha(alpha);
        graphics.setRenderHint(renderHint);
    }

    /**
     * Draws the node with its origin moved to (x, y) and uniformly scaled, then returns the node's
     * size converted to page units and multiplied by the scale. For example, with render hint 0,
     * getAlpha 1, a size of 100x50 and a scale of 2, the result is 200x100.
     */
    public SizeF renderNodeAt(ContainerNode node, SizeF size, GraphicsContext graphics, float x, float y,
            float scale) {
        if (node == null)
            throw new ArgumentNullException("aps");
        if (graphics == null)
            throw new ArgumentNullException("graphics");
        // A zero or negative scale is rejected before any state on the context changes.
        if (scale <= 0)
            throw new ArgumentOutOfRangeException("scale");

        Matrix2 scaleTransform = computeTransform(graphics, x, y);
        scaleTransform.scale(scale, scale, 0);

        // The caller's transform is restored after drawing, because renderNode installs no
        // transform of its own to undo this one.
        Matrix2 savedTransform = graphics.getTransform2();
        graphics.setTransform2(scaleTransform);
        renderNode(node, graphics);
        graphics.setTransform2(savedTransform);

        FloatPoint pageSize = size.toPoint();
        // This conversion reads the render hint after renderNode has put the caller's hint back.
        pageSize = toPageUnits(pageSize, graphics);

        return new SizeF(pageSize.getX() * scale, pageSize.getY() * scale);
    }

    /**
     * Picks the largest uniform scale that fits size into the width by height box, converted to
     * device units, and returns that scale. For example, a box of 200x100 device units and a size
     * of 400x100 give min(0.5, 1) = 0.5, which leaves free space along the height.
     */
    public float renderNodeFitted(ContainerNode node, SizeF size, GraphicsContext graphics, float x, float y,
            float width, float height) {
        if (node == null)
            throw new ArgumentNullException("aps");
        if (graphics == null)
            throw new ArgumentNullException("graphics");
        if (width <= 0)
            throw new ArgumentOutOfRangeException("width");
        if (height <= 0)
            throw new ArgumentOutOfRangeException("height");

        Matrix2 fitTransform = computeTransform(graphics, x, y);
        FloatPoint sizeInPixel = new FloatPoint(width, height);
        // toDeviceUnits modifies the point it receives, which is why a fresh point is built here.
        sizeInPixel = toDeviceUnits(sizeInPixel, graphics);

        float scale = MathUtils.min(sizeInPixel.getX() / size.getWidth(),
                sizeInPixel.getY() / size.getHeight());
        fitTransform.scale(scale, scale, 0);

        Matrix2 savedTransform = graphics.getTransform2();
        graphics.setTransform2(fitTransform);
        renderNode(node, graphics);
        graphics.setTransform2(savedTransform);

        return scale;
    }

    /**
     * Skips fonts smaller than 0.1. Render mode bit 1 fills the text with its fill paint and bit 2
     * strokes its outline. Both may run, with the fill first. Each step is also skipped when its
     * paint is missing, or when the paint is kind 0, read as a SolidBrush, with the default color.
     */
    @Override
    public void visitTextElement(TextElement element) {
        if (element.getFont().getSize() < 0.1f)
            return;

        // The element's transform and clip must be in place before drawing; restoreState at the
        // end undoes them.
        applyState(element);

        // Each draw receives a copy of this point, so the original is still intact for the second
        // step.
        FloatPoint location = new FloatPoint(element.getX(), element.getTop());
        if ((element.getRenderMode() & 1) == 1
                && element.getFillPaint() != null
                && (element.getFillPaint().getKind() != 0 || !Color2.isSameColor(
                        ((SolidBrush) element.getFillPaint()).getColor(), Color2.DEFAULT_COLOR))) {
            Brush2 brush = PenFactory.createBrush(element.getFillPaint());
            try {
                // The font loader is released right after the string is drawn, and the brush is
                // released in the outer finally block.
                FontLoader fontLoader =
                        ShaderFactory.createFontLoader(element.getFont(), renderOptions);
                try {
                    GraphicsStateHelper.prepare(graphics);
                    graphics.drawStringAtPointStyled(element.getText(), fontLoader, brush,
                            location.copy(), DEFAULT_OPTIONS);
                } finally {
                    fontLoader.dispose();
                }
            } finally {
                if (brush != null)
                    brush.dispose();
            }
        }

        if ((element.getRenderMode() & 2) == 2
                && element.getOutline() != null
                && element.getOutline().getPaint() != null
                && (element.getOutline().getPaint().getKind() != 0 || !Color2
                        .isSameColor(((SolidBrush) element.getOutline().getPaint()).getColor(),
                                Color2.DEFAULT_COLOR))) {
            // The outline is stroked as a glyph path: the text is turned into a VectorPath using
            // the loader's family and style and the element's font size. The loader is released
            // before the pen is made.
            VectorPath path = new VectorPath();
            FontLoader fontLoader =
                    ShaderFactory.createFontLoader(element.getFont(), renderOptions);
            try {
                path.appendText(element.getText(), fontLoader.getFamily(), fontLoader.getStyle(),
                        element.getFont().getSize(), location.copy(), DEFAULT_OPTIONS);
            } finally {
                fontLoader.dispose();
            }

            // The pen is built against the current transform, which already includes this
            // element's matrix from applyState.
            Pen pen = BrushFactory.createPen(element.getOutline(), graphics.getTransform2());
            try {
                graphics.drawPath(pen, path);
            } finally {
                pen.dispose();
            }
        }

        restoreState(element);
    }

    /**
     * A canvas only carries state; its children are drawn between this call and endCanvas, which
     * undoes that state.
     */
    @Override
    public void visitCanvas(Canvas canvas) {
        applyState(canvas);
    }

    @Override
    public void endCanvas(Canvas canvas) {
        restoreState(canvas);
    }

    @Override
    public void visitContentGroup(ContentGroup pathElement) {
        // State is applied before any geometry is collected, so the group's transform and clip
        // cover both its fill and its stroke.
        applyState(pathElement);
        bitmapCanvas.visitContentGroup(pathElement);
    }

    /**
     * Fills the accumulated geometry with the group's brush and then strokes it with the group's
     * paint; either step is skipped when its value is null. restoreState runs last, so both draws
     * still use the group's transform and clip.
     */
    @Override
    public void endContentGroup(ContentGroup pathElement) {
        bitmapCanvas.endContentGroup(pathElement);

        // Fill the path with its brush.
        if (pathElement.getBrush() != null) {
            Brush2 brush = PenFactory.createBrush(pathElement.getBrush());
            try {
                graphics.drawTextShape(brush, bitmapCanvas.getBitmap());
            } finally {
                if (brush != null)
                    brush.dispose();
            }
        }

        Paint2 paint = pathElement.getPaint();
        if (paint != null) {
            Pen pen = BrushFactory.createPen(paint, graphics.getTransform2());
            try {
                graphics.drawShapeObject(pen, bitmapCanvas.getBitmap());
            } finally {
                pen.dispose();
            }
        }

        restoreState(pathElement);
    }

    @Override
    public void visitSubpath(Subpath figure) {
        // The subpath, polygon and curve visits only feed bitmapCanvas; nothing reaches the
        // context until endContentGroup.
        bitmapCanvas.visitSubpath(figure);
    }

    @Override
    public void endSubpath(Subpath figure) {
        bitmapCanvas.endSubpath(figure);
    }

    @Override
    public void visitNumberArray(NumberArray clip) {
        bitmapCanvas.visitNumberArray(clip);
    }

    @Override
    public void visitBezierSegment(BezierSegment2 figure) {
        bitmapCanvas.visitBezierSegment(figure);
    }

    /**
     * First tries the raster data as it is. If that throws a RuntimeException, it retries once
     * with BufferSink.toFallback of the same sink, and an exception from the retry propagates.
     */
    @Override
    public void visitBufferSink(BufferSink fallback) {
        try {
            renderAlternate(fallback);
        } catch (RuntimeException exptRender) {
            renderAlternate(BufferSink.toFallback(fallback));
        }
    }

    /**
     * Keeps the linear part of the context transform, converts its offset to device units, and
     * then translates by (x, y), also in device units. The result is a fresh matrix that the
     * callers scale and install.
     */
    private static Matrix2 computeTransform(GraphicsContext graphics, float x, float y) {
        Matrix2 transform = graphics.getTransform2();

        FloatPoint offset =
                new FloatPoint(transform.getOffsetX(), transform.getOffsetY());
        offset = toDeviceUnits(offset, graphics);

        float[] elements = transform.getElements();
        Matrix2 resultTransform =
                new Matrix2(elements[0], elements[1], elements[2], elements[3], offset.getX(),
                        offset.getY());

        FloatPoint l = new FloatPoint(x, y);
        l = toDeviceUnits(l, graphics);
        resultTransform.translate(l.getX(), l.getY(), 0);

        return resultTransform;
    }

    // Converts the point according to the unit of the graphics context, then applies its scale.
    private static FloatPoint toDeviceUnits(FloatPoint point, GraphicsContext graphics) {
        // Hints 0 and 3 keep the point as it is. Hint 1 scales both axes by 100 when the miter
        // limit and the stroke width are both at least 300; otherwise it behaves like hint 2,
        // scaling x by the miter limit and y by the stroke width. Hints 4 and 6 go through
        // fromInches and fromMillimeters, hint 5 scales by 300, and any other hint throws.
        switch (graphics.getRenderHint()) {
        case 0:
        case 3:
            break;
        case 1:
            if (graphics.getMiterLimit() >= 300 && graphics.getStrokeWidth() >= 300) {
                point.setX((float) NumberUtils.scale(point.getX(), 100.0));
                point.setY((float) NumberUtils.scale(point.getY(), 100.0));
            } else {
                point.setX((float) NumberUtils.scale(point.getX(), graphics.getMiterLimit()));
                point.setY((float) NumberUtils.scale(point.getY(), graphics.getStrokeWidth()));
            }
            break;
        case 2:
            point.setX((float) NumberUtils.scale(point.getX(), graphics.getMiterLimit()));
            point.setY((float) NumberUtils.scale(point.getY(), graphics.getStrokeWidth()));
            break;
        case 4:
            point.setX((float) NumberUtils.fromInches(point.getX()));
            point.setY((float) NumberUtils.fromInches(point.getY()));
            break;
        case 5:
            point.setX((float) NumberUtils.scale(point.getX(), 300.0));
            point.setY((float) NumberUtils.scale(point.getY(), 300.0));
            break;
        case 6:
            point.setX((float) NumberUtils.fromMillimeters(point.getX()));
            point.setY((float) NumberUtils.fromMillimeters(point.getY()));
            break;
        default:
            throw new InvalidOperationException("Unknown graphics unit.");
        }

        // The final factor is the context's getAlpha value on both axes. For example, with alpha
        // 0.5, a point of (10, 20) after the switch comes out as (5, 10).
        return new FloatPoint(point.getX() * graphics.getAlpha(), point.getY()
                * graphics.getAlpha());
    }

    /**
     * Reverses toDeviceUnits on each axis by finding the factor applied to a unit point and
     * dividing it out. For example, with hint 0 and getAlpha 2, the point (100, 50) becomes (50,
     * 25).
     */
    private static FloatPoint toPageUnits(FloatPoint point, GraphicsContext graphics) {
        FloatPoint scale = toDeviceUnits(new FloatPoint(1, 1), graphics);
        return new FloatPoint(point.getX() / scale.getX(), point.getY() / scale.getY());
    }

    /**
     * Decodes the sink's bytes as a raster image and draws it into the parallelogram defined by
     * the sink's rectangle. The image is disposed even if drawing throws, which leaves
     * visitBufferSink free to retry.
     */
    private void renderAlternate(BufferSink fallback) {
        RasterImage image = RasterImage.openImageStream(new ImageStream(fallback.getData()));
        try {
            ImageSource source = fallback.getSource();

            ImageAttributes imageAttributes = null;
            // With a color key present, its low and high ARGB values are passed to
            // ImageAttributes.setColorKey for the draw.
            if (fallback.getColorKey() != null) {
                imageAttributes = new ImageAttributes();
                imageAttributes.setColorKey(fallback.getColorKey().getLow().getArgb(), fallback
                        .getColorKey().getHigh().getArgb());
            }

            // This one-element array is an in-out argument: getLayout may overwrite the starting
            // value 2, and whatever it holds afterwards is passed to the draw as the source unit.
            int[] unit = new int[] {
                2
            };
            RectF bounds = image.getLayout(unit);
            int sourceUnit = unit[0];

            RectF r = fallback.getRect();
            // The destination corners are top-left, top-right and bottom-left, and the fourth
            // corner is implied. For r = (10, 20, 30, 40), they are (10,20), (40,20) and (10,60).
            FloatPoint[] f =
                    new FloatPoint[] {
                            r.getLocation(),
                            new FloatPoint(r.getX() + r.getWidth(), r.getY()),
                            new FloatPoint(r.getX(), r.getY() + r.getHeight())
                    };

            // Only a source that passes the validity check is cropped to the image bounds.
            if (!ImageSource.isInvalid(source))
                source.crop(bounds).setBounds(bounds);

            graphics.drawPolygonEffectRect(image, f, bounds.getBounds(), sourceUnit, imageAttributes);
        } finally {
            if (image != null)
                image.dispose();
        }
    }

    /**
     * Saves state before changing it, so restoreState can pop the state from before the element.
     * The element matrix is copied, multiplied into the current transform with argument 0, and the
     * copy is disposed. For an effect, the element's content is traced into a LayeredPathCanvas,
     * and its layer becomes the clip with argument 1.
     */
    private void applyState(FillOperation element) {
        if (ElementPredicates.hasTransform(element)) {
            transformStack.push(graphics.getTransform2().copy());

            Matrix2 elementTransform = element.getMatrix().copy();
            try {
                graphics.multiplyTransform(elementTransform, 0);
            } finally {
                elementTransform.dispose();
            }
        }
        if (ElementPredicates.hasEffect(element)) {
            clipStack.push(graphics.getClip2().copy());

            LayeredPathCanvas pathCanvas = new LayeredPathCanvas();
            element.getContent().accept(pathCanvas);
            graphics.setClip(pathCanvas.getLayer(), 1);
        }
    }

    /**
     * Both predicates must answer as they did in applyState; otherwise a stack either pops another
     * element's saved state or is already empty.
     */
    private void restoreState(FillOperation element) {
        if (ElementPredicates.hasEffect(element))
            graphics.setClip((PathList) clipStack.pop());
        if (ElementPredicates.hasTransform(element))
            graphics.setTransform2((Matrix2) transformStack.pop());
    }
}
