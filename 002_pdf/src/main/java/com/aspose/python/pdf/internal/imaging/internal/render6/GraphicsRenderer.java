/*
 * Draws a tree of shape elements onto an ImageGraphics by visiting each node. Text is drawn with
 * drawString and stroked through a path, and raster buffers are drawn with drawImage. Content
 * groups build a path from their subpaths through a PathBuilder, then fill it and stroke it. Each
 * element may carry a transform or a clip; beginState pushes the current transform and clip onto
 * two stacks and endState pops them, so the two calls must pair for each element. Paints and
 * images created while the graphics is inside a beginUpdate call are kept in a list and released
 * after endUpdate.
 */
package com.aspose.python.pdf.internal.imaging.internal.render6;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.brushes.BrushConverter;
import com.aspose.python.pdf.internal.imaging.internal.collections.StateStack;
import com.aspose.python.pdf.internal.imaging.internal.render4.RectangleConverter;
import com.aspose.python.pdf.internal.imaging.internal.converters.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.process.Preconditions;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BezierSegment2;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementPredicates;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.FillOperation;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.fontcache.FontManager;
import com.aspose.python.pdf.internal.imaging.internal.layout.MeasuredSize;
import com.aspose.python.pdf.internal.imaging.internal.format.RenderOptions;
import com.aspose.python.pdf.internal.imaging.internal.paint.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.styles.FontStyleConverter;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.FontStyle2;
import com.aspose.python.pdf.internal.graphics.Figure;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.graphics.ImageGraphics;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.gdi.Matrix2;
import com.aspose.python.pdf.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.gdi.SizeF;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.shapes.TextShape;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.common.EnumNameHelper;
import com.aspose.python.pdf.internal.fileio.ImageStream;

import java.util.ArrayList;
import java.util.List;

class GraphicsRenderer extends ElementVisitor {
    /**
     * One TextFormat built once in the static block and shared by every drawString call and every
     * TextShape this class creates.
     */
    private static final TextFormat defaultPen;
    /**
     * Collects the path of the current content group from the subpath, number-array and Bezier
     * visits, so endContentGroup can fill and stroke it.
     */
    private final PathBuilder paintState = new PathBuilder();
    /**
     * Saved copies of the graphics transform and clip, pushed in beginState and popped in endState
     * in the same element order.
     */
    private final StateStack transformStack = new StateStack();
    private final StateStack clipStack = new StateStack();
    /**
     * Set by render on every call, so the visit methods must only run during a render call.
     */
    private ImageGraphics graphics;
    /**
     * A new RenderOptions is made for each render call and disposed in that call's outer finally.
     */
    private RenderOptions resources;
    /**
     * Paints and images whose release is deferred because the graphics was inside a beginUpdate
     * call when they were used; disposeResources empties it.
     */
    private final List<Disposable> disposables = new ArrayList<Disposable>();

    static {
        defaultPen = new TextFormat();
    }

    // Rebuilds the current transform with its offset in device units, then applies the given offset.
    private static Matrix2 computeTransform(ImageGraphics graphics, float offsetX, float offsetY) {
        Matrix2 transform = graphics.getTransform();
        PointF toDeviceUnits = toDeviceUnits(new PointF(transform.getM31(), transform.getM32()), graphics);
        float[] elements = transform.getElements();
        Matrix2 matrix = new Matrix2(elements[0], elements[1], elements[2], elements[3], toDeviceUnits.getX(), toDeviceUnits.getY());
        PointF units1 = toDeviceUnits(new PointF(offsetX, offsetY), graphics);
        // The offset is converted with the same unit rules as the existing translation, so both
        // parts of the matrix are in the same units.
        matrix.translate(units1.getX(), units1.getY(), 0);
        return matrix;
    }

