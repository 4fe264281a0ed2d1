/*
 * Draws a tree of PDF elements onto a Graphics2 target by acting as an ElementVisitor: renderNode
 * sets up the target and a scratch BitmapSurface, and then lets the element call back into the
 * visit, begin and end methods. Path geometry is not drawn as it arrives. It is collected in a
 * PathRenderer and filled or stroked when its group ends, while text and images are drawn at once.
 * Nodes that carry a transform or clip change the target's state on entry and put it back on exit
 * through two stacks, so nested nodes unwind in reverse order. renderToSize and renderScaledToFit
 * wrap renderNode in a placement transform built from an offset and a scale.
 */
package com.aspose.python.pdf.internal.render;

import com.aspose.python.pdf.internal.bitmap.MatrixFormatter;
import com.aspose.python.pdf.internal.bitmap.PenConverter;
import com.aspose.python.pdf.internal.bitmap.ShapeConverter;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging3.CropBox;
import com.aspose.python.pdf.internal.curves.CurveShape;
import com.aspose.python.pdf.internal.curves.CustomDrawData;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementVisitor;
import com.aspose.python.pdf.internal.curves.GlyphsText;
import com.aspose.python.pdf.internal.foundation.rendering.GroupNode;
import com.aspose.python.pdf.internal.curves.ImageAnnotation;
import com.aspose.python.pdf.internal.curves.PathNode;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.curves.PolylineNode;
import com.aspose.python.pdf.internal.curves.StateFlags;
import com.aspose.python.pdf.internal.curves.StateNode;
import com.aspose.python.pdf.internal.drawing2.ClipRegion;
import com.aspose.python.pdf.internal.drawing2.FormatOptions;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.drawing2.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging4.ImageData;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.ms.System.CharacterException;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.units.UnitConverter;
import com.aspose.python.pdf.internal.util.Ref;

public class DocumentRenderer extends ElementVisitor
{
    /**
     * Shared by every instance: a copy of the default options with bit 0x800 added, passed to both
     * drawText and appendText so that filled and outlined text use the same options.
     */
    private static final FormatOptions renderOptions;
    /**
     * Collects the geometry of the current group between beginGroup and endGroup; its context is
     * the path that endGroup fills and strokes.
     */
    private final PathRenderer pathRenderer = new PathRenderer();
    /**
     * Saved matrices, one per entered node whose flags include a transform, popped by
     * restoreStateChanges to put the earlier matrix back.
     */
    private final GenericStack<Matrix2> pathPoints = new GenericStack<Matrix2>();
    /**
     * Saved clip snapshots, one per entered node with a clip flag, popped the same way.
     */
    private final GenericStack<ClipRegion> groupStates = new GenericStack<ClipRegion>();
    /**
     * Set by renderNode before visiting, and the callbacks rely on both; canvas is disposed when
     * renderNode returns, so the callbacks only work while renderNode runs.
     */
    private Graphics2 graphics;
    private com.aspose.python.pdf.internal.bitmap.BitmapSurface canvas;

    static
    {
        renderOptions = new FormatOptions(FormatOptions.createDefault());
        renderOptions.setFlags(renderOptions.getFlags() | 0x800);
    }

    /**
     * Builds a matrix that keeps the linear part (elements 0 to 3) of the target's current matrix
     * and replaces its translation with that translation passed through convertUnits. It then
     * translates by the converted (x, y) offset.
     */
    private static Matrix2 computeOffsetTransform(Graphics2 graphics, float x, float y)
    {
        Matrix2 pageTransform = graphics.getFont();
        PointF pageOrigin = DocumentRenderer.convertUnits(new PointF(pageTransform.getTranslateX(), pageTransform.getTranslateY()), graphics).copy();
        float[] elements = pageTransform.getMatrixValues();
        Matrix2 result = new Matrix2(elements[0], elements[1], elements[2], elements[3], pageOrigin.getX(), pageOrigin.getY());
        PointF elementOffset = DocumentRenderer.convertUnits(new PointF(x, y), graphics).copy();
        result.translate(elementOffset.getX(), elementOffset.getY(), 0);
        return result;
    }

