/*
 * Draws a tree of shape, text and image nodes onto an ImageGraphics surface by visiting it as an
 * ElementVisitor. renderNode sets up the surface, loads fonts and starts the visit. transformPoint
 * and computeScale wrap renderNode with an offset-and-scale transform. Content groups and subpaths
 * feed a PathBuilder, which is filled and stroked when the group ends. Per-node transforms and
 * clips are saved on two stacks and restored in reverse order. Paints and images created during a
 * pass stay in a list and are disposed only after endUpdate has flushed the drawing.
 */
package com.aspose.python.pdf.internal.imaging.internal.rendering2;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.fontcache.FontManager;
import com.aspose.python.pdf.internal.imaging.internal.brushes.BrushConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.render4.RectangleConverter;
import com.aspose.python.pdf.internal.imaging.internal.render6.CombinedPathBuilder;
import com.aspose.python.pdf.internal.imaging.internal.render6.PathBuilder;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.format.RenderOptions;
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
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.graphics.Figure;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.ImageAttributes;
import com.aspose.python.pdf.internal.graphics.ImageGraphics;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.Region;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.paints.SolidBrushImpl;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.figures.TextFigure;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.fileio.ImageStream;

import java.util.Iterator;

public class GraphicsNodeRenderer extends ElementVisitor
{
    /**
     * One TextFormat instance, static and so shared by every renderer, used for both filled and
     * outlined text.
     */
    private static final TextFormat sharedFormat = new TextFormat();
    private final ImageGraphics graphics;
    /**
     * Saved transforms, one entry for each node whose pushState found a transform; popState
     * restores them in last-in-first-out order.
     */
    private final GenericStack<Matrix2> transformStack;
    /**
     * Saved clips, one entry for each node with an effect; an entry may be null when no clip was
     * set before that node.
     */
    private final GenericStack<Region> clipStack;
    /**
     * Collects the geometry of the current content group from the subpath, Bezier and number-array
     * callbacks, so endContentGroup can fill and stroke it.
     */
    private final PathBuilder pathBuilder;
    /**
     * Paints and loaded images must outlive the draw calls that use them until endUpdate, so they
     * are collected here and disposed at the end of renderNode.
     */
    private final ObjectList<Disposable> disposables;

    public GraphicsNodeRenderer(ImageGraphics imageGraphics) {
        if (imageGraphics == null) {
            throw new ArgumentNullException("Specified com.aspose.imaging.Graphics instance is null.");
        }
        this.graphics = imageGraphics;
        // createOffsetTransform and pushState read the transform without a null check, so a
        // missing one is replaced by a new Matrix2 here.
        if (this.graphics.getTransform() == null) {
            this.graphics.setTransform(new Matrix2());
        }
        this.transformStack = new GenericStack<>();
        this.clipStack = new GenericStack<>();
        this.pathBuilder = new PathBuilder();
        this.disposables = new ObjectList<>();
    }