    /**
     * Converts a point from the graphics page unit to device units by a unit-specific factor, then
     * multiplies by the page scale. It writes into the passed point, so callers pass a fresh
     * PointF. An unknown unit code throws InvalidOperationException.
     */
    private static PointF toDeviceUnits(PointF point, ImageGraphics graphics) {
        switch (graphics.getPageUnit()) {
            case 1:
                // For unit 1, a fixed factor of 100 replaces the DPI once both the horizontal and
                // the vertical DPI reach 300.
                if (graphics.getDpiX() >= 300.0f && graphics.getDpiY() >= 300.0f) {
                    point.setX((float) NumberUtils.scaleBy(point.getX(), 100.0d));
                    point.setY((float) NumberUtils.scaleBy(point.getY(), 100.0d));
                    break;
                }
                point.setX((float) NumberUtils.scaleBy(point.getX(), graphics.getDpiX()));
                point.setY((float) NumberUtils.scaleBy(point.getY(), graphics.getDpiY()));
                break;
            case 2:
                point.setX((float) NumberUtils.scaleBy(point.getX(), graphics.getDpiX()));
                point.setY((float) NumberUtils.scaleBy(point.getY(), graphics.getDpiY()));
                break;
            // Units 0 and 3 keep the coordinates, so only the page scale applies.
            case 0:
            case 3:
                break;
            case 4:
                point.setX((float) NumberUtils.fromInches(point.getX()));
                point.setY((float) NumberUtils.fromInches(point.getY()));
                break;
            case 5:
                point.setX((float) NumberUtils.scaleBy(point.getX(), 300.0d));
                point.setY((float) NumberUtils.scaleBy(point.getY(), 300.0d));
                break;
            case 6:
                point.setX((float) NumberUtils.fromMillimeters(point.getX()));
                point.setY((float) NumberUtils.fromMillimeters(point.getY()));
                break;
            default:
                throw new InvalidOperationException("Unknown graphics unit.");
        }
        // The page scale applies after the unit conversion in every case.
        return new PointF(point.getX() * graphics.getPageScale(), point.getY() * graphics.getPageScale());
    }

    /**
     * Divides by the device size of one page unit. For example, with unit 3 and page scale 2, one
     * unit maps to (2, 2), so a device point (10, 10) becomes (5, 5). A zero page scale gives a
     * zero divisor.
     */
    private static PointF toPageUnits(PointF point, ImageGraphics graphics) {
        PointF deviceUnits = toDeviceUnits(new PointF(1.0f, 1.0f), graphics);
        return new PointF(point.getX() / deviceUnits.getX(), point.getY() / deviceUnits.getY());
    }

    /**
     * Draws the node tree with the page unit forced to 3 and the page scale to 1, so element
     * coordinates reach the transform unchanged. The caller's unit and scale are restored
     * afterwards. Fonts are reloaded before the visit and the font manager is disposed after it. A
     * node that is not visible draws nothing.
     */
    public void render(ContainerNode containerNode, ImageGraphics graphics) {
        if (containerNode == null) {
            throw new ArgumentNullException("node");
        } else if (graphics == null) {
            throw new ArgumentNullException("graphics");
        } else {
            int pageUnit = graphics.getPageUnit();
            graphics.setPageUnit(3);
            float pageScale = graphics.getPageScale();
            graphics.setPageScale(1.0f);
            this.graphics = graphics;
            // beginState and computeTransform read the transform, so a null one is replaced by an
            // identity matrix.
            if (this.graphics.getTransform() == null) {
                this.graphics.setTransform(new Matrix2());
            }
            resources = new RenderOptions();
            try {
                // Disposing the font manager first makes loadFonts start from a fresh instance for
                // this render.
                FontManager.disposeInstance();
                try {
                    FontManager.getInstance().loadFonts(true);
                    if (containerNode.isVisible()) {
                        containerNode.accept(this);
                    }
                } finally {
                    // Ends the open update so pending drawing completes before the deferred paints
                    // and images are disposed. It then begins a new update so the caller's later
                    // endUpdate still has one to close.
                    if (graphics.isInBeginUpdateCall()) {
                        graphics.endUpdate();
                        graphics.beginUpdate();
                    }
                    disposeResources();
                    FontManager.disposeInstance();
                }
            } finally {
                resources.dispose();
            }
            graphics.setPageScale(pageScale);
            graphics.setPageUnit(pageUnit);
        }
    }

    private void disposeResources() {
        for (Disposable dispose : disposables) {
            dispose.dispose();
        }
        disposables.clear();
    }