    /**
     * Converts a point by the unit code read from getLineJoin, then multiplies both axes by
     * getFlatness. For example, codes 0 and 3 leave the point as it is, so with flatness 2 the
     * point (10, 20) becomes (20, 40). Other codes change the argument in place, which is why
     * callers pass a new PointF.
     */
    private static PointF convertUnits(PointF point, Graphics2 graphics)
    {
        switch (graphics.getLineJoin())
        {
            case 0:
            case 3:
            {
                break;
            }
            case 1:
            {
                // Code 1 uses lineWidth and miterLimit as separate x and y resolutions, except
                // when both are at least 300; then a fixed 100 is used for both axes.
                if (graphics.getLineWidth() >= 300.0f && graphics.getMiterLimit() >= 300.0f)
                {
                    point.setX((float)UnitConverter.pixelsToPointsAtDpi(point.getX(), 100.0));
                    point.setY((float)UnitConverter.pixelsToPointsAtDpi(point.getY(), 100.0));
                    break;
                }
                point.setX((float)UnitConverter.pixelsToPointsAtDpi(point.getX(), graphics.getLineWidth()));
                point.setY((float)UnitConverter.pixelsToPointsAtDpi(point.getY(), graphics.getMiterLimit()));
                break;
            }
            case 2:
            {
                point.setX((float)UnitConverter.pixelsToPointsAtDpi(point.getX(), graphics.getLineWidth()));
                point.setY((float)UnitConverter.pixelsToPointsAtDpi(point.getY(), graphics.getMiterLimit()));
                break;
            }
            case 4:
            {
                point.setX((float)UnitConverter.inchesToPoints(point.getX()));
                point.setY((float)UnitConverter.inchesToPoints(point.getY()));
                break;
            }
            case 5:
            {
                point.setX((float)UnitConverter.pixelsToPointsAtDpi(point.getX(), 300.0));
                point.setY((float)UnitConverter.pixelsToPointsAtDpi(point.getY(), 300.0));
                break;
            }
            case 6:
            {
                point.setX((float)UnitConverter.millimetresToPoints(point.getX()));
                point.setY((float)UnitConverter.millimetresToPoints(point.getY()));
                break;
            }
            // Any code outside 0 to 6 throws.
            default:
            {
                throw new CharacterException("Unknown graphics unit.");
            }
        }
        return new PointF(point.getX() * graphics.getFlatness(), point.getY() * graphics.getFlatness());
    }

    /**
     * Undoes convertUnits by dividing each axis by the converted (1, 1). If (1, 1) converts to
     * (0.75, 0.75), the point (150, 75) becomes (200, 100).
     */
    private static PointF convertFromPixels(PointF point, Graphics2 graphics)
    {
        PointF zeroOffset = DocumentRenderer.convertUnits(new PointF(1.0f, 1.0f), graphics).copy();
        return new PointF(point.getX() / zeroOffset.getX(), point.getY() / zeroOffset.getY());
    }

    /**
     * Checks both arguments for null. It saves the line-join and flatness values, then sets
     * interpolation to 3 and line width to 1 for the visit. Afterwards it writes the saved
     * line-join value into interpolation and the saved flatness into line width.
     */
    public void renderNode(PdfElement element, Graphics2 graphics)
    {
        if (element == null)
        {
            throw new ArgumentNullException("node");
        }
        if (graphics == null)
        {
            throw new ArgumentNullException("graphics");
        }
        int currentJoin = graphics.getLineJoin();
        graphics.setInterpolation(3);
        float width = graphics.getFlatness();
        graphics.setLineWidth(1.0f);
        this.graphics = graphics;
        // A fresh surface for each call, used by visitGlyphs to create text layouts and disposed
        // in the finally block even when the visit throws.
        this.canvas = new com.aspose.python.pdf.internal.bitmap.BitmapSurface();
        Disposable surface2 = this.canvas;
        try
        {
            element.accept(this);
        }
        finally
        {
            if (surface2 != null) surface2.dispose();
        }
        // These two writes sit outside the finally, so they run only when the visit completes
        // without an exception.
        graphics.setLineWidth(width);
        graphics.setInterpolation(currentJoin);
    }