    public final void renderNode(ContainerNode containerNode) {
        if (containerNode == null) {
            throw new ArgumentNullException("Specified node is null.");
        }
        // The caller's page unit and scale are saved so they can be restored at the end. During
        // the visit, unit 3 (which convertToPixels leaves unscaled) and scale 1 are used.
        int pageUnit = this.graphics.getPageUnit();
        float pageScale = this.graphics.getPageScale();
        this.graphics.setPageUnit(3);
        this.graphics.setPageScale(1.0f);
        this.graphics.beginUpdate();
        RenderOptions renderOptions = new RenderOptions();
        try {
            // Disposing before getInstance means this pass gets a fresh font manager with freshly
            // loaded fonts, and the inner finally disposes it again afterwards.
            FontManager.disposeInstance();
            try {
                FontManager.getInstance().loadFonts(true);
                // A disabled root draws nothing, but the update and disposal steps below still
                // run.
                if (containerNode.isEnabled()) {
                    containerNode.accept(this);
                }
            } finally {
                // If the update is still open, endUpdate flushes pending drawing while the font
                // manager is still alive, and beginUpdate opens a new update so the unconditional
                // endUpdate after the try still has a matching begin.
                if (this.graphics.isInBeginUpdateCall()) {
                    this.graphics.endUpdate();
                    this.graphics.beginUpdate();
                }
                FontManager.disposeInstance();
            }
        } finally {
            renderOptions.dispose();
        }
        this.graphics.endUpdate();
        // release the paints and images kept alive while rendering
        Iterator iterator = this.disposables.iterator();
        try {
            while (iterator.hasNext()) {
                ((Disposable) iterator.next()).dispose();
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        // Clearing the list lets the renderer be reused without disposing the same objects twice.
        this.disposables.clear();
        this.graphics.setPageScale(pageScale);
        this.graphics.setPageUnit(pageUnit);
    }

    /**
     * Renders the node offset by (f, f2) and uniformly scaled by f3, then converts size from
     * pixels into the current page unit and multiplies it by f3. The caller's transform is put
     * back after rendering. Because renderNode restores the page unit first, convertFromPixels
     * works in the caller's unit; with one unit equal to 2 pixels, f3 = 2 and size (10, 6), the
     * result is (10, 6).
     */
    public final SizeF transformPoint(ContainerNode containerNode, SizeF size, float f, float f2, float f3) {
        if (containerNode == null) {
            throw new ArgumentNullException("Specified node is null.");
        } else if (f3 <= 0.0f) {
            throw new ArgumentOutOfRangeException("Specified scale is out of range.");
        } else {
            Matrix2 offsetTransform = createOffsetTransform(this.graphics, f, f2);
            offsetTransform.scale(f3, f3, 0);
            Matrix2 transform = this.graphics.getTransform();
            this.graphics.setTransform(offsetTransform);
            renderNode(containerNode);
            this.graphics.setTransform(transform);
            PointF clone = convertFromPixels(size.toPointF().Clone(), this.graphics).Clone();
            return new SizeF(clone.getX() * f3, clone.getY() * f3);
        }
    }

    /**
     * Fits the node into a box of f3 by f4 page units at offset (f, f2), keeping its aspect ratio,
     * and returns the scale used. For a box of 200 by 100 pixels and a size of 400 by 100, the
     * ratios are 0.5 and 1.0, so the node is drawn at 0.5. A zero width or height in size makes a
     * ratio infinite, and the min then picks the other ratio.
     */
    public final float computeScale(ContainerNode containerNode, SizeF size, float f, float f2, float f3, float f4) {
        if (containerNode == null) {
            throw new ArgumentNullException("Specified node is null.");
        } else if (f3 <= 0.0f) {
            throw new ArgumentOutOfRangeException(StringHelper.format("Specified width is out of range ({0}).", new Object[]{Float.valueOf(f3)}));
        } else if (f4 <= 0.0f) {
            throw new ArgumentOutOfRangeException(StringHelper.format("Specified height is out of range ({0}).", new Object[]{Float.valueOf(f4)}));
        } else {
            Matrix2 offsetTransform = createOffsetTransform(this.graphics, f, f2);
            PointF convertToPixels = convertToPixels(new PointF(f3, f4), this.graphics);
            float min = MathUtils.min(convertToPixels.getX() / size.getWidth(), convertToPixels.getY() / size.getHeight());
            offsetTransform.scale(min, min, 0);
            Matrix2 transform = this.graphics.getTransform();
            this.graphics.setTransform(offsetTransform);
            renderNode(containerNode);
            this.graphics.setTransform(transform);
            return min;
        }
    }

    @Override
    public void visitTextElement(TextElement textElement) {
        if (textElement.getFont().getSize() < 0.1f) {
            return;
        }
        pushState(textElement);
        PointF pointF = new PointF(textElement.getX(), textElement.getTop());
        // Bit 1 of the render mode selects the filled draw. A brush of type 0 is read as a
        // SolidBrush, and it is skipped when its color equals Color2.EMPTY, so a solid brush with
        // an empty color draws nothing.
        if (((textElement.getRenderMode() & 1) == 1) && textElement.getFillBrush() != null && (textElement.getFillBrush().getType() != 0 || !Color2.sameColor(Color2.fromArgb(((SolidBrush) textElement.getFillBrush()).getColor().toArgb()), Color2.EMPTY))) {
            Paint2 fillPaint = createPaint(textElement.getFillBrush());
            FontDetails fontDetails = new FontDetails(textElement.getFont().getName(), textElement.getFont().getSize(), textElement.getFont().getStyle(), 2);
            // The fill origin is shifted left by 0.168 times the font size; at size 10 that is
            // 1.68 units. The outline below uses the earlier, unshifted x because pointF is
            // changed in place here.
            pointF.setX(pointF.getX() - (textElement.getFont().getSize() * 0.168f));
            this.graphics.drawString(textElement.getText(), fontDetails, fillPaint, pointF.Clone(), sharedFormat);
            this.disposables.addItem(fillPaint);
        }
        // Bit 2 selects the outline. It needs non-null text, a paint with a visible brush (same
        // empty-color test as the fill) and an outline width above 1e-4.
        if (((textElement.getRenderMode() & 2) == 2 && textElement.getText() != null && textElement.getPaint() != null && textElement.getPaint().getBrush() != null && (textElement.getPaint().getBrush().getType() != 0 || !Color2.sameColor(Color2.fromArgb(((SolidBrush) textElement.getPaint().getBrush()).getColor().toArgb()), Color2.EMPTY))) && textElement.getOutlineWidth() > 1.0E-4f) {
            GraphicsPath graphicsPath = new GraphicsPath();
            FontDetails fontDetails2 = new FontDetails(textElement.getFont().getName(), textElement.getFont().getSize(), textElement.getFont().getStyle(), 2);
            Figure figure = new Figure();
            com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF measureString = textElement.getFont().measureString(textElement.getText());
            // The outline rectangle starts at the text origin and takes its size from the font's
            // own measureString result.
            figure.addShape(new TextFigure(textElement.getText(), new RectangleF(pointF.getX(), pointF.getY(), measureString.getWidth(), measureString.getHeight()), fontDetails2, sharedFormat));
            graphicsPath.addFigure(figure);
            this.graphics.drawPath(textElement.getPaint(), graphicsPath);
        }
        popState(textElement);
    }

    @Override
    public void visitCanvas(Canvas canvas) {
        // A canvas only scopes transform and clip; its children are drawn by the other callbacks
        // between this one and endCanvas.
        pushState(canvas);
    }

    @Override
    public void endCanvas(Canvas canvas) {
        popState(canvas);
    }

    @Override
    public void visitContentGroup(ContentGroup contentGroup) {
        // State is pushed before the path builder starts, so the group's transform and clip are
        // already in effect when endContentGroup draws.
        pushState(contentGroup);
        this.pathBuilder.visitContentGroup(contentGroup);
    }

    @Override
    public void endContentGroup(ContentGroup contentGroup) {
        // The path is finished first, and then it is filled before it is stroked, so the stroke
        // sits on top of the fill.
        this.pathBuilder.endContentGroup(contentGroup);
        if (contentGroup.getFill() != null) {
            Paint2 fillPaint = createPaint(contentGroup.getFill());
            this.graphics.fillPath(fillPaint, this.pathBuilder.getPath());
            this.disposables.addItem(fillPaint);
        }
        if (contentGroup.getStroke() != null) {
            this.graphics.drawPath(contentGroup.getStroke(), this.pathBuilder.getPath());
        }
        // popState runs after drawing, so the group's own transform and clip still apply to its
        // fill and stroke.
        popState(contentGroup);
    }

    @Override
    public void visitSubpath(Subpath subpath) {
        this.pathBuilder.visitSubpath(subpath);
    }

    @Override
    public void endSubpath(Subpath subpath) {
        this.pathBuilder.endSubpath(subpath);
    }

    @Override
    public void visitBezierSegment(BezierSegment2 bezierSegment2) {
        this.pathBuilder.visitBezierSegment(bezierSegment2);
    }

    @Override
    public void visitNumberArray(NumberArray numberArray) {
        this.pathBuilder.visitNumberArray(numberArray);
    }

    @Override
    public void visitBufferSink(BufferSink bufferSink) {
        try {
            renderImage(bufferSink);
        } catch (RuntimeException e) {
            renderImage(BufferSink.fallbackOf(bufferSink));
        }
    }

    /**
     * Builds a matrix with the current transform's linear part and its translation converted to
     * pixels, then applies a further translation of (f, f2), also converted to pixels.
     */
    private static Matrix2 createOffsetTransform(ImageGraphics imageGraphicsVar, float f, float f2) {
        Matrix2 transform = imageGraphicsVar.getTransform();
        PointF convertToPixels = convertToPixels(new PointF(transform.getM31(), transform.getM32()), imageGraphicsVar);
        float[] elements = transform.getElements();
        Matrix2 matrix2 = new Matrix2(elements[0], elements[1], elements[2], elements[3], convertToPixels.getX(), convertToPixels.getY());
        PointF convertToPixels2 = convertToPixels(new PointF(f, f2), imageGraphicsVar);
        matrix2.translate(convertToPixels2.getX(), convertToPixels2.getY(), 0);
        return matrix2;
    }

    /**
     * Changes the passed point in place for every unit except 0 and 3, then returns a new point
     * multiplied by the page scale, so callers hand in throwaway points. For unit 1, a resolution
     * of at least 300 in both axes uses a fixed 100 in place of the surface DPI. Any unit outside
     * 0 to 6 throws.
     */
    private static PointF convertToPixels(PointF pointF, ImageGraphics imageGraphicsVar) {
        switch (imageGraphicsVar.getPageUnit()) {
            case 0:
            case 3:
                break;
            case 1:
                if (imageGraphicsVar.getDpiX() >= 300.0f && imageGraphicsVar.getDpiY() >= 300.0f) {
                    pointF.setX((float) NumberUtils.scaleByDpi((double) pointF.getX(), 100.0d));
                    pointF.setY((float) NumberUtils.scaleByDpi((double) pointF.getY(), 100.0d));
                    break;
                }
                pointF.setX((float) NumberUtils.scaleByDpi((double) pointF.getX(), (double) imageGraphicsVar.getDpiX()));
                pointF.setY((float) NumberUtils.scaleByDpi((double) pointF.getY(), (double) imageGraphicsVar.getDpiY()));
                break;
            case 2:
                pointF.setX((float) NumberUtils.scaleByDpi((double) pointF.getX(), (double) imageGraphicsVar.getDpiX()));
                pointF.setY((float) NumberUtils.scaleByDpi((double) pointF.getY(), (double) imageGraphicsVar.getDpiY()));
                break;
            case 4:
                pointF.setX((float) NumberUtils.fromPoints((double) pointF.getX()));
                pointF.setY((float) NumberUtils.fromPoints((double) pointF.getY()));
                break;
            case 5:
                pointF.setX((float) NumberUtils.scaleByDpi((double) pointF.getX(), 300.0d));
                pointF.setY((float) NumberUtils.scaleByDpi((double) pointF.getY(), 300.0d));
                break;
            case 6:
                pointF.setX((float) NumberUtils.fromMillimeters((double) pointF.getX()));
                pointF.setY((float) NumberUtils.fromMillimeters((double) pointF.getY()));
                break;
            default:
                throw new InvalidOperationException("Unknown graphics unit.");
        }
        return new PointF(pointF.getX() * imageGraphicsVar.getPageScale(), pointF.getY() * imageGraphicsVar.getPageScale());
    }

    /**
     * Divides by the pixel size of one unit (1, 1) in each axis. If one unit is 2 pixels at scale
     * 1, (10, 6) becomes (5, 3).
     */
    private static PointF convertFromPixels(PointF pointF, ImageGraphics imageGraphicsVar) {
        PointF convertToPixels = convertToPixels(new PointF(1.0f, 1.0f), imageGraphicsVar);
        return new PointF(pointF.getX() / convertToPixels.getX(), pointF.getY() / convertToPixels.getY());
    }

    /**
     * The transform is saved before the clip and popState restores them in reverse order. The
     * stacks stay balanced only if both predicates give the same answer for a node at push and at
     * pop.
     */
    private void pushState(FillOperation fillOperation) {
        if (ElementPredicates.hasTransform(fillOperation)) {
            Matrix2 transform = this.graphics.getTransform();
            // A fresh Matrix2 is built from the six components, so later calls to
            // multiplyTransform do not change the saved copy through a shared reference.
            this.transformStack.push(new Matrix2(transform.getM11(), transform.getM12(), transform.getM21(), transform.getM22(), transform.getM31(), transform.getM32()));
            this.graphics.multiplyTransform(fillOperation.getMatrix(), 0);
        }
        if (ElementPredicates.hasEffect(fillOperation)) {
            // The previous clip is deep-cloned because the intersect below changes the current
            // clip in place.
            this.clipStack.push(this.graphics.getClip() == null ? null : this.graphics.getClip().deepClone());
            CombinedPathBuilder combinedPathBuilder = new CombinedPathBuilder();
            // The clip region is built by running a separate CombinedPathBuilder over the node's
            // content, not the renderer itself, so nothing is drawn while doing it.
            fillOperation.getContent().accept(combinedPathBuilder);
            if (this.graphics.getClip() == null) {
                this.graphics.setClip(combinedPathBuilder.getRegion());
            } else {
                this.graphics.getClip().intersect(combinedPathBuilder.getRegion());
            }
        }
    }

    private void popState(FillOperation fillOperation) {
        if (ElementPredicates.hasEffect(fillOperation)) {
            this.graphics.setClip(this.clipStack.pop());
        }
        if (ElementPredicates.hasTransform(fillOperation)) {
            this.graphics.setTransform(this.transformStack.pop());
        }
    }

    /**
     * Decodes the sink's bytes into an image and draws it into the sink's bounds. An optional
     * color key sets a low-to-high transparent range through ImageAttributes.
     */
    private void renderImage(BufferSink bufferSink) {
        ImageLoadOptions imageLoadOptions = new ImageLoadOptions();
        imageLoadOptions.setFlag(true);
        imageLoadOptions.setBufferSizeHint(this.graphics.getImage().getBufferSizeHint());
        Image2 loadAt = Image2.loadAt(new ImageStream(bufferSink.getData()), 0L, imageLoadOptions);
        ImageSource source = bufferSink.getSource();
        ImageAttributes imageAttributes = null;
        if (bufferSink.getColorKey() != null) {
            imageAttributes = new ImageAttributes();
            imageAttributes.setColorKey(bufferSink.getColorKey().getLow(), bufferSink.getColorKey().getHigh());
        }
        RectangleF to_RectangleF = RectangleF.to_RectangleF(loadAt.getBounds());
        RectangleF convert = bufferSink.getBounds();
        // The three points are the upper-left, upper-right and lower-left corners of the bounds,
        // which is the parallelogram form drawImage takes for a destination.
        PointF[] pointFArr = {new PointF(convert.getX(), convert.getY()), new PointF(convert.getX() + convert.getWidth(), convert.getY()), new PointF(convert.getX(), convert.getY() + convert.getHeight())};
        // When the sink has a non-empty source, the source's transform of the full image rectangle
        // is copied into to_RectangleF, so that result is passed to drawImage as the source
        // rectangle; otherwise the whole image is used.
        if (!ImageSource.isEmpty(source)) {
            source.transform(to_RectangleF).copyTo(to_RectangleF);
        }
        this.graphics.drawImage(loadAt, pointFArr, to_RectangleF, 2, imageAttributes);
        // The image is not disposed here, because drawImage may still use it until endUpdate in
        // renderNode.
        this.disposables.addItem(loadAt);
    }

    /**
     * Converts a Brush2 to a Paint2 for the fill calls. The caller must add the result to
     * disposables.
     */
    private static Paint2 createPaint(Brush2 brush2) {
        Paint2 convertBrush = BrushConverter.convertBrush(brush2);
        // For a solid brush, its own color replaces the color set by the converter.
        if (TypeChecks.isOfType(brush2, SolidBrush.class)) {
            ((SolidBrushImpl) convertBrush).setColor(Color2.fromArgb(((SolidBrush) brush2).getColor().toArgb()));
        }
        return convertBrush;
    }
}