    /**
     * Draws the node with its origin moved to (x, y) and scaled uniformly by scale. It returns
     * sizeF converted to the caller's page units and multiplied by scale. Any update the caller
     * already has open is ended and its deferred resources released first. A private update then
     * wraps the drawing, and the caller's update is reopened at the end.
     */
    public SizeF renderNodeAt(ContainerNode containerNode, SizeF sizeF, ImageGraphics graphics, float x, float y, float scale) {
        if (containerNode == null) {
            throw new ArgumentNullException("aps");
        } else if (graphics == null) {
            throw new ArgumentNullException("graphics");
        } else if (scale <= 0.0f) {
            throw new ArgumentOutOfRangeException("scale");
        } else {
            boolean isInBeginUpdateCall = graphics.isInBeginUpdateCall();
            if (isInBeginUpdateCall) {
                graphics.endUpdate();
                disposeResources();
            }
            graphics.beginUpdate();
            try {
                Matrix2 computeTransform;
                Matrix2 transform;
                if (graphics.getTransform() == null) {
                    graphics.setTransform(new Matrix2());
                }
                computeTransform = computeTransform(graphics, x, y);
                // Scaling after the translation makes the scale act on element coordinates, while
                // the offset itself stays unscaled.
                computeTransform.scale(scale, scale, 0);
                transform = graphics.getTransform();
                graphics.setTransform(computeTransform);
                render(containerNode, graphics);
                // The caller's transform comes back before toPageUnits, so the result uses the
                // caller's page unit and scale.
                graphics.setTransform(transform);
                // For example, with the caller at unit 3 and page scale 1, a size of (100, 50) at
                // scale 2 gives (200, 100).
                PointF page = toPageUnits(sizeF.toPointF(), graphics);
                return new SizeF(page.getX() * scale, page.getY() * scale);
            } finally {
                graphics.endUpdate();
                disposeResources();
                if (isInBeginUpdateCall) {
                    graphics.beginUpdate();
                }
            }
        }
    }

    /**
     * Scales the node separately on each axis so that sizeF fills desiredWidth by desiredHeight
     * page units at (x, y). It returns the smaller of the two factors. For example, with unit 3,
     * scale 1, a size of (100, 100) and a desired (200, 100), the factors are 2 and 1, the drawing
     * is stretched by (2, 1), and 1 is returned.
     */
    public float renderNodeFitted(ContainerNode containerNode, SizeF sizeF, ImageGraphics graphics, float x, float y, float desiredWidth, float desiredHeight) {
        if (containerNode == null) {
            throw new ArgumentNullException("aps");
        } else if (graphics == null) {
            throw new ArgumentNullException("graphics");
        } else if (desiredWidth <= 0.0f) {
            throw new ArgumentOutOfRangeException("width");
        } else if (desiredHeight <= 0.0f) {
            throw new ArgumentOutOfRangeException("height");
        } else {
            if (graphics.getTransform() == null) {
                graphics.setTransform(new Matrix2());
            }
            Matrix2 computeTransform = computeTransform(graphics, x, y);
            PointF deviceUnits = toDeviceUnits(new PointF(desiredWidth, desiredHeight), graphics);
            float scaleX = deviceUnits.getX() / sizeF.getWidth();
            float scaleY = deviceUnits.getY() / sizeF.getHeight();
            float min = MathUtils.min(scaleX, scaleY);
            computeTransform.scale(scaleX, scaleY, 0);
            Matrix2 transform = graphics.getTransform();
            graphics.setTransform(computeTransform);
            render(containerNode, graphics);
            graphics.setTransform(transform);
            return min;
        }
    }