    /**
     * Places the element at (shiftX, shiftY) with a uniform scale, renders it, puts the previous
     * matrix back, and returns the scaled size. Example: if original converts from pixels to (200,
     * 100) and scaleFactor is 0.5, the result is (100, 50).
     */
    public SizeF renderToSize(PdfElement aps2, SizeF original, Graphics2 graphics, float shiftX, float shiftY, float scaleFactor)
    {
        if (aps2 == null)
        {
            throw new ArgumentNullException("aps");
        }
        if (graphics == null)
        {
            throw new ArgumentNullException("graphics");
        }
        if (scaleFactor <= 0.0f)
        {
            throw new ArgumentOutOfRangeException("scale");
        }
        Matrix2 onPageTransformation = DocumentRenderer.computeOffsetTransform(graphics, shiftX, shiftY);
        onPageTransformation.scale(scaleFactor, scaleFactor, 0);
        Matrix2 transform = graphics.getFont();
        graphics.setTransform(onPageTransformation);
        this.renderNode(aps2, graphics);
        graphics.setTransform(transform);
        // convertFromPixels reads only the unit code, resolutions and flatness, so restoring the
        // matrix first does not change this size.
        PointF elementSize = DocumentRenderer.convertFromPixels(original.toPoint().copy(), graphics).copy();
        return new SizeF(elementSize.getX() * scaleFactor, elementSize.getY() * scaleFactor);
    }

    /**
     * Fits the element into fitWidth by fitHeight at the given offset, keeps its aspect ratio, and
     * returns the scale used. Example: with unit code 0 and flatness 1 the fit box (300, 200) is
     * unchanged, so for a 600 by 200 element the scale is min(0.5, 1.0) = 0.5.
     */
    public float renderScaledToFit(PdfElement aps2, SizeF size, Graphics2 graphics, float offsetX, float offsetY, float fitWidth, float fitHeight)
    {
        float scaleFactor;
        if (aps2 == null)
        {
            throw new ArgumentNullException("aps");
        }
        if (graphics == null)
        {
            throw new ArgumentNullException("graphics");
        }
        if (fitWidth <= 0.0f)
        {
            throw new ArgumentOutOfRangeException("width");
        }
        if (fitHeight <= 0.0f)
        {
            throw new ArgumentOutOfRangeException("height");
        }
        Matrix2 transform = DocumentRenderer.computeOffsetTransform(graphics, offsetX, offsetY);
        PointF fitSize = DocumentRenderer.convertUnits(new PointF(fitWidth, fitHeight), graphics).copy();
        // size is not checked; its width and height are the divisors here.
        scaleFactor = MathHelper.min(fitSize.getX() / size.getWidth(), fitSize.getY() / size.getHeight());
        transform.scale(scaleFactor, scaleFactor, 0);
        Matrix2 bitmapTransform = graphics.getFont();
        graphics.setTransform(transform);
        this.renderNode(aps2, graphics);
        graphics.setTransform(bitmapTransform);
        return scaleFactor;
    }

    /**
     * Draws one text run, first filled with its brush and then outlined with its pen, each only
     * when its paint would show, all under the node's transform and clip.
     */
    @Override
    public void visitGlyphs(GlyphsText data)
    {
        // Runs with a font size below 0.1 return before any state is applied, so nothing needs
        // restoring.
        if (data.getFont().getSize() < 0.1f)
        {
            return;
        }
        this.applyStateChanges(data);
        PointF location = new PointF(data.getX(), data.getY());
        // A brush of type 0 is cast to SolidBrush and drawn only when its colour is not
        // transparent; any other brush type is always drawn.
        if (data.getBrush() != null && (data.getBrush().getType() != 0 || Color2.isNotEqual(((SolidBrush)data.getBrush()).getColor(), Color2.TRANSPARENT)))
        {
            // The brush and the text layout are each disposed in their own finally block, inner
            // first.
            com.aspose.python.pdf.internal.drawing2.BasePaint brush2 = ShapeConverter.toBrush(data.getBrush());
            try
            {
                com.aspose.python.pdf.internal.drawing2.Dimensions font2 = com.aspose.python.pdf.internal.bitmap.TextLayoutFactory.create(data.getFont(), this.canvas);
                try
                {
                    this.graphics.drawText(data.getText(), font2, brush2, location.copy(), renderOptions);
                }
                finally
                {
                    if(font2 != null)
                        font2.dispose();
                }
            }
            finally
            {
                if (brush2 != null) brush2.dispose();
            }
        }
        if (data.getPen() != null && data.getPen().getBrush() != null && (data.getPen().getBrush().getType() != 0 || Color2.isNotEqual(((SolidBrush)data.getPen().getBrush()).getColor(), Color2.TRANSPARENT)))
        {
            // The outline is built as a path from the layout's pixels and stride and then stroked;
            // the layout is disposed as soon as the path is built.
            GraphicsPath path = new GraphicsPath();
            com.aspose.python.pdf.internal.drawing2.Dimensions dimensions2 = com.aspose.python.pdf.internal.bitmap.TextLayoutFactory.create(data.getFont(), this.canvas);
            try
            {
                path.appendText(data.getText(), dimensions2.getPixels(), dimensions2.getStride(), data.getFont().getSize(), location.copy(), renderOptions);
            }
            finally
            {
                if (dimensions2 != null) dimensions2.dispose();
            }
            Pen pen = PenConverter.toPen(data.getPen());
            try
            {
                this.graphics.drawPath(pen, path);
            }
            finally
            {
                if (pen != null) pen.dispose();
            }
        }
        // Not inside a finally, so an exception while drawing leaves this node's transform and
        // clip on the stacks.
        this.restoreStateChanges(data);
    }

    /**
     * Only applies state; whatever is drawn before endCustomDraw uses this node's transform and
     * clip.
     */
    @Override
    public void visitCustomDraw(CustomDrawData data)
    {
        this.applyStateChanges(data);
    }

    @Override
    public void endCustomDraw(CustomDrawData data)
    {
        this.restoreStateChanges(data);
    }

    /**
     * State is applied before the path starts, so the group's transform and clip are in force when
     * endGroup fills and strokes.
     */
    @Override
    public void beginGroup(GroupNode data)
    {
        this.applyStateChanges(data);
        this.pathRenderer.beginGroup(data);
    }

    /**
     * Fills before stroking so the outline lies on top of the fill; state is restored only after
     * both, so they still use the group's transform and clip.
     */
    @Override
    public void endGroup(GroupNode data)
    {
        this.pathRenderer.endGroup(data);
        if (data.getFill() != null)
        {
            com.aspose.python.pdf.internal.drawing2.BasePaint brush = ShapeConverter.toBrush(data.getFill());
            try
            {
                this.graphics.fillPath(brush, this.pathRenderer.getContext());
            }
            finally
            {
                if (brush != null) brush.dispose();
            }
        }
        if (data.getStroke() != null)
        {
            Pen pen = PenConverter.toPen(data.getStroke());
            try
            {
                this.graphics.drawPath(pen, this.pathRenderer.getContext());
            }
            finally
            {
                if (pen != null) pen.dispose();
            }
        }
        this.restoreStateChanges(data);
    }