    @Override
    public void visitTextElement(TextElement textElement) {
        // Fonts smaller than 0.1 are skipped before beginState, so no state is pushed and none
        // needs popping.
        if (textElement.getFont().getSize() < 0.1f) {
            return;
        }
        beginState(textElement);
        PointF point = new PointF(textElement.getX(), textElement.getTop());
        // Fill is drawn only when render-mode bit 1 is set and a fill exists. A brush of type 0 is
        // cast to SolidBrush and is then skipped if its colour matches Color2.DEFAULT_COLOR.
        if ((textElement.getRenderMode() & 1) == 1 && textElement.getFill() != null && (textElement.getFill().getBrushType() != 0 || !Color2.isSameColor(((SolidBrush) textElement.getFill()).getColor(), Color2.DEFAULT_COLOR))) {
            Paint2 convertBrush = BrushConverter.convertBrush(textElement.getFill());
            float size = textElement.getFont().getSize();
            try {
                FontDetails fontDetails = new FontDetails(textElement.getFont().getName(), size, FontStyleConverter.toFontStyle(textElement.getFont().getStyle()), 2);
                // Moves the origin left by 0.168 of the font size; a size-10 font starts 1.68
                // units to the left of the element's X.
                point.setX(point.getX() - (size * 0.168f));
                graphics.drawString(textElement.getText(), fontDetails, convertBrush, point.Clone(), defaultPen);
                Preconditions.log(StringHelper.format("DrawString, text=\"{0}\", input font=\"{1}\", input fontstyle=\"{3}\", input italic={5}, output font=\"{2}\", output fontstyle=\"{4}\", output italic={6}", new Object[]{textElement.getText(), textElement.getFont().getName(), fontDetails.getName(), EnumNameHelper.nameOf(FontStyle2.class, textElement.getFont().getStyle()), FontStyle2.toString(FontStyle2.class, fontDetails.getStyle()), Boolean.valueOf(textElement.getFont().isItalic()), Boolean.valueOf(fontDetails.getItalic())}));
            } finally {
                // Outside an update the brush is disposed at once; inside one it waits in
                // disposables until the update ends.
                if (!graphics.isInBeginUpdateCall()) {
                    convertBrush.dispose();
                } else {
                    disposables.add(convertBrush);
                }
            }
        }
        // The outline is drawn only when render-mode bit 2 is set, the text, stroke and stroke
        // brush exist, the brush is not a type-0 brush of the default colour, and getPosition
        // exceeds 0.0001.
        if ((textElement.getRenderMode() & 2) == 2 && textElement.getText() != null && textElement.getStroke() != null && textElement.getStroke().getBrush() != null && (textElement.getStroke().getBrush().getBrushType() != 0 || !Color2.isSameColor(((SolidBrush) textElement.getStroke().getBrush()).getColor(), Color2.DEFAULT_COLOR)) && textElement.getPosition() > 0.0001f) {
            GraphicsPath graphicsPath = new GraphicsPath();
            FontDetails fontDetails2 = new FontDetails(textElement.getFont().getName(), textElement.getFont().getSize(), FontStyleConverter.toFontStyle(textElement.getFont().getStyle()), 2);
            Figure figure = new Figure();
            MeasuredSize measureString = textElement.getFont().measureString(textElement.getText());
            SizeF sizeF = new SizeF(measureString.getWidth(), measureString.getHeight());
            // point was already moved left by the fill branch when that branch ran, so the outline
            // and the filled text share one origin.
            figure.addShape(new TextShape(textElement.getText(), new RectangleF(point, sizeF), fontDetails2, defaultPen));
            graphicsPath.addFigure(figure);
            // The outline path is not disposed or deferred like the fill brush.
            graphics.drawPath(GeometryConverter.toPen(textElement.getStroke()), graphicsPath);
        }
        endState(textElement);
    }

    @Override
    public void visitCanvas(Canvas node) {
        beginState(node);
    }

    @Override
    public void endCanvas(Canvas node) {
        endState(node);
    }

    @Override
    public void visitContentGroup(ContentGroup node) {
        // The transform and clip are set before the path starts, so they also apply to the fill
        // and stroke drawn in endContentGroup.
        beginState(node);
        paintState.visitContentGroup(node);
    }

    /**
     * Finishes the collected path, fills it, and then strokes it so the outline lies over the
     * fill. The element's transform and clip are popped last because they must still apply while
     * drawing.
     */
    @Override
    public void endContentGroup(ContentGroup node) {
        paintState.endContentGroup(node);
        if (node.getFill() != null) {
            Paint2 paint = BrushConverter.convertBrush(node.getFill());
            try {
                graphics.fillPath(paint, paintState.getPath());
            } finally {
                if (paint != null) {
                    if (!graphics.isInBeginUpdateCall()) {
                        paint.dispose();
                    } else {
                        disposables.add(paint);
                    }
                }
            }
        }
        if (node.getStroke() != null) {
            graphics.drawPath(GeometryConverter.toPen(node.getStroke()), paintState.getPath());
        }
        endState(node);
    }

    /**
     * Path pieces are passed to paintState only; nothing is drawn until the enclosing content
     * group ends.
     */
    @Override
    public void visitSubpath(Subpath subpath) {
        paintState.visitSubpath(subpath);
    }

    @Override
    public void endSubpath(Subpath subpath) {
        paintState.endSubpath(subpath);
    }

    @Override
    public void visitNumberArray(NumberArray numberArray) {
        paintState.visitNumberArray(numberArray);
    }

    @Override
    public void visitBezierSegment(BezierSegment2 bezierSegment2) {
        paintState.visitBezierSegment(bezierSegment2);
    }