    /**
     * The path, polyline and curve callbacks only add geometry to the PathRenderer's current path;
     * none of it reaches the target until endGroup.
     */
    @Override
    public void beginPath(PathNode data)
    {
        this.pathRenderer.beginPath(data);
    }

    @Override
    public void endPath(PathNode data)
    {
        this.pathRenderer.endPath(data);
    }

    @Override
    public void drawPolyline(PolylineNode data)
    {
        this.pathRenderer.drawPolyline(data);
    }

    @Override
    public void drawCurve(CurveShape data)
    {
        this.pathRenderer.drawCurve(data);
    }

    /**
     * Any RuntimeException from decoding or drawing is caught, so one bad image does not stop the
     * rest of the tree.
     */
    @Override
    public void visitImage(ImageAnnotation data)
    {
        try
        {
            this.renderImage(data);
        }
        catch (RuntimeException runtimeException)
        {
            // an image that fails to render is skipped
        }
    }

    /**
     * Decodes the element's bytes into a raster image and maps its source rectangle onto the
     * parallelogram given by three corners of the normalized area: top-left, top-right and
     * bottom-left.
     */
    private void renderImage(ImageAnnotation data)
    {
        RasterImage image2 = RasterImage.fromStream(new MemoryStream(data.getData()));
        try
        {
            CropBox crop = data.getCropBox();
            ImageData decode = null;
            // A decode range is built only when the element has one; otherwise drawImage receives
            // null.
            if (data.getRange() != null)
            {
                decode = new ImageData();
                decode.setRange(data.getRange().getFirst().getPoint().toFloat(), data.getRange().getSecond().getPoint().toFloat());
            }
            // getFrameBounds reports its unit through the Ref, which starts at 2, and that unit is
            // what drawImage receives.
            Ref<Integer> unitRef = new Ref<Integer>(2);
            RectangleF targetRect = image2.getFrameBounds(unitRef).normalized();
            int unit = unitRef.value;
            RectangleF box = data.getArea().normalized();
            PointF[] destPoints = new PointF[]{box.getLocation(), new PointF(box.getX() + box.getWidth(), box.getY()), new PointF(box.getX(), box.getY() + box.getHeight())};
            // An empty crop box leaves the full frame bounds as the source rectangle.
            if (!CropBox.isEmpty(crop))
            {
                crop.select(targetRect.normalized()).setBounds(targetRect);
            }
            this.graphics.drawImage(image2, destPoints, targetRect.normalized(), unit, decode);
        }
        finally
        {
            if (image2 != null) image2.dispose();
        }
    }

    /**
     * Pushes a copy of the current matrix and multiplies the node's transform into the target. It
     * then pushes a clip snapshot and applies a clip built by running the node's clip element
     * through a GroupRenderer. Each call must be matched by restoreStateChanges on the same node,
     * or the two stacks fall out of step.
     */
    private void applyStateChanges(StateNode node)
    {
        if (StateFlags.hasTransform(node))
        {
            this.pathPoints.push(this.graphics.getFont().copy());
            Matrix2 matrix = MatrixFormatter.toMatrixRecord(node.getTransform());
            try
            {
                this.graphics.multiplyTransform(matrix, 0);
            }
            finally
            {
                if (matrix != null) matrix.dispose();
            }
        }
        if (StateFlags.hasClip(node))
        {
            this.groupStates.push(this.graphics.getClipSnapshot().copy());
            GroupRenderer clipRenderer = new GroupRenderer();
            node.getClip().accept(clipRenderer);
            this.graphics.applyClip(clipRenderer.getState(), 1);
        }
    }

    /**
     * Pops in the reverse order of applyStateChanges, clip first and transform second, so nested
     * nodes unwind last-in first-out.
     */
    private void restoreStateChanges(StateNode node)
    {
        if (StateFlags.hasClip(node))
        {
            this.graphics.restoreClip(this.groupStates.pop());
        }
        if (StateFlags.hasTransform(node))
        {
            this.graphics.setTransform(this.pathPoints.pop());
        }
    }
}