    /**
     * If drawing the buffer throws a RuntimeException, it is redrawn once from
     * BufferSink.toFallback; an exception from that second attempt propagates.
     */
    @Override
    public void visitBufferSink(BufferSink bufferSink) {
        try {
            drawRaster(bufferSink);
        } catch (RuntimeException e) {
            drawRaster(BufferSink.toFallback(bufferSink));
        }
    }

    /**
     * Loads the buffer's stream as an image and maps its bounds onto the element rectangle. It
     * applies the optional colour-key range, and it narrows the source area when the buffer has a
     * non-empty image source.
     */
    private void drawRaster(BufferSink bufferSink) {
        ImageLoadOptions imageLoadOptions = new ImageLoadOptions();
        imageLoadOptions.setFlag(true);
        Image2 loadAt = Image2.loadAt(new ImageStream(bufferSink.getStream()), 0L, imageLoadOptions);
        try {
            ImageSource source = bufferSink.getSource();
            ImageAttributes imageAttributes = new ImageAttributes();
            if (bufferSink.getColorKey() != null) {
                imageAttributes.setColorKey(GeometryConverter.toColor(bufferSink.getColorKey().getLow()), GeometryConverter.toColor(bufferSink.getColorKey().getHigh()));
            }
            RectangleF rectF = RectangleF.to_RectangleF(loadAt.getBounds());
            RectangleF rectF2 = GeometryConverter.toRectF(bufferSink.getRect());
            // Upper-left, upper-right and lower-left corners of the target, the three-point form
            // drawImage uses to place the image.
            PointF[] pointFArr = {rectF2.getLocation(), new PointF(rectF2.getX() + rectF2.getWidth(), rectF2.getY()), new PointF(rectF2.getX(), rectF2.getY() + rectF2.getHeight())};
            if (!ImageSource.isEmpty(source)) {
                rectF = GeometryConverter.toRectF(source.transformRect(RectangleConverter.fromRectF(rectF)));
            }
            graphics.drawImage(loadAt, pointFArr, rectF, 2, imageAttributes);
        } finally {
            if (!graphics.isInBeginUpdateCall()) {
                loadAt.close();
            } else {
                disposables.add(loadAt);
            }
        }
    }

    /**
     * Pushes a copy of the current transform before multiplying in the element's matrix, and
     * pushes a deep clone of the clip, or null, before narrowing it. endState checks the same
     * predicates on the same element, so the pushes and pops stay balanced.
     */
    private void beginState(FillOperation fillOperation) {
        if (ElementPredicates.hasTransform(fillOperation)) {
            Matrix2 transform = graphics.getTransform();
            transformStack.push(new Matrix2(transform.getM11(), transform.getM12(), transform.getM21(), transform.getM22(), transform.getM31(), transform.getM32()));
            Matrix2 matrix = GeometryConverter.toMatrix(fillOperation.getMatrix());
            graphics.multiplyTransform(matrix, 0);
        }
        if (ElementPredicates.hasEffect(fillOperation)) {
            clipStack.push(graphics.getClip() == null ? null : graphics.getClip().deepClone());
            CombinedPathBuilder combinedPathBuilder = new CombinedPathBuilder();
            fillOperation.getContent().accept(combinedPathBuilder);
            // The clip region is built in element coordinates, so the current transform, already
            // including this element's matrix, maps it into place.
            if (!(combinedPathBuilder.getRegion() == null || graphics.getTransform() == null)) {
                combinedPathBuilder.getRegion().transform(graphics.getTransform());
            }
            // With no clip yet the region becomes the clip; otherwise the existing clip is
            // intersected, so nested clips only shrink the drawable area.
            if (graphics.getClip() == null) {
                graphics.setClip(combinedPathBuilder.getRegion());
            } else {
                graphics.getClip().intersect(combinedPathBuilder.getRegion());
            }
        }
    }

    /**
     * Pops in the reverse order of beginState, clip first and then transform; a pushed null clip
     * restores the state of having no clip.
     */
    private void endState(FillOperation fillOperation) {
        if (ElementPredicates.hasEffect(fillOperation)) {
            graphics.setClip((Region) clipStack.pop());
        }
        if (ElementPredicates.hasTransform(fillOperation)) {
            graphics.setTransform((Matrix2) transformStack.pop());
        }
    }
}
