package com.aspose.python.pdf.internal.drawing2;
import com.aspose.python.pdf.internal.imaging.internal.p660.ColorUtils;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.CharacterRange;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.SizeF;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.brushes.Color2;

import com.aspose.python.pdf.internal.gradient.PathData;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.gradient.LineEnds;
import com.aspose.python.pdf.internal.gradient.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.gradient.PatternPaint;
import com.aspose.python.pdf.internal.gradient.Shape2;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.paths.PathInfo;
import com.aspose.python.pdf.internal.imaging.internal.geometry.MatrixHelper;
import com.aspose.python.pdf.internal.paths.ShapeUtil;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;
import com.aspose.python.pdf.internal.drawing2.Icon;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtils;
import com.aspose.python.pdf.internal.imaging.internal.imagedata.ImageAttributes;
import com.aspose.python.pdf.internal.imaging4.ImageData2;
import com.aspose.python.pdf.internal.imaging4.MetafileImage;
import com.aspose.python.barcode.internal.exif.RenderState;
import com.aspose.python.barcode.internal.metafile.EmfRecord;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.ms.System.DeviceContext;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import java.awt.geom.Ellipse2D;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.units.UnitConverter;
import com.aspose.python.pdf.internal.graphics.ColorMatrix;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import java.awt.image.BufferedImage;
import com.aspose.python.pdf.internal.diagnostics.AssertHelper;
import java.awt.geom.Line2D;
import java.util.Arrays;
import com.aspose.python.pdf.internal.effects.ImageEffect;
import java.awt.FontMetrics;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.aspose.python.pdf.internal.drawing2d.GraphicsContainer;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.text.TextRun;
import java.awt.font.TextLayout;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import java.awt.Font;
import java.awt.font.LineMetrics;
import java.awt.AlphaComposite;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.image.AffineTransformOp;
import com.aspose.python.pdf.internal.hashtable.ResettableIterator;

/**
 * Graphics context that draws strokes, shapes and images onto a raster image.
 */
class TextRenderer extends Graphics2 {

    Graphics2D graphics;

    private int renderIntent = 0;

    private Integer defaultSpacing = 3;
    private Integer hintLevel = 3;

    private Integer alphaInterpolation = 0;

    private int defaultTabSize = 4;

    private int alignment;

    RasterImage image;

    private Matrix2 matrix;

    private int quality = 1;

    private float scale = 1.0f;

    private GraphicsState clipState;

    Rectangle bounds;

    private Point2 offset = new Point2(0, 0);

    private PathData clipCallback = null;

    static int maxDimension = 999999;

    /**
     * Creates a graphics object that renders into the specified image.
     *
     * @param image The image to render visuals into.
     */
    public TextRenderer(RasterImage image) {
        if (image == null) {
            throw new com.aspose.python.pdf.internal.ms.System.ArgumentNullException2("Value of 'image' cannot be null");
        }

        // Indexed formats are rejected because drawing goes through the Graphics2D of the current
        // frame's buffered image.
        if (RasterImage.isReadOnly(image.getPixelFormat())) {
            throw new RuntimeException("Cannot create graphic object from indexed image format");
        }

        this.graphics = (Graphics2D) ((BufferedImage) image.getCurrentFrame().getImage()).getGraphics();
        this.image = image;
        this.setMatrix(new Matrix2());

        this.getGraphics2D().setRenderingHint(
            RenderingHints.KEY_COLOR_RENDERING,
            RenderingHints.VALUE_COLOR_RENDER_QUALITY);

        this.setAntiAlias(3);

        this.setLineJoin(0);

        this.bounds = new Rectangle(this.image.getWidth10(), this.image.getHeight9());
        // GraphicsState receives this renderer, so it is created last, after graphics, matrix and
        // bounds are set.
        this.clipState = new GraphicsState(this);
    }

    private Matrix2 getMatrix() {
        return this.matrix;
    }

    private void setMatrix(Matrix2 matrix) {
        this.matrix = matrix;
    }

    private float toDeviceLength(AffineTransform transform, float length) {
        double deviceScale;

        if ((transform.getType() & (AffineTransform.TYPE_GENERAL_SCALE | AffineTransform.TYPE_GENERAL_TRANSFORM)) != 0) {
            // For a general scale or transform, the square root of the determinant's absolute
            // value stands in for the scale. Scaling x by 2 and y by 3 gives sqrt(6), about 2.449,
            // so a length of 1 becomes about 0.408.
            deviceScale = Math.sqrt(Math.abs(transform.getDeterminant()));
        } else {
            double scaleX = transform.getScaleX();
            double shearX = transform.getShearX();
            double shearY = transform.getShearY();
            double scaleY = transform.getScaleY();
            double a = scaleX * scaleX + shearY * shearY;
            double b = 2.0 * (scaleX * shearX + shearY * scaleY);
            double c = shearX * shearX + scaleY * scaleY;
            // Largest singular value of the linear part of the transform
            deviceScale = Math.sqrt((a + c + Math.sqrt(b * b + (a - c) * (a - c))) / 2.0);
        }
        return (float) (length / deviceScale);
    }

    @Override
    public Graphics2D getGraphics2D() {
        return this.graphics;
    }

    private void drawShape(Pen pen, Shape shape) {
        if (pen != null) {
            LineEnds[] caps = pen.getCustomCaps();
            // A pen with a custom start or end cap is routed through strokePath as a GraphicsPath.
            // A null pen goes straight to drawStrokedShape without a clip.
            if (caps[0] != null || caps[1] != null) {
                strokePath(pen, ShapeUtil.toGraphicsPath(shape));
                return;
            }
        }
        drawStrokedShape(pen, shape, null, false);
    }

    private void drawClippedShape(Pen pen, Shape shape, Shape clip) {
        drawStrokedShape(pen, shape, clip, false);
    }

    private void adjustStrokeWidth(Pen pen, AffineTransform graphicsTransform, AffineTransform transform) {
        float realWidth;
        int integer;
        float fractional;
        if (!pen.modifiable) {
            return;
        }
        if (!pen.getTransform().isIdentity()) {
            // The transform is cloned before each preConcatenate so the caller's transform is not
            // mutated. The pen transform is applied first and the graphics transform after it.
            transform = (AffineTransform) transform.clone();
            transform.preConcatenate(pen.getTransform().toAffine());
        }
        if (!graphicsTransform.isIdentity()) {
            transform = (AffineTransform) transform.clone();
            transform.preConcatenate(graphicsTransform);
        }
        realWidth = toDeviceLength(transform, 1.0f);

        // Round the device width down to a whole or half unit
        integer = (int) realWidth;
        // Worked example: 0.7 becomes 0.5, 1.3 becomes 1.0, and 0.3 becomes 0. A result of 0 never
        // exceeds a positive pen width, so such a pen is left as is.
        fractional = realWidth - integer < 0.5 ? integer : integer + 0.5f;

        // This only ever widens the pen, never narrows it. The caller restores the original width
        // in its finally block.
        if (fractional > pen.getWidth()) {
            pen.setWidth(fractional);
        }
    }

    private void renderStrokedShape(Pen pen, Shape presentation, Shape clip, boolean useBrushBounds) {
        float origWidth;
        Matrix2 origTransform;
        Stroke origStroke;
        AffineTransform clippedTransform,
            transform;
        int strokeType;
        Shape presentation2,
            transformedShape,
            resultShape;
        int drawFlag;

        // Get current data
        origWidth = pen.getWidth();
        origTransform = pen.getTransform();
        origStroke = this.getGraphics2D().getStroke();
        transform = this.getGraphics2D().getTransform();

        boolean patternPaint = pen.getBrush() instanceof PatternPaint;

        // This runs before the normal stroking, not instead of it.
        if (patternPaint) {
            renderMaskedShape(pen, ShapeUtil.toGraphicsPath((presentation != null && useBrushBounds) ? presentation : clip));
        }

        try {
            // Calculate transform for the device space
            clippedTransform = getDeviceTransform();

            presentation2 = ShapeUtil.toShape((presentation != null && useBrushBounds) ? presentation : clip);
            resultShape = ShapeUtil.toShape(clip);
            PathInfo clippedPathInfo = (PathInfo) ShapeUtil.toPathInfo(presentation2).deepClone();
            // This is a separate deep copy because clippedPathInfo is transformed in place below.
            // clipTexturePaint needs the untransformed outline.
            Shape clippedPartPresentation = ShapeUtil.toShape((PathInfo) clippedPathInfo.deepClone());
            // A texture brush at exactly width 1 keeps the path in user space. The thin-line
            // branch then sets the device transform on the graphics instead, so the transform is
            // never applied twice.
            if (!(pen.getBrush() instanceof TextureBrush) || pen.getWidth() != 1.0f) {
                clippedPathInfo.transform(clippedTransform);
            }
            transformedShape = ShapeUtil.toShape(clippedPathInfo);

            drawFlag = 1;

            // The thin-line shortcut applies only to pens with no custom caps, an identity
            // transform and dash style 0. It strokes a 10-unit horizontal segment with plain caps
            // and measures its height in device space.
            if (pen.getCustomCaps()[0] == null &&
                pen.getCustomCaps()[1] == null &&
                pen.getTransform().isIdentity() &&
                pen.getDashStyle() == 0) {
                Pen penWithoutCaps = pen.cloneWithoutCaps();
                penWithoutCaps.setStartCap(0);
                penWithoutCaps.setEndCap(0);
                PathInfo info = (PathInfo) ShapeUtil.toPathInfo(penWithoutCaps.createStroke(null, 0, null)
                    .createStrokedShape(ShapeUtil.toShape(new GraphicsPath(
                    new PointF[]
                {
                new PointF(0.0f, 0.0f),
                new PointF(10.0f, 0.0f)
                },
                new byte[]
                {
                0,
                1
                })))).deepClone();
                info.transform(clippedTransform);
                Shape bigShape = ShapeUtil.toShape(info);
                float height = (float) bigShape.getBounds2D().getHeight();
                float width = (float) bigShape.getBounds2D().getWidth();
                float[] scales = MatrixHelper.getScaleFactors(getFont());
                float scaleH = penWithoutCaps.getWidth() / scales[0];
                float scaleV = penWithoutCaps.getWidth() / scales[1];

                boolean smallLine = height < 1.5f || width < 1.5f;
                boolean lowWidth = height <= 1.0f || width <= 1.0f;
                boolean hasSmallScale = scaleV <= 1.0001f || scaleH <= 1.0001f;
                hasSmallScale = hasSmallScale &&
                    (ColorUtils.compare(scales[0], 1.0) == 0 ||
                        ColorUtils.compare(scales[1], 1.0) == 0);
                hasSmallScale = hasSmallScale &&
                    penWithoutCaps.getWidth() <= 1.0f &&
                    ColorUtils.isIdentity(getLineJoin()) &&
                    ColorUtils.compare(getFlatness(), 1.0) == 0;
                // The line counts as thin when its device height is at most 1, or is below 1.5 and
                // larger than the pen width, or the small-scale test holds. It is then drawn as an
                // outline with the stroke currently set on the graphics, and the normal stroking
                // path is skipped.
                if ((penWithoutCaps.getWidth() < height && height < 1.5f) ||
                    height <= 1.0f || hasSmallScale) {
                    drawFlag = 0;

                    // A pattern brush has already been painted by renderMaskedShape, so nothing
                    // more is drawn for it here.
                    if (!patternPaint) {
                        Paint paint = penWithoutCaps.getBrush().createPaint();
                        if (pen.getBrush() instanceof TextureBrush && pen.getWidth() == 1.0f) {
                            getGraphics2D().setTransform(clippedTransform);
                        }
                        getGraphics2D().setPaint(paint);

                        getGraphics2D().draw(transformedShape);
                    }
                }
            }

            if (drawFlag != 0) {
                // The width must be adjusted before createStroke, or the new stroke would use the
                // unadjusted width.
                adjustStrokeWidth(pen, transform, clippedTransform);
                // This may multiply the brush matrix into the pen transform, which is why the
                // finally block restores the pen transform.
                strokeType = applyStrokeType(pen);
                Stroke stroke = pen.createStroke(null, 0, this);
                getGraphics2D().setStroke(stroke);

                BasePaint brush = pen.getBrush();
                Ref<Shape> shapeRef = new Ref<>(presentation2);

                // transformForPattern handles Shape2 and LinearGradientBrush, and
                // transformBrushShape handles TextureBrush. Any other brush uses only the device
                // transform.
                if (!transformForPattern(brush, shapeRef, clippedTransform, strokeType) &&
                    !transformBrushShape(brush, shapeRef, clippedTransform, strokeType)) {
                    getGraphics2D().transform(clippedTransform);
                }
                Shape strokedShape = shapeRef.value;

                Paint paint = brush.createPaint();
                getGraphics2D().setPaint(paint);

                // clipTexturePaint narrows the clip, so the previous clip is saved here and
                // restored even if drawing throws.
                Shape clipShape = getGraphics2D().getClip();
                try {
                    clipTexturePaint(pen, brush, paint, stroke, clippedPartPresentation, clippedTransform);

                    if (isSimplePath(strokedShape)) {
                        getGraphics2D().draw(strokedShape);
                    } else {
                        drawPath(strokedShape);
                    }
                } finally {
                    getGraphics2D().setClip(clipShape);
                }
            }

            // Line ends are drawn against the clip shape after the transform and pen width are
            // reset, so caps use the original space and width.
            if (useBrushBounds) {
                getGraphics2D().setTransform(transform);
                if (pen.modifiable) {
                    pen.setWidth(origWidth);
                }
                LineEnds
                    .drawLineEnds(this, pen, pen.customStartCap, pen.customEndCap, resultShape);
            }
        } finally {
            // Restoring the transform, stroke, width and pen transform keeps the graphics and a
            // modifiable pen unchanged for the next call.
            getGraphics2D().setTransform(transform);
            getGraphics2D().setStroke(origStroke);
            if (pen.modifiable) {
                pen.setWidth(origWidth);
                pen.setTransform(origTransform);
            }
        }
    }

    private void drawPath(Shape shape) {
        if (shape instanceof GeneralPath) {
            GeneralPath resultPath = new GeneralPath();
            AffineTransform transform = new AffineTransform();
            PathIterator iterator = ((GeneralPath) shape).getPathIterator(transform);
            float[] previous = null;
            while (!iterator.isDone()) {
                float[] coords = new float[6];
                int type = iterator.currentSegment(coords);
                iterator.next();
                float[] coords2 = new float[6];
                // Segments are consumed in pairs. At the end, type -1 is passed, which
                // appendSegment ignores.
                int type2 = iterator.isDone() ? -1 : iterator.currentSegment(coords2);

                // A moveto that does not start where the previous pair ended flushes the
                // accumulated path as its own draw call and starts a new one.
                if (previous != null && type == PathIterator.SEG_MOVETO) {
                    if (Float.compare(previous[0], coords[0]) == 0 && Float.compare(previous[1], coords[1]) == 0) {
                        appendSegment(resultPath, type, coords);
                        appendSegment(resultPath, type2, coords2);
                    } else {
                        getGraphics2D().draw(resultPath);
                        resultPath = new GeneralPath();
                        appendSegment(resultPath, type, coords);
                        appendSegment(resultPath, type2, coords2);
                    }
                } else {
                    appendSegment(resultPath, type, coords);
                    appendSegment(resultPath, type2, coords2);
                }
                iterator.next();
                previous = new float[]{coords2[0], coords2[1], coords2[2], coords2[3], coords2[4], coords2[5]};
            }
            getGraphics2D().draw(resultPath);
        }
    }

    private static void appendSegment(Shape shape, int type, float[] coords) {
        switch (type) {
            case PathIterator.SEG_MOVETO:
                ((GeneralPath) shape).moveTo(coords[0], coords[1]);
                break;
            case PathIterator.SEG_LINETO:
                ((GeneralPath) shape).lineTo(coords[0], coords[1]);
                break;
            case PathIterator.SEG_QUADTO:
                ((GeneralPath) shape).quadTo(coords[0], coords[1], coords[2], coords[3]);
                break;
            case PathIterator.SEG_CUBICTO:
                ((GeneralPath) shape).curveTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
                break;
            case PathIterator.SEG_CLOSE:
                ((GeneralPath) shape).closePath();
                break;
            default:
                break;
        }
    }

    private boolean isSimplePath(Shape shape) {
        boolean result = true;
        if (shape instanceof GeneralPath) {
            PathIterator iterator = ((GeneralPath) shape).getPathIterator(this.matrix.toAffine());
            float[] previous = null;
            while (!iterator.isDone()) {
                float[] coords = new float[6];
                int type = iterator.currentSegment(coords);
                iterator.next();
                if (iterator.isDone()) {
                    break;
                }
                float[] coords2 = new float[6];
                iterator.currentSegment(coords2);

                if (previous != null && (type == PathIterator.SEG_MOVETO)) {
                    // Float.compare requires exact equality. The first disconnected moveto makes
                    // the path non-simple, and any non-GeneralPath counts as simple.
                    result = Float.compare(previous[0], coords[0]) == 0 && Float.compare(previous[1], coords[1]) == 0;
                    if (!result) {
                        return result;
                    }
                }
                iterator.next();
                previous = new float[]{coords2[0], coords2[1]};
            }
        }
        return result;
    }

    private int applyStrokeType(Pen pen) {
        BasePaint brush = pen.getBrush();
        boolean isBrush2 = brush instanceof Shape2;
        boolean isLinearBrush = brush instanceof LinearGradientBrush;
        boolean isTextureBrush = brush instanceof TextureBrush;
        // A modifiable pen with none of the three brush kinds gets type 0, and its transform is
        // not changed.
        if (!isBrush2 && !isLinearBrush && !isTextureBrush && pen.modifiable) {
            return 0;
        }
        int strokeType = 0;
        if (isBrush2) {
            strokeType = ((Shape2) brush).getFillStyle();
        } else if (isLinearBrush) {
            strokeType = ((LinearGradientBrush) brush).getWrapMode();
        } else if (isTextureBrush) {
            strokeType = ((TextureBrush) brush).getWrapMode();
        }

        // Only type 4 leaves the brush matrix out of the pen transform.
        if (strokeType != 4) {
            Matrix2 m = brush.getMatrix().copy();
            m.release();
            pen.multiplyTransform(m);
        }
        return strokeType;
    }

    private boolean transformForPattern(BasePaint brush, Ref<Shape> shapeRef, AffineTransform clippedTransform, int strokeType) {
        boolean isBrush2 = brush instanceof Shape2;
        boolean isLinearBrush = brush instanceof LinearGradientBrush;
        if (!isBrush2 && !isLinearBrush) {
            return false;
        }
        // For any stroke type other than 4, the shape is mapped by the brush matrix and the device
        // transform is appended to the graphics. For type 4, the brush matrix is multiplied with
        // the device transform and the shape is left untouched.
        if (strokeType != 4) {
            if (isBrush2) {
                ((Shape2) brush).refresh();
            }
            RectangleF bounds;
            // Types 1 to 3 first move the brush to the origin of its bounds, before its matrix is
            // read.
            if (strokeType == 1 ||
                strokeType == 2 ||
                strokeType == 3) {
                bounds = isBrush2 ? ((Shape2) brush).getBounds() : ((LinearGradientBrush) brush).getRectangle();
                brush.translate(bounds.getX(), bounds.getY());
            }

            Matrix2 m = brush.getMatrix().copy();
            getGraphics2D().setTransform(m.toAffine());
            m.release();
            shapeRef.value = m.toAffine().createTransformedShape(shapeRef.value);
            getGraphics2D().transform(clippedTransform);
        } else {
            if (isBrush2) {
                ((Shape2) brush).refresh();
            }
            Matrix2 m = brush.getMatrix().copy();
            m.multiply(Matrix2.fromAffine(clippedTransform), 1);
            getGraphics2D().setTransform(m.toAffine());
            m.release();
        }
        return true;
    }

    private boolean transformBrushShape(BasePaint brush, Ref<Shape> shapeRef, AffineTransform clippedTransform,
                                        int strokeType) {
        if (!(brush instanceof TextureBrush)) {
            return false;
        }
        if (strokeType == 1 ||
            strokeType == 2 ||
            strokeType == 3) {
            RectangleF bounds = ((TextureBrush) brush).getBounds();
            brush.translate(bounds.getX(), bounds.getY());
        }

        Matrix2 m = brush.getMatrix().copy();
        getGraphics2D().setTransform(m.toAffine());
        // This is a component copy of clippedTransform, so concatenating the brush matrix leaves
        // the argument unchanged. Points go through the brush matrix first and then the device
        // transform.
        AffineTransform clippedMatrix = new AffineTransform(
            clippedTransform.getScaleX(),
            clippedTransform.getShearY(),
            clippedTransform.getShearX(),
            clippedTransform.getScaleY(),
            clippedTransform.getTranslateX(),
            clippedTransform.getTranslateY());
        clippedMatrix.concatenate(m.toAffine());
        m.release();
        shapeRef.value = m.toAffine().createTransformedShape(shapeRef.value);
        // This replaces the transform set at the start of this method.
        getGraphics2D().setTransform(clippedMatrix);
        return true;
    }

    private void clipTexturePaint(Pen pen, BasePaint brush, Paint paint, Stroke stroke, Shape shape, AffineTransform clippedTransform) {
        boolean isBrush2 = pen.getBrush() instanceof Shape2;
        boolean isLinearBrush = pen.getBrush() instanceof LinearGradientBrush;
        boolean isTextureBrush = pen.getBrush() instanceof TextureBrush;
        // This runs only for a TexturePaint whose brush has fill style or wrap mode 4. All other
        // paints are left unclipped.
        if (!(paint instanceof TexturePaint &&
            (isBrush2 &&
                ((Shape2) pen.getBrush()).getFillStyle() == 4 ||
                isLinearBrush &&
                    ((LinearGradientBrush) pen.getBrush()).getWrapMode() == 4 ||
                isTextureBrush &&
                    ((TextureBrush) pen.getBrush()).getWrapMode() == 4))) {
            return;
        }

        GraphicsPath graphicsPath = new GraphicsPath();
        if (isBrush2) {
            graphicsPath.appendRect(((Shape2) brush).getBounds());
        }
        if (isLinearBrush) {
            graphicsPath.appendRect(((LinearGradientBrush) brush).getRectangle());
        }
        if (isTextureBrush) {
            graphicsPath.appendRect(((TextureBrush) brush).getBounds());
        }
        Matrix2 m = brush.getMatrix();
        m.release();
        // brush region
        Shape shape2 = ShapeUtil.toShape(graphicsPath);

        // pen contour, transformed by the brush matrix
        Shape shape3 = stroke.createStrokedShape(shape);
        Shape shape4 = m.toAffine().createTransformedShape(shape3);

        // Clip to the brush area first and to the pen contour second
        getGraphics2D().clip(shape2);
        getGraphics2D().clip(shape4);
    }

    private void renderMaskedShape(Pen pen, GraphicsPath graphicsPath) {
        float left = (float) ShapeUtil.toShape(graphicsPath).getBounds2D().getMinX();
        float top = (float) ShapeUtil.toShape(graphicsPath).getBounds2D().getMinY();
        int width = image.getWidth10();
        int height = image.getHeight9();

        // The path outline is drawn in black into an image-sized mask. Pixels with non-zero alpha
        // then receive the matching pixel from the brush-filled tile.
        BitmapImage pattern = new BitmapImage(width, height);
        Graphics2 pattern_renderer = Graphics2.create(pattern);
        PathData pattern_brush = new PathData(this, null, false);
        pattern_brush.attach(pattern_renderer);
        pattern_renderer.drawPath(new Pen(Color2.black()), graphicsPath);

        BitmapImage tile = new BitmapImage(width, height);
        Graphics2 tile_renderer = Graphics2.create(tile);
        PathData tile_brush = new PathData(this, null, false);
        tile_brush.attach(tile_renderer);
        tile_renderer.fillRect(pen.getBrush(), new Rectangle2(
            Math.round(left),
            Math.round(top),
            width + Math.round(left) + 1,
            height + Math.round(top) + 1));

        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (pattern.getPixel(i, j).getAlpha() != 0) {
                    // A BitmapImage is written pixel by pixel. Other images go through a 1x1 image
                    // draw per masked pixel, which costs width times height checks.
                    if (this.image instanceof BitmapImage) {
                        ((BitmapImage) this.image).setPixel(i, j, tile.getPixel(i, j));
                    } else {
                        this.drawImage(tile, new RectangleF(i, j, 1.0f, 1.0f), new RectangleF(
                            i, j, 1.0f, 1.0f), tile_renderer.getLineJoin());
                    }
                }
            }
        }
    }

    /**
     * Class describing single line of text output.
     */
    class Line2 {
        /** Segments of this line */
        List<TextSegment2> segments = new ArrayList<>();

        /** Widths of the tabs on this line */
        List<Float> tabWidths = new ArrayList<>();

        /** Last segment in this line */
        TextSegment2 lastSegment = null;

        /** Width of the line */
        float width = 0.0f;

        @Override
        public String toString() {
            String s = "line: width=" + this.width + " tabs widthes: ";
            for (int i = 0; i < this.tabWidths.size(); i++) {
                s += i + "-" + this.tabWidths.get(i) + " ";
            }

            return s;
        }

        Line2() {
            width = 0;
        }
    }

    /**
     * Class representing single segment of text defined by position, width and text
     * contents.
     */
    class TextSegment2 {
        /** Position of the segment */
        float x = 0.0f;
        float y = 0.0f;

        /** Width of the segment */
        float segmentWidth = 0.0f;

        /** Height of the segment */
        float height = 0.0f;

        /** Text of the segment */
        String text = "";

        int position = 0;

        /** Flags whether this segment is tabbed */
        boolean tabbed = false;

        /** Flags whether position was set for the segment */
        boolean positioned = false;

        /**
         * Setting a position also marks the segment as positioned.
         */
        public void setPosition(float posX, float posY) {
            this.x = posX;
            this.y = posY;
            this.positioned = true;
        }

        @Override
        public String toString() {
            return "(" + this.x + ", " + this.y + ", " + this.segmentWidth + ", " + this.height +
                ")" + ", pos=" + this.position + ", text=[" + this.text + "]" + ", tabbed=" + this.tabbed;
        }

        TextSegment2() {
            x = 0;
            y = 0;
            segmentWidth = 0;
            height = 0;
            text = "";
            position = 0;
            tabbed = false;
            positioned = false;
        }
    }

    private Integer smoothingMode = 3;

    private Integer pixelOffsetMode = 3;

    private int interpolationMode = 4;

    private int textContrast;

    /**
     * Strokes the shape, or drawingShape when that is given, under a clip scaled by the line join
     * factors. Throws if the pen or both shapes are null.
     */
    private void drawStrokedShape(
            Pen pen,
            Shape shape,
            Shape drawingShape,
            boolean allowModify)
    {
        if (pen == null)
            throw new ArgumentNullException("Value of 'pen' cannot be null");
        Shape target = drawingShape == null ? shape : drawingShape;
        if (target == null)
            throw new ArgumentNullException("Value of 'shape' cannot be null");

        final ClipRegion saveClip = getSaveRegion().copy();
        ClipRegion clip = null;
        // The current region is copied as the clip when the device transform is identity but the
        // current transform is not, or when the clip is at most half a unit tall. Otherwise it is
        // copied after the scale factors are computed.
        if (getDeviceTransform().isIdentity() && !getMatrix().toAffine().isIdentity())
            clip = getRegion().copy();

        if (getRegion().getArea().getBounds2D().getHeight() <= 0.5)
            clip = getRegion().copy();

        final Matrix2 scaledCopy = applyScale();
        try
        {
            float dx = ColorUtils.scaleComponent(
                    2,
                    getLineJoin(),
                    getLineWidth(),
                    1.0f);
            float dy = ColorUtils.scaleComponent(
                    2,
                    getLineJoin(),
                    getMiterLimit(),
                    1.0f);


            if (clip == null)
                clip = getRegion().copy();


            // The clip is scaled by dx and dy and then shifted by the rounded offset between its
            // origin and the saved clip's origin, so the two stay aligned on whole pixels.
            clip.transform(
                    new Matrix2(
                            dx,
                            0,
                            0,
                            dy,
                            0,
                            0));


            // adjust the coordinate origin
            float relX = (float) (-clip.getBounds().getX() + saveClip.getBounds2D().getX());
            float relY = (float) (-clip.getBounds().getY() + saveClip.getBounds2D().getY());


            clip.translate(Math.round(relX), Math.round(relY));


            applyRegionNoSave(clip);

            final float[] penMatrix = pen.getTransform().getElements();

            // The outline path in strokeShape is used in these cases: the pen's linear part is not
            // identity (translation elements 4 and 5 are ignored), the brush is a hatch
            // (PatternPaint), or the target is a curved path with more than two points. Everything
            // else goes through drawStroke.
            GraphicsPath targetPath = ShapeUtil.toGraphicsPath(target);
            if (penMatrix[0] != 1.0f ||
                    penMatrix[1] != 0.0f ||
                    penMatrix[2] != 0 ||
                    penMatrix[3] != 1 ||
                    (pen.getBrush() instanceof PatternPaint) ||
                    (targetPath.hasCurves() &&
                            targetPath.getPointCount() > 2))
            {
                strokeShape(pen, shape, drawingShape, allowModify);
            }
            else
            {
                drawStroke(pen, target, shape, true);
            }

        }
        finally
        {
            setTransform(scaledCopy);

            applyRegionNoSave(saveClip);
        }

    }

    /**
     * Draws the shape as a line: mapped to device space and stroked there with the pen's stroke,
     * which is given the device transform so the width stays in world units. Used for pens
     * without their own transform and for outlines too thin to fill. original is the shape the
     * caller started from; the custom line ends are left to the caller.
     */
    private void drawStroke(Pen pen, Shape shape, Shape original, boolean allowModify) {
        final AffineTransform saveMatrix = getGraphics2D().getTransform();
        final Stroke saveStroke = getGraphics2D().getStroke();
        try {
            AffineTransform tx = getDeviceTransform();
            if (!saveMatrix.isIdentity()) {
                tx = (AffineTransform) tx.clone();
                tx.preConcatenate(saveMatrix);
            }
            getGraphics2D().setTransform(Matrix2.IDENTITY.toAffineTransform());
            // Hint 1 (thin line) for the width-clamped pen strokeShape hands over (allowModify
            // false), 0 for the caller's own pen.
            getGraphics2D().setStroke(pen.createStroke(tx, allowModify ? 0 : 1));
            applyPaint(pen.getBrush(), tx.createTransformedShape(shape), true, false);
        } finally {
            getGraphics2D().setTransform(saveMatrix);
            getGraphics2D().setStroke(saveStroke);
        }
    }

    /**
     * The clip as last set, in world coordinates (the source of the device clip).
     */
    private ClipRegion getSaveRegion() {
        return clipState.getSource();
    }

    /**
     * The bounds corners (upper left, upper right, lower right, lower left as x, y pairs) moved
     * outward by offset on both axes.
     */
    private static PointF[] getOffsetPolyline(float[] corners, float offset) {
        return new PointF[] {
                new PointF(corners[0] - offset, corners[1] - offset),
                new PointF(corners[2] + offset, corners[3] - offset),
                new PointF(corners[4] + offset, corners[5] + offset),
                new PointF(corners[6] - offset, corners[7] + offset) };
    }

    /**
     * Turns the pen into a filled outline, or into a thin drawn line when the stroke collapses
     * below eps, and then adds the custom line ends.
     */
    private void strokeShape(Pen pen, Shape shape, Shape drawingShape, boolean allowModify)
    {
        drawingShape = (drawingShape == null ? shape : drawingShape);

        final Shape shapeCopy = drawingShape;

        final AffineTransform saveMatrix = getGraphics2D().getTransform();
        final Stroke saveStroke = getGraphics2D().getStroke();

        float saveWidth = pen.getWidth();

        try
        {
            // The outline is already mapped to device space by the scaling matrix, so the
            // Graphics2D transform is identity while painting. The finally block restores the
            // transform and stroke.
            getGraphics2D().setTransform(Matrix2.IDENTITY.toAffineTransform());
            adjustStrokeWidth(pen, saveMatrix, getDeviceTransform());

            AffineTransform tx = getDeviceTransform();

            // The clone is needed because preConcatenate mutates in place. The result applies the
            // device transform first and the saved Graphics2D transform after it.
            if (!saveMatrix.isIdentity())
            {
                tx = (AffineTransform) tx.clone();
                tx.preConcatenate(saveMatrix);
            }

            double scrPenWidth = pen.computeStrokeScale(tx);
            boolean antialias = getTextAntiAlias() == 4;
            // A pen counts as thin when its device width is at most 0.04 with anti-aliasing (mode
            // 4), otherwise at most 1.000000001. The tiny excess lets a width of exactly 1 count
            // as thin despite float error.
            boolean noScale = scrPenWidth <= (antialias ? 0.04f : 1.000000001);
            // stroke hint: 0 for normal pens, 1 or 2 for thin pens
            int strokeHint = noScale ? (antialias ? 2 : 1) : 0;
            final Matrix2 scaling = Matrix2.fromAffineTransform(tx);

            Matrix2 mr = new Matrix2();
            AffineTransform mr2 = mr.toAffineTransform();
            boolean drawing = false;
            boolean filling = true;
            Shape outline = null;
            if (isScaledMode())
            {
                boolean modifiableOnly = scrPenWidth <= 2.25;


                Shape tShape = transformShape(drawingShape, mr2);

                Shape geometry = pen.createPlainStroke(
                        mr2,
                        null,
                        strokeHint,
                        allowModify).createStrokedShape(tShape);
                PathInfo pathInfo = ShapeUtil.toPathInfo(geometry).transform(scaling.toAffineTransform());

                // thin shape: keep half of the stroke outline and close it with an offset polyline
                if (!allowModify && shapeCopy.getBounds().getWidth() < pen.getWidth() * 2.0F
                        && shapeCopy.getBounds().getHeight() * 2.0 < pen.getWidth())
                {
                    PointF[] points = pathInfo.getPolygon().getPoints();
                    // Integer division keeps the first half of the points. With 9 points, 4 are
                    // kept and the middle point is dropped.
                    PointF[] pointsToKeep = new PointF[points.length / 2];
                    SystemArray.copyRange(SystemArray.wrap((Object) points), 0, SystemArray.wrap((Object) pointsToKeep), 0, pointsToKeep.length);

                    GraphicsPath fictiveGpath = new GraphicsPath(1);
                    PathInfo pathInfoWOModify = ShapeUtil.toPathInfo(shapeCopy);
                    fictiveGpath.appendPolygon(pointsToKeep);
                    fictiveGpath.closeFigure();
                    fictiveGpath.appendPolygon(getOffsetPolyline(pathInfoWOModify.getCorners(), pen.getWidth() / 2.0F));
                    pathInfo = fictiveGpath.getPath();
                }

                outline = ShapeUtil.normalize(pathInfo);

                if (!pathInfo.getPathIterator(null).isDone())
                {

                    // The pen is measured on a fixed 1000 by 1000 rectangle at (1000, 1000), so
                    // the test does not depend on the size of the shape being stroked.
                    int wi = 1000, hi = 1000;
                    GraphicsPath testlessPath = new GraphicsPath();
                    testlessPath.appendRect(new Rectangle2(wi,hi,wi,hi));
                    Shape testlessShape = transformShape(ShapeUtil.toShape(testlessPath), mr2);

                    // A deep clone is taken so that clearing the dash style here never changes the
                    // caller's pen.
                    Pen constPen = (Pen)pen.deepClone();
                    constPen.setDashStyle(0);


                    Shape testlessStroke =
                            constPen.createStroke(
                                    mr2,
                                    null,
                                    strokeHint,
                                    allowModify
                            ).createStrokedShape(testlessShape);

                    float[] originMatrix = MatrixHelper.getScaleFactors(scaling);


                    // The test stroke is scaled by the absolute scale factors of the device
                    // transform. A mirrored transform therefore still gives positive extents.
                    float[] residualBox = ShapeUtil.toPathInfo(testlessStroke).transform(new Matrix2(Math.abs(originMatrix[0]), 0, 0, Math.abs(originMatrix[1]), 0, 0).toAffineTransform())
                            .getCorners();
                    float docDX = Math.abs(residualBox[4] - residualBox[6]);
                    float docDY = Math.abs(residualBox[3] - residualBox[1]);

                    // If both measured extents are within eps (0.5 with allowModify, 0.75
                    // without), the stroke is drawn as a line rather than filled. If only one
                    // extent is that thin, the outline is filled as in the default.
                    float eps = allowModify?0.5f:0.75f;
                    if (docDX <= eps && docDY <= eps)
                    {
                        drawing = true;
                        filling = false;
                    }
                    else if (docDX <= eps || docDY <= eps)
                    {
                        drawing = false;
                        filling = true;
                    }
                }
            }
            else
            {
                outline =
                        ShapeUtil.normalize(ShapeUtil.toPathInfo(pen.createStroke(mr2, strokeHint).createStrokedShape(drawingShape)).transform(scaling.toAffineTransform()));
            }

            if (drawing && !filling)
            {
                // The line is drawn with a clone that has an identity transform and a width of at
                // most 1, so the caller's pen is left untouched.
                Pen constPen = (Pen)pen.deepClone();
                constPen.setTransform(new Matrix2());
                if (constPen.getWidth()>1) {
                    constPen.setWidth(1.0f);
                }
                drawStroke(constPen, drawingShape!=null?drawingShape:shapeCopy, shapeCopy, false);
            } else
                applyPaint(pen.getBrush(), outline, drawing, filling);

            // The width saved before adjustStrokeWidth is restored before the line ends are drawn,
            // so the caps use the caller's width. The finally block restores it again if drawing
            // throws.
            if (pen.modifiable)
            {
                pen.setWidth(saveWidth);
            }


            LineEnds.drawLineEnds(this, pen, pen.customStartCap, pen.customEndCap, ShapeUtil.normalize(shape));
        }
        finally
        {
            getGraphics2D().setTransform(saveMatrix);
            getGraphics2D().setStroke(saveStroke);

            if (pen.modifiable)
            {
                pen.setWidth(saveWidth);
            }
        }
    }

    /**
     * Fills the shape in device space and restores the clip, the transform and the brush matrix
     * afterwards. Throws on a null brush or shape.
     */
    private void fillShape(BasePaint brush, Shape shape)
    {
        if (brush == null)
            throw new ArgumentNullException("Value of 'brush' cannot be null");
        if (shape == null)
            throw new ArgumentNullException("Value of 'shape' cannot be null");

        // The region, the transform returned by applyScale and the brush matrix are restored in
        // the finally block. The brush matrix is only set back if painting changed it.
        final ClipRegion clipSave = getRegion().copy();

        final Matrix2 brushMatrix = brush.getMatrix();

        Shape outline = ShapeUtil.normalize(shape);

        Matrix2 trMatrix = applyScale();

        AffineTransform saveMatrix = null;

        if (isScaledMode())
        {
            saveMatrix = getGraphics2D().getTransform();
            AffineTransform tx = getDeviceTransform();
            if (!saveMatrix.isIdentity())
            {
                tx = (AffineTransform) tx.clone();
                tx.preConcatenate(saveMatrix);
            }
            // In scaled mode the outline is mapped by the device transform followed by the
            // Graphics2D transform. The Graphics2D transform is then reset to identity so it is
            // not applied twice.
            outline = transformShape(outline, tx);
        }
        else
        {
            AffineTransform tx = getDeviceTransform();
            if (!tx.isIdentity())
                outline = tx.createTransformedShape(outline);
        }

        AffineTransform tx2 = getDeviceTransform();
        if (!tx2.isIdentity())
        {
            if (ColorUtils.getDefaultDpiX() != getLineWidth() ||
                    ColorUtils.getDefaultDpiY() != getMiterLimit())
            {
                Area saveArea = new Area(
                        tx2.createTransformedShape(
                                getRegion().getOutline()));

                ClipRegion backupClip = new ClipRegion();
                backupClip.setArea(saveArea);
            }

        }

        if (saveMatrix != null)
            getGraphics2D().setTransform(Matrix2.IDENTITY.toAffineTransform());

        try
        {
            paintShape(brush, outline);
        }
        finally
        {
            // reapply the graphics device transformations
            if (saveMatrix != null)
            {
                getGraphics2D().setTransform(saveMatrix);
            }

            if (trMatrix != null)
                setTransform(trMatrix);

            if (clipSave != null)
                setClip(clipSave, 0);

            // restore brush transformation matrix
            if (brushMatrix != null && !brushMatrix.equals(brush.getMatrix()))
            {
                brush.setMatrix(brushMatrix);
            }
        }
    }

    /**
     * Like fillShape, but it can nudge integer-aligned ClippedFill shapes by half a pixel and
     * restore the clip in a scale-aware way.
     */
    private void fillShapeTransformed(BasePaint brush, Shape shape)
    {
        if (brush == null)
            throw new ArgumentNullException("Value of 'brush' cannot be null");
        if (shape == null)
            throw new ArgumentNullException("Value of 'shape' cannot be null");

        final ClipRegion clipSave = getRegion().copy();

        // save the given brush transformation matrix
        final Matrix2 brushMatrix = brush.getMatrix();

        Shape outline = ShapeUtil.normalize(shape);

        // The current transform is captured before applyScale so it can be put back afterwards.
        Matrix2 trMatrix = getMatrix().copy();

        applyScale();


        AffineTransform saveMatrix = null;

        if (isScaledMode())
        {
            saveMatrix = getGraphics2D().getTransform();
            AffineTransform tx = getDeviceTransform();
            if (!saveMatrix.isIdentity())
            {
                tx = (AffineTransform) tx.clone();
                tx.preConcatenate(saveMatrix);
            }

            final Rectangle2D bounds = outline.getBounds2D();
            int x = (int) bounds.getX();
            int y = (int) bounds.getY();
            boolean ix = ColorUtils.compare((float) bounds.getX(), x) == 0;
            boolean iy = ColorUtils.compare((float) bounds.getY(), y) == 0;

            // A half-pixel nudge is applied only under these conditions: identity transform, a
            // ClippedFill brush, anti-alias mode 4 or 2, and a bounds origin lying on a whole
            // number. For example, x = 10.0 becomes 10.5, while a fractional y stays put.
            if (tx.isIdentity() && brush instanceof ClippedFill &&
                    (getTextAntiAlias() == 4 ||
                            getTextAntiAlias() == 2) &&
                    (ix || iy))
            {
                AffineTransform at = AffineTransform.getTranslateInstance(ix ? 0.5 : 0, iy ? 0.5 : 0);
                outline = at.createTransformedShape(outline);
            }

            outline = transformShape(outline, tx);

        }
        else
        {
            AffineTransform tx = getDeviceTransform();
            if (!tx.isIdentity())
                outline = tx.createTransformedShape(outline);
        }

        AffineTransform tx2 = getDeviceTransform();
        if (!tx2.isIdentity())
        {
            if (ColorUtils.getDefaultDpiX() != getLineWidth() ||
                    ColorUtils.getDefaultDpiY() != getMiterLimit())
            {

                ClipRegion backupClip = clipSave.copy();

                applyRegionNoSave(backupClip);
            }

        }

        if (saveMatrix != null)
            getGraphics2D().setTransform(Matrix2.IDENTITY.toAffineTransform());

        try
        {
            paintShape(brush, outline);
        }
        finally
        {
            // reapply the graphics device transformations
            if (saveMatrix != null)
            {
                getGraphics2D().setTransform(saveMatrix);
            }

            if (trMatrix != null)
                setTransform(trMatrix);

            // applyTo reports whether the saved clip was reapplied. If it was not, its area is
            // first rescaled to the current scale and applied without saving. If it was, the
            // target area is replaced by the saved area and the region restored.
            final boolean clipReapplied = clipSave.applyTo(this);

            if (clipSave != null && !clipReapplied)
            {
                AffineTransform scale = new AffineTransform();
                // The ratio is line width over default scale when the join is scaled, and the
                // inverse when it is unscaled. If the depth equals the line join, the identity
                // scale is kept.
                if (clipState.getDepth() != getLineJoin() && !ColorUtils.isIdentity(getLineJoin()))
                    scale.scale(getLineWidth()/ColorUtils.getDefaultDpiX(), getMiterLimit()/ColorUtils.getDefaultDpiY());
                else if (clipState.getDepth() != getLineJoin() && ColorUtils.isIdentity(getLineJoin()))
                    scale.scale(ColorUtils.getDefaultDpiX()/getLineWidth(), ColorUtils.getDefaultDpiY()/getMiterLimit());
                clipSave.getArea().transform(scale);

                applyRegionNoSave(clipSave);
            }

            if (clipSave != null && clipReapplied)
            {
                clipState.getTarget().getArea().reset();
                clipState.getTarget().getArea().add(clipSave.getArea());

                // Simplifies the target, mirrors it into the source and re-applies it to the device.
                save();

            }


            // restore brush transformation matrix
            if (brushMatrix != null && !brushMatrix.equals(brush.getMatrix()))
            {
                brush.setMatrix(brushMatrix);
            }
        }
    }

    /**
     * Scaled mode holds for every dash phase except 4 and 2.
     */
    private boolean isScaledMode()
    {
        return getDashPhase() != 4 &&
                getDashPhase() != 2;
    }

    /**
     * The shape is always normalized, even when tx is null or identity and no transform is
     * applied.
     */
    public static Shape transformShape(Shape shape, AffineTransform tx) {
        shape = ShapeUtil.normalize(shape);

        if (tx == null || tx.isIdentity())
            return shape;

        return tx.createTransformedShape(shape);
    }

    private void paintShape(BasePaint brush, Shape shape)
    {
        applyPaint(brush, shape, false, true);
    }

    private void applyPaint(BasePaint brush, Shape shape, boolean drawing, boolean filling)
    {
        Matrix2 brushMatrix = null;
        try
        {
            // The graphics matrix is multiplied into the brush only for brushes other than
            // ClippedFill (solid) and PatternPaint (hatch), and only when that matrix is not
            // identity. The original brush matrix is saved first and put back in the finally block.
            if (!(brush instanceof ClippedFill) &&
                    !(brush instanceof PatternPaint) &&
                    !getMatrix().isIdentity())
            {
                brushMatrix = brush.getMatrix();
                brush.multiplyOrdered(getMatrix(), 1);
            }

            if (brush instanceof TextureBrush &&
                    brush instanceof TextureBrush &&
                    ((TextureBrush) brush).getWrapMode() !=
                            4)
            {
                if (brushMatrix == null)
                {
                    brushMatrix = brush.getMatrix();
                }

                int patternType = ((TextureBrush)brush).getWrapMode();
                // Wrap modes 1, 2 and 3 (the flipping tiles) have their origin moved to the top-left
                // of the texture bounds, as transformBrushShape does for a pen. Mode 4 (clamp) is
                // excluded above.
                if ((patternType == 1) ||
                        (patternType == 2) ||
                        (patternType == 3))
                {
                    brush.translate(
                            ((TextureBrush) brush).getBounds().getX(),
                            ((TextureBrush) brush).getBounds().getY());
                }
            }

            if (!(brush instanceof ClippedFill) && !(brush instanceof PatternPaint))
            {
                Matrix2 matrix = Matrix2.fromAffineTransform(ColorUtils.combineTransform(
                        brush.getMatrix().toAffineTransform(),
                        getLineJoin(),
                        getFlatness()));
                // The adjusted matrix is applied only if it is valid. Otherwise the brush keeps
                // its current matrix.
                if (matrix.isValid())
                {
                    brush.setMatrix(matrix);
                }
            }

            // A ClippedFill supplies its Paint through createPaint. Other brushes are set on the
            // Graphics2D directly.
            if (brush instanceof ClippedFill)
            {
                Paint paint = brush.createPaint();
                getGraphics2D().setPaint(paint);
            }
            else
            {
                getGraphics2D().setPaint(brush);
            }

            // When both flags are set, the outline is drawn before it is filled.
            if (drawing)
                getGraphics2D().draw(shape);
            if (filling)
                getGraphics2D().fill(shape);
        }
        finally
        {
            if (brushMatrix != null)
            {
                brush.setMatrix(brushMatrix);
            }
        }
    }

    /**
     * Disposes the underlying Graphics2D, so this renderer must not draw after this call.
     */
    @Override
    public void dispose()
    {
        getGraphics2D().dispose();
    }

    /**
     * Paints the current clip area with the given color, after quantizing the channels for
     * scalable images with partial alpha.
     */
    @Override
    public void clear(Color color)
    {
        Color2 colorModel = Color2.fromColor(color);
        final int savedCompositeMode = getCompositeMode();

        // The clip state, the Graphics2D clip and the composite mode are all captured here and put
        // back in the finally block, whatever the paint does.
        final GraphicsState savedClip = clipState.copy();
        final Shape state = getGraphics2D().getClip();
        try
        {
            if (RasterImage.isScalable(image.getNativeType()) &&
                    (colorModel.getAlpha() & 255) < 255)
            {
                // quantize the color channels to steps of the opacity
                int opacity = colorModel.getAlpha() & 255;
                // Each channel is snapped to a multiple of 255 / opacity. With opacity 128, coef
                // is about 1.992, and red 200 becomes round(100.4) * 1.992, which truncates to
                // 199. At opacity 0 coef is infinite, and each channel becomes 0 because NaN casts
                // to 0.
                double coef = 255D / opacity;

                int a = opacity;
                int r = (int) (Math.round((colorModel.getRed() & 255) / coef) * coef);
                int g = (int) (Math.round((colorModel.getGreen() & 255) / coef) * coef);
                int b = (int) (Math.round((colorModel.getBlue() & 255) / coef) * coef);

                colorModel = Color2.fromArgb(a, r, g, b);

                setCompositeRule(1);
            }


            ClipRegion clipReg = clipState.getTarget().copy();
            getGraphics2D().setClip(new ClipRegion());

            if (!getDeviceTransform().isIdentity())
            {
                Matrix2 scale = new Matrix2();
                // The clip is rescaled by line width and miter limit over the default scales,
                // except when the depth matches the line join and that join is unscaled.
                if (!(clipState.getDepth() == getLineJoin() && ColorUtils.isIdentity(getLineJoin())))
                    scale.scale(getLineWidth()/ColorUtils.getDefaultDpiX(), getMiterLimit()/ColorUtils.getDefaultDpiY());

                clipReg.transform(scale);
            }


            paintShape(new ClippedFill(colorModel.toAwtColor()), clipReg.getArea());
        }
        finally
        {
            clipState = savedClip;
            getGraphics2D().setClip(state);
            setCompositeRule(savedCompositeMode);
        }
    }

    @Override
    public void drawRectF(Pen pen, Rectangle2 rect, float scaleX, float scaleY)
    {
        drawLineFloat(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
                scaleX, scaleY);
    }

    @Override
    public void drawIntRect(Pen pen, RectangleF rect, float scaleX, float scaleY)
    {
        drawLineFloat(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
                scaleX, scaleY);
    }

    @Override
    public void drawLineInt(Pen pen, int x, int y, int x2, int y2, int scaleXInt, int scaleYInt)
    {


        drawLineFloat(pen, x, y, x2, y2, scaleXInt, scaleYInt);

    }

    /**
     * The four coordinates and the two trailing values go straight into appendArc.
     */
    @Override
    public void drawLineFloat(Pen pen, float x, float y, float x2, float y2, float scaleXInt, float scaleYInt)
    {
        GraphicsPath path = new GraphicsPath();
        path.appendArc(x,y,x2,y2,scaleXInt, scaleYInt);
        strokePath(pen, path);
    }

    @Override
    public void drawMatrixCurve(Pen pen, PointF pt1, PointF pt2, PointF pt3, PointF pt4)
    {
        drawCurve(pen, pt1.getX(),
                pt1.getY(),
                pt2.getX(),
                pt2.getY(),
                pt3.getX(),
                pt3.getY(),
                pt4.getX(),
                pt4.getY()

        );
    }

    @Override
    public void drawPointCurve(Pen pen, Point2 pt1, Point2 pt2, Point2 pt3, Point2 pt4)
    {
        drawCurve(pen, pt1.getX(),
                pt1.getY(),
                pt2.getX(),
                pt2.getY(),
                pt3.getX(),
                pt3.getY(),
                pt4.getX(),
                pt4.getY()
        );
    }

    @Override
    public void drawCurve(Pen pen, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
    {
        GeneralPath path = new GeneralPath();
        path.moveTo(x1, y1);
        path.curveTo(x2, y2, x3, y3, x4, y4);

        drawShape(pen, path);
    }

    @Override
    public void drawPointPolyline(Pen pen, Point2[] points)
    {
        GraphicsPath path = new GraphicsPath();

        path.appendPolyline(points);

        strokePath(pen, path);
    }

    @Override
    public void drawMatrixPolyline(Pen pen, PointF[] points)
    {
        GraphicsPath path = new GraphicsPath();

        path.appendPolyline(points);

        strokePath(pen, path);
    }

    @Override
    public void drawMatrixPolygon(Pen pen, PointF[] points)
    {
        // Polygons are passed with a minimum width of 0.5 and winding mode 0.
        drawPoints(pen, points, (float)(0.5), 0);
    }

    @Override
    public void drawPointPolygon(Pen pen, Point2[] points)
    {
        drawPointPolylineWidth(pen, points, (float)0.5, 0);
    }

    /**
     * The path uses the given winding mode and passes through the points with minWidth as the
     * lower limit.
     */
    @Override
    public void drawPointPolylineWidth(Pen pen, Point2[] points, float minWidth, int windingMode)
    {
        GraphicsPath path = new GraphicsPath(windingMode);
        path.appendCurveThrough(points, minWidth);

        strokePath(pen, path);
    }

	private Integer initialMode = 3;

	private int level = 4;

	private int currentValue;

	@Override
	public void drawPoints(Pen pen, PointF[] points, float tension, int fillMode)
    {
        GraphicsPath path = new GraphicsPath(fillMode);
        path.appendCurveThrough(points, tension);
        strokePath(pen, path);
    }	

	@Override
	public void drawPoints(Pen pen, Point2[] points) 
	{
		// Tension defaults to 0.5 when none is given.
		drawPoints(pen, points, 0.5f);
	}

	@Override	
	public void drawPoints(Pen pen, PointF[] points) 
	{
		drawPoints(pen, points, 0.5f);
	}

	@Override
	public void drawPoints(Pen pen, PointF[] points, float tension)
    {
        if (points == null)
        {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }

        // All segments are drawn by default, which is length-1 for the given points.
        drawPoints(pen, points, 0, points.length - 1, tension);
    }

	@Override	
	public void drawPoints(Pen pen, Point2[] points, float tension) 
	{
		if (points == null)
        {
            throw new ArgumentNullException("Value 'points' cannot be null");
        }

        drawPoints(pen, points, 0, points.length - 1, tension);
	}

	@Override
	public void drawPoints(Pen pen, PointF[] points, int offset, int numberOfSegments) 
	{
		drawPoints(pen, points, offset, numberOfSegments, 0.5f);
	}

	@Override	
	public void drawPoints(Pen pen, Point2[] points, int offset, int numberOfSegments, float tension) 
	{
		GraphicsPath path = new GraphicsPath();
        path.appendCurveRange(points, offset, numberOfSegments, tension);
        strokePath(pen, path);
	}

	@Override	
	public void drawPoints(Pen pen, PointF[] points, int offset, int numberOfSegments, float tension) 
	{
		GraphicsPath path = new GraphicsPath();
        path.appendCurveRange(points, offset, numberOfSegments, tension);
        strokePath(pen, path);
	}

	@Override
	public void drawRect(Pen pen, Rectangle2 rc)
	{
		drawEllipse(pen, rc.getX(), rc.getY(), rc.getWidth(), rc.getHeight());
	}

	@Override
	public void drawRect(Pen pen, RectangleF rc)
	{
		drawEllipse(pen, rc.getX(), rc.getY(), rc.getWidth(), rc.getHeight());
	}

	@Override
	public void drawEllipse(Pen pen, int x, int y, int width, int height) {
		drawEllipse(pen, (float)x, (float)y, (float)width, (float)height);
	}

	@Override
	public void drawEllipse(Pen pen, float x, float y,
			float width, float height) {
		drawShape(pen, new Ellipse2D.Float(x, y, width, height));
	}

	@Override
	public void drawIcon(Icon icon, Rectangle2 rc)
	{
		if (icon == null)
		{
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		}
		// A copy of rc is passed, so the callee never holds the caller's rectangle.
		drawImage(icon.getIconData(), rc.copy());
	}

	@Override	
	public void drawIcon(Icon icon, int x, int y)
	{
		if (icon == null)
		{
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		}
		drawImage((RasterImage)icon.getIconData(), x, y);
	}

	@Override	
	public void drawIcon2(Icon icon, Rectangle2 rc)
	{
		if (icon == null)
		{
			throw new ArgumentNullException("Value of 'icon' cannot be null");
		}
		drawImageAt(icon.getIconData(), rc.copy());
	}

	@Override	
	public void drawImage(RasterImage image, Point2 p)
	{
		drawImage(image, p.getX(), p.getY());
	}

	@Override
	public void drawImage(RasterImage image, PointF p)
	{
		drawImage(image, p.getX(), p.getY());
	}

	@Override
	public void drawImage(RasterImage image, Point2[] points)
	{
		if (image == null)
		{
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		// The matrix maps the whole image rectangle onto the given points.
		Matrix2 affine = new Matrix2(new RectangleF(0, 0, image.getWidth(), image.getHeight()), Point2.to_PointF(points));
		drawImage(image, affine);
	}	

	@Override
	public void drawImage(RasterImage image, PointF[] points)
	{
		if (image == null)
		{
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		Matrix2 affine = new Matrix2(new RectangleF(0, 0, image.getWidth(), image.getHeight()), points);
		drawImage(image, affine);
	}

	@Override
	public void drawImage(RasterImage image, Rectangle2 rc)
	{
		drawImage(image, rc.getX(), rc.getY(), rc.getWidth(), rc.getHeight());
	}

	@Override
	public void drawImage(RasterImage image, RectangleF rc)
	{
		drawImage(image, rc.getX(), rc.getY(), rc.getWidth(), rc.getHeight());
	}

	@Override
	public void drawImage(RasterImage image, int x, int y)
	{
		drawImage(image, (float)x, (float)y);
	}

	@Override
	public void drawImage(RasterImage image, float x, float y)
	{
		if (image == null)
		{
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		// The image is drawn at its own pixel size.
		drawImage(image, x, y, image.getWidth(), image.getHeight(), true);
	}

	@Override
	public void drawImage(RasterImage image, Rectangle2 srcRect,
			Rectangle2 destRect, int pageUnit)
	{
		drawImage(image, RectangleF.fromIntRect(srcRect), RectangleF.fromIntRect(destRect), pageUnit);
	}

	@Override
	public void drawImage(RasterImage image, RectangleF srcRect,
			RectangleF destRect, int pageUnit)
	{
		if (image == null)
		{
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		RectangleF _destRect = new RectangleF(ColorUtils.scaleComponent(pageUnit, 2, destRect.getX()),
								ColorUtils.scaleComponent(pageUnit, 2, destRect.getY()),
								ColorUtils.scaleComponent(pageUnit, 2, destRect.getWidth()),
								ColorUtils.scaleComponent(pageUnit, 2, destRect.getHeight()));

		// The first rectangle's left-top, right-top and left-bottom corners, as drawImageMapped takes them.
		PointF[] points = { new PointF(srcRect.getLeft(), srcRect.getTop()), new PointF(srcRect.getRight(), srcRect.getTop()), new PointF(srcRect.getLeft(), srcRect.getBottom()) };
		Matrix2 affine = new Matrix2(_destRect, points);

		float pageScaleFactor = ColorUtils.scaleComponent(1, pageUnit, 1.0f);
		// Resolutions are rounded to one decimal before dividing, so 96.04 becomes 96.0.
		float horizontalResolution = (float)(Math.round(10 * image.getHorizontalResolution()))/10;
		float verticalResolution = (float)(Math.round(10 * image.getVerticalResolution()))/10;

		float sx = ColorUtils.getDefaultDpiX() / horizontalResolution;
		float sy = ColorUtils.getDefaultDpiY() / verticalResolution;
		AffineTransform tx = affine.toAffineTransform();
		// The resolution scale is applied only when the page unit changes the scale factor.
		if (pageScaleFactor != 1)
			tx.scale(sx, sy);
		
		// The current clip is saved here and restored after drawing, so srcRect only limits this
		// one image.
		ClipRegion oldClip = getRegion();

		ClipRegion clip = new ClipRegion(srcRect);
		if (getRegion().isBoundTo(this))
			applyRegionNoSave(clip);
		else
			setClip(clip, 0);

		// The matrix is rebuilt from tx so that the optional resolution scale takes part in
		// drawing.
		affine = Matrix2.fromAffineTransform(tx);
		drawImage(image, affine);

		applyRegionNoSave(oldClip);
	}

	private void drawImageMapped(RasterImage image, RectangleF srcRect, RectangleF destRect, int pageUnit, ImageAttributes attrs)
	{
		PointF[] points = { new PointF(srcRect.getX(), srcRect.getY()), new PointF(srcRect.getX() + srcRect.getWidth(), srcRect.getY()), new PointF(srcRect.getX(), srcRect.getY() + srcRect.getHeight()) };
		drawImage(image, points, destRect.copy(), pageUnit, attrs);
	}	

	private void drawImageMapped(RasterImage image, Rectangle2 srcRect2, Rectangle2 destRect, int pageUnit, ImageAttributes attrs)
	{
		Point2[] points = { new Point2(srcRect2.getX(), srcRect2.getY()), new Point2(srcRect2.getX() + srcRect2.getWidth(), srcRect2.getY()), new Point2(srcRect2.getX(), srcRect2.getY() + srcRect2.getHeight()) };
		drawImage(image, points, destRect.copy(), pageUnit, attrs);
	}

	@Override
	public void drawImage(RasterImage image, Point2[] destPoints, Rectangle2 destRect, int pageUnit)
	{
		if (image == null)
		{
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		if (destPoints == null)
		{
			throw new ArgumentNullException("Value of 'destPoints' cannot be null");
		}

		int count = destPoints.length;
		// Three or four points pass the argument check, but four always end in
		// NotSupportedException, so only the three-point mapping is drawn.
		if ((count != 3) && (count != 4))
		{
			throw new ArgumentException("Value of 'destPoints' is invalid");
		}

		// Only three-point mapping is drawn, so four points are rejected here.
		if (count > 3)
		{
			throw new NotSupportedException();
		}

		PointF[] points = new PointF[3];
		points[0] = Point2.to_PointF(destPoints[0]);
		points[1] = Point2.to_PointF(destPoints[1]);
		points[2] = Point2.to_PointF(destPoints[2]);

		drawImage(image, points, RectangleF.fromIntRect(destRect), pageUnit);
	}	

	/**
	 * Each destRect component is converted through the page unit before the rectangle is mapped
	 * onto destPoints.
	 */
	private Matrix2 toAffine(PointF[] destPoints, RectangleF destRect, int pageUnit) {
		RectangleF _destRect = new RectangleF(
				ColorUtils.scaleComponent(pageUnit, 2, destRect.getX()),
				ColorUtils.scaleComponent(pageUnit, 2, destRect.getY()),
				ColorUtils.scaleComponent(pageUnit, 2, destRect.getWidth()),
				ColorUtils.scaleComponent(pageUnit, 2, destRect.getHeight()));
		return new Matrix2(_destRect, destPoints);
	}

	@Override	
	public void drawImage(RasterImage image, PointF[] destPoints, RectangleF destRect, int pageUnit)
	{
		if (image == null)
		{
			throw new ArgumentNullException("Value of 'image' cannot be null");
		}

		if (destPoints == null)
		{
			throw new ArgumentNullException("Value of 'destPoints' cannot be null");
		}

		int count = destPoints.length;
		if ((count != 3) && (count != 4))
		{
			throw new ArgumentException("Value of 'destPoints' is invalid");
		}

		if (count > 3)
		{
			throw new NotSupportedException();
		}

		// Metafiles are played record by record through the point mapping instead of being drawn
		// as one matrix-mapped bitmap.
		if (image instanceof MetafileImage) {
			MetafileImage metaFile = (MetafileImage) image;
			drawMetafile(metaFile, destPoints, destRect, pageUnit, new ContextResultOperation() {

				@Override
				public boolean execute(MetafileImage metaFile, EmfRecord attrs,
									 Graphics2 graphics, RenderState baseInfo) {
					metaFile.playRecord(attrs.getType(), attrs, graphics);
					return true;
				}
			});
		}
		else 
		{

			Matrix2 fromMatrix = toAffine(destPoints, destRect, pageUnit);

			ClipRegion oldClip = getRegion();
			float pageScaleFactor = ColorUtils.scaleComponent(getLineJoin(),
					2, getLineWidth(), 1.0f);
			float pageScaleFactor2 = ColorUtils.scaleComponent(getLineJoin(),
					2, getMiterLimit(), 1.0f);

			// An image at the graphics' resolution (getLineWidth / getMiterLimit) in a pixel page
			// unit keeps its pixels, so its source rectangle lands on the destination points.
			double sxh = getLineWidth() / image.getHorizontalResolution() / ColorUtils.scaleComponent(getLineJoin(), 2, 1.0);
			double syh = getMiterLimit() / image.getVerticalResolution() / ColorUtils.scaleComponent(getLineJoin(), 2, 1.0);

			AffineTransform tx = AffineTransform.getScaleInstance(sxh, syh);
			tx.scale(pageScaleFactor, pageScaleFactor2);

			// preConcatenate puts fromMatrix after the scales, so points are scaled first and then
			// mapped onto the destination.
			tx.preConcatenate(fromMatrix.toAffineTransform());
			ClipRegion clip = new ClipRegion(destRect);
			// The clip is moved by the same matrix, so it covers the mapped parallelogram rather
			// than the untransformed destRect.
			clip.transform(fromMatrix);

			// A copy of the area is passed, so the clip region's own area is not shared with the
			// applied clip.
			if (getRegion().isBoundTo(this))
				applyClipArea((Area) clip.getArea().clone(),
						getDeviceTransform(), 0, false);

			RectangleF bounds = computeBounds(destPoints);
			float[] scale = computeScale(destPoints, bounds.getWidth(),
					bounds.getHeight(), destRect);
			image = scaleImage(image, scale);

			drawImage11(image, Matrix2.fromAffineTransform(tx),
					getDeviceTransform());

			// The clip saved before drawing is restored whichever path applied the new one.
			applyRegionNoSave(oldClip);
		}
	}

	/**
	 * Draws the source rectangle of the image onto the three points after the attributes are
	 * applied to a copy of it (prepareImage).
	 */
	private void drawImageSimplePoints(RasterImage image, PointF[] destPoints, RectangleF srcRect, int srcUnit, ImageAttributes attrs) {
		drawImage(prepareImage(image, destPoints, srcRect, srcUnit, attrs), destPoints, srcRect, srcUnit);
	}

	private RasterImage prepareImage(RasterImage image, PointF[] destPoints,
			RectangleF destRect, int pageUnit, ImageAttributes attrs) {
		// The Ref lets applyTransparency replace the context, and that result is checked below.
		Ref<DeviceContext> mapTable = new Ref<DeviceContext>(new DeviceContext(0L));
		BitmapImage gb = new BitmapImage(image);
		applyTransparency(gb, mapTable, attrs);

		Rectangle2 intrect = Rectangle2.truncateFrom(destRect);

		// The canvas widens to the destination width, less any negative x offset. For example, an
		// image 100 wide with destination x=-20 and width 150 gives max(100, 130)=130.
		int width = Math.max(image.getWidth(), intrect.getWidth()
				+ (intrect.getX() < 0 ? intrect.getX() : 0));
		int height = Math.max(image.getHeight(), intrect.getHeight()
				+ (intrect.getY() < 0 ? intrect.getY() : 0));

		BitmapImage _image = new BitmapImage(width, height);

		// gb is reassigned here, so the earlier bitmap served only as input to applyTransparency.
		gb = image instanceof BitmapImage ? (BitmapImage) image : new BitmapImage(
				image);
		_image.setResolution(gb.getHorizontalResolution(),
				gb.getVerticalResolution());

		// The new canvas is used only when attrs is given and a non-empty context was produced. It
		// is then shrunk to no larger than the source, and otherwise the original image is
		// returned.
		if ((attrs != null) && (mapTable.value != null && !mapTable.value.equals(DeviceContext.ZERO))) {
			width = image.getWidth();
			height = image.getHeight();

			if ((width < _image.getWidth())
					|| (height < _image.getHeight())) {
				width = Math.min(width, _image.getWidth());
				height = Math.min(height, _image.getHeight());

				_image = new BitmapImage(width, height);
				_image.setResolution(gb.getHorizontalResolution(),
						gb.getVerticalResolution());
			}

			Rectangle2 rc = new Rectangle2(0, 0, Math.min(image.getWidth(),
					_image.getWidth()), Math.min(image.getHeight(),
					_image.getHeight()));
			ImageData2 region = _image.acquireRegion(rc, 3, 2498570, true);

			region.setScan0(mapTable.value);
			_image.releaseRegion(region);
			return _image;
		}

		return image;
	}

	/**
	 * Width and height are the side lengths from points[0] to points[1] and to points[2], not an
	 * axis-aligned extent, so a rotated parallelogram keeps its true size. At least three points
	 * are required.
	 */
	private RectangleF computeBounds(PointF[] points) {
		RectangleF res = new RectangleF();
		res.setX(points[0].getX());
		res.setY(points[0].getY());
		res.setWidth((float) GeometryUtils.distance(points[1], points[0]));
		res.setHeight((float) GeometryUtils.distance(points[2], points[0]));

		return res;
	}

	private RasterImage scaleImage(RasterImage image, float[] scale) {
		int lineCap = getLineCap();
		// Downscaling happens only when both factors are below 1, the image is a BitmapImage, and
		// the line cap is one of the three listed values. Otherwise the image is returned as
		// given.
		boolean needScale = (scale[0] < 1 && scale[1] < 1)
				&& (image instanceof BitmapImage)
				&& (((lineCap == 2) || (lineCap == 7) || (lineCap == 6)));
		if (needScale) {
			image = scaleImage((BitmapImage) image, scale[0], scale[1]);
		}

		return image;
	}

	private float[] computeScale(PointF[] points, float nw, float nh,
			RectangleF destRect) {
		float[] res = { 1, 1 };

		float a = (float) GeometryUtils.distance(points[1], points[2]);
		// p is the semi-perimeter of the triangle formed by points 0, 1 and 2. For example, sides
		// nw=3, nh=4 and a=5 give p=6 and area sqrt(6*3*2*1)=6, so h=2*6/3=4. res[0] is then
		// 3/destRect width and res[1] is 4/destRect height.
		float p = (nw + nh + a) / 2;

		// triangle height over the side nw, from its area by Heron's formula
		float h = (float) Math.pow(p * (p - nw) * (p - nh) * (p - a), 0.5) * 2 / nw;

		res[0] = nw / destRect.getWidth();
		res[1] = h / destRect.getHeight();
		return res;
	}

	private BitmapImage fitImage(BitmapImage image, RectangleF destRect,
			ImageAttributes imageAttr) {
		if (imageAttr == null)
			return image;

		// The image is returned unchanged when there are no attributes or when it already covers
		// the destination in both dimensions.
		if ((image.getWidth() >= destRect.getWidth()) && (image.getHeight() >= destRect.getHeight()))
			return image;

		// For this wrap mode the image is tiled into a new bitmap of the destination size, with
		// width and height truncated to int.
		if (imageAttr.getWrapMode() != 4) {
			TextureBrush brush = new TextureBrush(image, imageAttr.getWrapMode());
			image = new BitmapImage((int) destRect.getWidth(), (int) destRect
					.getHeight());
			Graphics2.create(image).fillRect(brush,
					new RectangleF(0, 0, destRect.getWidth(), destRect.getHeight()));
		} else if (imageAttr.getWrapColor() != null) {
			ClipRegion clip = new ClipRegion(destRect);
			clip.intersect(new RectangleF(0, 0, image.getWidth(), image.getHeight()));
			ClippedFill tf = new ClippedFill(imageAttr.getWrapColor().toAwtColor());
			fillRegion(tf, clip);
		}

		return image;
	}

    private Integer lineSpacing = 3;

    private int tabSize = 4;

    /**
     * Maps the image onto exactly three points: fewer than three returns false, more than three
     * throws. It also returns false whenever bounds has no positive width and height, so nothing
     * is drawn for an empty target.
     */
    private boolean drawImageAlongPoints(RasterImage image, PointF[] points, RectangleF bounds, int lineJoin, ImageAttributes attributes)
    {
        int pointCount = points.length;
        if (pointCount < 3)
            return false;
        if (pointCount > 3)
            throw new NotSupportedException3();

        boolean hasTransparency = this.hasTransparency(attributes);
        float regionScaleX = ColorUtils.scaleComponent(1, lineJoin, 1);
        float textureScaleX = ColorUtils.scaleComponent(1, this.getLineJoin(), 1);

        float scaledScaleFactorX = ColorUtils.scaleComponent(this.getLineJoin(), lineJoin, this.getLineWidth(), 1);
        float scaledScaleFactorY = ColorUtils.scaleComponent(this.getLineJoin(), lineJoin, this.getMiterLimit(), 1);
        float unscaledScaleFactorX = ColorUtils.scaleComponent(lineJoin, this.getLineJoin(), this.getLineWidth(), 1);
        float unscaledScaleFactorY = ColorUtils.scaleComponent(lineJoin, this.getLineJoin(), this.getMiterLimit(), 1);
        float llslJoinWidthX = ColorUtils.scaleComponent(this.getLineJoin(), 2, this.getLineWidth(), 1);
        float llslJoinWidthY = ColorUtils.scaleComponent(this.getLineJoin(), 2, this.getMiterLimit(), 1);
        float n2048WidthX = ColorUtils.scaleComponent(lineJoin, 2, this.getLineWidth(), 1);
        float n2048WidthY = ColorUtils.scaleComponent(lineJoin, 2, this.getMiterLimit(), 1);

        float[] scaleRatios = new float[]
                {regionScaleX, textureScaleX,
                        scaledScaleFactorX, scaledScaleFactorY,
                        unscaledScaleFactorX, unscaledScaleFactorY,
                        llslJoinWidthX, llslJoinWidthY,
                        n2048WidthX, n2048WidthY};

        Matrix2 matrix = null;

        float imagePhysicalResolutionX = image.getHorizontalResolution();
        float imagePhysicalResolutionY = image.getVerticalResolution();


        AffineTransform transform = null;
        int comparedow = ColorUtils.compare(this.getLineWidth(), imagePhysicalResolutionX);
        int comparedoh = ColorUtils.compare(this.getMiterLimit(), imagePhysicalResolutionY);

        float w = (this.getLineWidth() / ColorUtils.getDefaultDpiX());
        float h = (this.getMiterLimit() / ColorUtils.getDefaultDpiY());
        float[] factors = new float[2];
        factors[0] = 1;
        factors[1] = 1;
        PointF[] pts = points;
        RectangleF boundsPoints = this.computeBounds(pts);
        float pw = boundsPoints.getWidth();
        float ph = boundsPoints.getHeight();
        matrix = new Matrix2();
        if (!(bounds.getWidth() <= 0.0F) && !(bounds.getHeight() <= 0.0F)) {
            factors = computeScale(points, pw, ph, bounds);
            image = this.scaleImage(image, factors);

            float dxc = 0.0F;
            float dyc = 0.0F;
            double a = GeometryUtils.distance(pts[0], pts[1]);
            double b = GeometryUtils.distance(pts[0], pts[2]);

            // theta is the absolute difference of the two side lengths from the first point.
            double theta = b - a;
            if (theta < 0) {
                theta *= -1;
            }

            double k = 0.5;

            float pixW = boundsPoints.getWidth();
            float d = (float) GeometryUtils.angle(pts[0], pts[2]);
            // The cosine correction is applied only while theta is more than 1e-6 below PI/2.
            if (((Math.PI / 2) - theta) > 0.000001) {
                dxc = (float) Math.cos(theta) * d;
            }

            matrix.setScale(factors[0], factors[1], 1);

            // The horizontal shift is scaled by the bounds aspect ratio, width over height.
            matrix.translate((dxc / pixW) * (bounds.getWidth() / bounds.getHeight()), 0.0F);

            double thetaRadians = GeometryUtils.distance(pts[0], pts[1]);
            int c = ColorUtils.compare(Math.PI, thetaRadians);

            // When compareValues reports the two equal, the matrix is mirrored horizontally
            // instead of rotated.
            if (c == 0) {
                matrix.multiplyTransform(new Matrix2(-1, 0, 0, 1, 0, 0), 1);
            } else {
                matrix.setRotation((float) Math.toDegrees(thetaRadians), 1);
            }

            // The result is moved to the first point, which becomes the image origin.
            matrix.offset(pts[0].getX(), pts[0].getY(), 1);
        } else {
            // Zero-size bounds get a zero scale. The check below then skips drawing, and the
            // method returns false.
            AffineTransform affineTransform = AffineTransform.getScaleInstance(0, 0);

            matrix = Matrix2.fromAffine(affineTransform);
        }

        if (matrix != null && bounds.getWidth() > 0 && bounds.getHeight() > 0) {

            // A degenerate matrix cannot place the image, so it is rebuilt to map the point bounds
            // onto the three points.
            if (!matrix.isInvertible()) {
                matrix = new Matrix2(boundsPoints, points);
            }

            // fitImage and the casts below need a BitmapImage, so other raster images are wrapped
            // first.
            if (!(image instanceof BitmapImage)) {
                image = new BitmapImage(image);
            }

            RasterImage image2 = this.fitImage((BitmapImage) image, boundsPoints, attributes);

            Rectangle2 region = Rectangle2.truncateFrom(bounds);
            DeviceContext fill = new DeviceContext(0L);
            // applyTransparency may replace the fill through the ref, so fill is read back
            // afterwards.
            Ref<DeviceContext> fillRef = new Ref<DeviceContext>(fill);
            if (attributes != null) {
                this.applyTransparency((BitmapImage) image2, fillRef, attributes);
                fill = fillRef.value;
            }
            BitmapImage image3 = null;
            try {
                float tileXRes;
                float tileYRes;

                if (image2 instanceof BitmapImage) {
                    tileXRes = image2.getHorizontalResolution();
                    tileYRes = image2.getVerticalResolution();
                } else {
                    BitmapImage btmp = new BitmapImage(image2);

                    tileXRes = btmp.getHorizontalResolution();
                    tileYRes = btmp.getVerticalResolution();
                }

                BitmapImage source;
                if (hasTransparency && fill != null && !fill.equals(DeviceContext.ZERO)) {
                    source = createBitmapImage(image2, region, tileXRes, tileYRes);

                    // The canvas is cut down to the overlap with the fitted image, so the region
                    // acquired below never exceeds either image.
                    if (image2.getWidth10() < source.getWidth10() ||
                            image2.getHeight9() < source.getHeight9()) {
                        source = new BitmapImage(Math.min(image2.getWidth10(), source.getWidth10()),
                                Math.min(image2.getHeight9(), source.getHeight9()));

                        source.setResolution(tileXRes, tileYRes);
                    }

                    ImageData2 item = source.acquireRegion(new Rectangle2(0, 0, Math.min(image2.getWidth10(), source.getWidth10()),
                                    Math.min(image2.getHeight9(), source.getHeight9())), 3,
                            2498570, true);

                    item.setScan0(fill);

                    source.releaseRegion(item);
                } else {
                    Matrix2 m2 = new Matrix2(regionScaleX, 0, 0, regionScaleX, 0, 0);
                    // An identity matrix needs no redraw, so the fitted image is used directly.
                    if (!m2.isIdentity()) {
                        source = createBitmapImage(image2, region, tileXRes, tileYRes);
                        Graphics2 graphics = Graphics2.create(source);
                        graphics.transform(m2);
                        graphics.drawImage(image2, 0, 0);
                    } else {
                        source = (image2 instanceof BitmapImage) ? (BitmapImage) image2 : new BitmapImage(image2);
                    }
                }

                // Cut the target area out of the prepared image, or paste the image into a canvas of the target size.
                SizeF size = source.getSize();
                // Cropping is only valid when the region lies inside the source with a
                // non-negative origin. Otherwise the source is pasted at minus the region origin,
                // so that origin lands at 0,0 of a region-sized canvas.
                if (ColorUtils.isIdentity(lineJoin) && region.getX() >= 0 && region.getY() >= 0
                        && region.getWidth() <= size.getWidth() && region.getHeight() <= size.getHeight()) {
                    int x = Math.max(0, region.getX());
                    int y = Math.max(0, region.getY());
                    // Clamping against the remaining size keeps the crop inside the source even
                    // when x or y is near its edge.
                    image3 = source.crop(new Rectangle2(x, y, Math.min((int) size.getWidth() - x, region.getWidth()),
                            Math.min((int) size.getHeight() - y, region.getHeight())));
                } else {
                    BitmapImage target = new BitmapImage(region.getWidth(), region.getHeight());
                    if (ColorUtils.isIdentity(lineJoin)) {
                        target.setResolution(source.getHorizontalResolution(), source.getVerticalResolution());
                    }
                    Graphics2.create(target).drawImage(source, -region.getX(), -region.getY());
                    image3 = target;
                }

            } catch (NegativeArraySizeException ex) {
                image3 = (image2 instanceof BitmapImage) ? (BitmapImage) image2 : new BitmapImage(image2);
            }

            // The live clip is restored from saved in the finally block. Only the copy saved2 may
            // be transformed and applied while drawing.
            ClipRegion saved = this.getRegion();
            ClipRegion saved2 = saved.copy();

            // Resolution correction runs only when the drawing resolution differs from the image's
            // and the current mode is not the special one.
            if ((comparedow != 0 || comparedoh != 0) && !ColorUtils.isIdentity(this.getLineJoin())) {
                double dest2Px = ColorUtils.scaleComponent(this.getLineJoin(), lineJoin, 1);
                double customZoomX = scaledScaleFactorX / dest2Px;
                double customZoomY = scaledScaleFactorY / dest2Px;
                transform = AffineTransform.getScaleInstance(unscaledScaleFactorX, unscaledScaleFactorY);
                float mt42 = matrix.getTranslateX() * scaledScaleFactorX;
                float mt52 = matrix.getTranslateY() * scaledScaleFactorY;
                Matrix2 mxs = this.getFont();
                float[] fScaleFactors = MatrixHelper.getScaleFactors(mxs);

                if ((Math.abs(factors[0] - 1) > 0.0001f || Math.abs(factors[1] - 1) > 0.0001f)
                        && !mxs.isIdentity()) {
                    // Folds each ratio to at most 1, so 2 and 0.5 both become 0.5. Shrinking and
                    // enlarging by the same factor therefore weigh the same.
                    double coeff1 = (w > 1.0) ? (double) (1 / w) : w;
                    double coeff2 = (h > 1.0) ? (double) (1 / h) : h;
                    double coeff3 = unscaledScaleFactorX <= (float) 1 ? (double) unscaledScaleFactorX
                            : (double) (1.0F / unscaledScaleFactorX);

                    double coeff4 = unscaledScaleFactorY <= (float) 1 ? (double) unscaledScaleFactorY
                            : (double) (1.0F / unscaledScaleFactorY);

                    double scale1 = mxs.getTranslateX() * (double) unscaledScaleFactorX * coeff1;
                    double scale2 = mxs.getTranslateY() * (double) unscaledScaleFactorY * coeff2;

                    float f2 = computeZoom(this.getLineWidth(), ColorUtils.getDefaultDpiX(), 0.405f);
                    float f3 = computeZoom(this.getMiterLimit(), ColorUtils.getDefaultDpiY(), 0.4f);
                    mt42 = (float) (mt42 * fScaleFactors[0] + scale1 * f2);
                    mt52 = (float) (mt52 * fScaleFactors[1] + scale2 * f3);
                }

                // Read before preConcatenate below, so it reflects the matrix as built from the
                // three points.
                boolean identity = matrix.isIdentity();
                matrix.getAffineTransform().preConcatenate(transform);


                if (ColorUtils.isIdentity(lineJoin) || lineJoin == this.getLineJoin()) {
                    float mt40 = 0;
                    float mt50 = 0;
                    mt40 = -mxs.getTranslateX() * textureScaleX / factors[0];
                    mt50 = -mxs.getTranslateY() * textureScaleX / factors[1];

                    this.getRegion().attachTo(this);

                    if (!identity) {
                        // A zero scale entry in the font matrix would divide by zero, so the
                        // previously computed translation is kept in that case.
                        mt42 = (mxs.getMatrixValues()[0] == 0) ? mt42 : matrix.getMatrixValues()[4] + ((mxs.getTranslateX()
                                / mxs.getMatrixValues()[0]) * (unscaledScaleFactorX - 1));
                        mt52 = (mxs.getMatrixValues()[3] == 0) ? mt52 : matrix.getMatrixValues()[5] + ((mxs.getTranslateY()
                                / mxs.getMatrixValues()[3]) * (unscaledScaleFactorY - 1));
                        // Clearing transform makes b2 true, which tells drawImage4 that no
                        // separate resolution transform remains.
                        transform = null;
                    }

                    matrix = new Matrix2(matrix.getMatrixValues()[0], matrix.getMatrixValues()[1], matrix.getMatrixValues()[2],
                            matrix.getMatrixValues()[3], mt42, mt52);
                } else {
                    matrix = new Matrix2(matrix.getMatrixValues()[0], matrix.getMatrixValues()[1], matrix.getMatrixValues()[2],
                            matrix.getMatrixValues()[3], matrix.getMatrixValues()[4], matrix.getMatrixValues()[5]);

                    matrix.getAffineTransform().preConcatenate(AffineTransform.getScaleInstance(1 / unscaledScaleFactorX,
                            1 / unscaledScaleFactorY));

                    // Together with the next offset, this shifts by t * (1 - 1 / textureScaleX).
                    // For example, t = 10 and textureScaleX = 2 give -5 then +10, a net +5.
                    matrix.translate(-mxs.getTranslateX() / textureScaleX, -mxs.getTranslateY() / textureScaleX);
                    matrix.translate(mxs.getTranslateX(), mxs.getTranslateY());

                }
            }

            boolean b2 = transform == null;

            float widthCoeff = 1.0F / w;
            float heightCoeff = 1.0F / h;

            try {

                // Equal resolutions, or the special mode, keep the device clip. Otherwise the
                // saved clip copy is rescaled by the unscaled factors and applied without saving.
                if ((comparedow == 0 && comparedoh == 0) || ColorUtils.isIdentity(this.getLineJoin())) {
                    if ((comparedow != 0 || comparedoh != 0) && !ColorUtils.isIdentity(lineJoin)) {
                        Ref<Matrix2> mRef = new Ref<Matrix2>(matrix);
                        this.fitTransform(image2, mRef, scaleRatios, saved2);
                        matrix = mRef.value;
                    } else {
                        // In mode 3 the matrix and a copy of the clip are both scaled by the
                        // unscaled factors, so the image and clip stay aligned.
                        if (this.getLineJoin() == 3) {
                            matrix.setScale(unscaledScaleFactorX, unscaledScaleFactorY);
                            ClipRegion clip = getRegion().copy();
                            this.applyClipToGraphics();
                            clip.transform(new Matrix2(unscaledScaleFactorX, 0, 0, unscaledScaleFactorY, 0, 0));
                            this.setClip(clip, 0);
                        }
                    }
                } else {

                    Matrix2 m = new Matrix2(unscaledScaleFactorX, 0, 0, unscaledScaleFactorY, 0, 0);

                    Matrix2 currentTransform = Matrix2.fromAffine(this.getDeviceTransform());
                    saved2.transform(currentTransform);
                    saved2.transform(m);
                    // After reset, currentTransform is the identity, so this transform leaves
                    // saved2 as already scaled.
                    currentTransform.reset();

                    saved2.transform(currentTransform);

                    this.applyRegionNoSave(saved2);
                }

                // fr is 0 only when both factors are at least 1, meaning the image was not shrunk
                // on either axis.
                int fr = (ColorUtils.compare(factors[0], 1.0) != -1)
                        && (ColorUtils.compare(factors[1], 1.0) != -1) ? 0 : 1;
                int fb = (ColorUtils.compare(factors[0], 1.0) == 0)
                        && (ColorUtils.compare(factors[1], 1.0) == 0) ? 0 : 1;
                // Flags report, per axis, whether the image size already equals the bounds. They
                // are used only for an untranslated matrix, with attributes, and a size mismatch.
                if ((matrix.getTranslateX() == 0) && (matrix.getTranslateY() == 0) && attributes != null
                        && ((bounds.getWidth() != image2.getWidth10()) || (bounds.getHeight() != image2.getHeight9()))) {
                    boolean imgWidthScaled = ColorUtils.compare((double) bounds.getWidth(), (double) image2.getWidth10()) == 0;
                    boolean imgHeightScaled = ColorUtils.compare((double) bounds.getHeight(), (double) image2.getHeight9()) == 0;
                    drawImage4(image3, matrix, null, new boolean[]
                            {imgWidthScaled, imgHeightScaled}, b2, fr == 0);
                } else {
                    drawImage4(image3, matrix, null, new boolean[]
                                    {true, true}, b2,
                            ((matrix.getTranslateX() == 0) && (matrix.getTranslateY() == 0))
                            || (matrix.getMatrixValues()[1] != 0)
                            || (matrix.getMatrixValues()[2] != 0)
                            || (factors[0] < 1 && factors[1] < 1));
                }
            } finally {
                this.applyRegionNoSave(saved);
            }

            return true;
        }

        return false;

    }

    /**
     * The canvas is at least as large as the image. A negative target origin shrinks the target's
     * share, so a 120-wide target at x = -30 counts as 90, and a 100-wide image keeps the canvas
     * at 100.
     */
    private BitmapImage createBitmapImage(RasterImage image, Rectangle2 targetArea, float xResolution, float yResolution) {
        BitmapImage image3 = new BitmapImage(Math.max(image.getWidth10(),
                targetArea.getWidth() + ((targetArea.getX() < 0) ? targetArea.getX() : 0)),
                Math.max(image.getHeight9(),
                        targetArea.getHeight() + ((targetArea.getY() < 0) ? targetArea.getY() : 0)));

        image3.setResolution(xResolution, yResolution);
        return image3;
    }

    /**
     * Relative zoom around the default resolution. At or above the default it is coeff * (1 + x),
     * so 144 against 96 gives x = 0.5 and coeff * 1.5. Below it is coeff * (1 - x / (x - 1)), so
     * 48 against 96 gives x = 0.5 and coeff * 2.
     */
    private float computeZoom(float imageResolution, float defaultResolution, float coeff) {
        float zoom = 1;
        float x = (Math.abs(imageResolution - defaultResolution) / defaultResolution);
        // The 0.0001 tolerance sends resolutions just under the default to the first formula, so
        // equal values do not flip branches on rounding.
        if (imageResolution >= defaultResolution - 0.0001) {
            zoom = coeff * (x + 1);

        } else {
            zoom = coeff * (-x / (x - 1) + 1);
        }

        return zoom;
    }

    /**
     * scalingRatios must use the ten-entry layout built in drawImageAlongPoints: region, texture,
     * scaled X/Y, unscaled X/Y, and two pairs of join widths.
     */
    private void adjustFit(RasterImage image, Ref<Matrix2> matrixRef, float[] scalingRatios, ClipRegion region) {
        float rx = ColorUtils.getDefaultDpiX() / this.getLineWidth();
        float ry = ColorUtils.getDefaultDpiY() / this.getMiterLimit();

        float imagePhysicalResolutionX = image.getHorizontalResolution();
        float imagePhysicalResolutionY = image.getVerticalResolution();
        float regionScaleX = scalingRatios[0];
        float regionScaleY = scalingRatios[1];
        float lineJoinScaleX = scalingRatios[2];
        float lineJoinScaleY = scalingRatios[3];
        float unlineJoinScaleX = scalingRatios[4];
        float unlineJoinsScaleY = scalingRatios[5];
        float lineJoin2PxWidthX = scalingRatios[6];
        float lineJoin2PxWidthY = scalingRatios[7];
        float twoPxWidthX = scalingRatios[8];
        float twoPxWidthY = scalingRatios[9];
        Matrix2 originalMatrix = matrixRef.value;
        Matrix2 matrix = originalMatrix;
        int pointCount = 0;
        new Matrix2();

        float[] factors = new float[2];
        factors[0] = 1.0F;
        factors[1] = 1.0F;

        // The 0.1 tolerance treats near-equal resolutions as equal. The X factor changes only when
        // the line width is below the image resolution but above the default DPI.
        if (this.getLineWidth() < imagePhysicalResolutionX - 0.1) {
            if (this.getLineWidth() < ColorUtils.getDefaultDpiX()) {
                matrix = new Matrix2(
                        originalMatrix.getMatrixValues()[0],
                        originalMatrix.getMatrixValues()[1],
                        originalMatrix.getMatrixValues()[2],
                        originalMatrix.getMatrixValues()[3],
                        originalMatrix.getMatrixValues()[4],
                        originalMatrix.getMatrixValues()[5]);
            } else
            {
                if (this.getLineWidth() > ColorUtils.getDefaultDpiX()) {
                    matrix = new Matrix2(originalMatrix.getMatrixValues()[0], originalMatrix.getMatrixValues()[1],
                            originalMatrix.getMatrixValues()[2], originalMatrix.getMatrixValues()[3],

                            originalMatrix.getMatrixValues()[4], originalMatrix.getMatrixValues()[5]);
                    factors[0] = unlineJoinScaleX;
                }
            }
        } else {
            if (this.getLineWidth() > (imagePhysicalResolutionX + 0.1)) {
                if (!(this.getLineWidth() < ColorUtils.getDefaultDpiX())) {
                    if (this.getLineWidth() > ColorUtils.getDefaultDpiX()) {

                    }
                }
            }
        }

        // Same rule for the vertical axis, using the miter limit and the vertical resolutions.
        if (this.getMiterLimit() < imagePhysicalResolutionY - 0.1) {
            if (this.getMiterLimit() < ColorUtils.getDefaultDpiY()) {

                matrix = new Matrix2(originalMatrix.getMatrixValues()[0], originalMatrix.getMatrixValues()[1],
                        originalMatrix.getMatrixValues()[2], originalMatrix.getMatrixValues()[3],
                        originalMatrix.getMatrixValues()[4], originalMatrix.getMatrixValues()[5]);
            } else
            {
                if (this.getMiterLimit() > ColorUtils.getDefaultDpiY()) {
                    matrix = new Matrix2(originalMatrix.getMatrixValues()[0], originalMatrix.getMatrixValues()[1],
                            originalMatrix.getMatrixValues()[2], originalMatrix.getMatrixValues()[3],

                            originalMatrix.getMatrixValues()[4], originalMatrix.getMatrixValues()[5]);
                    factors[1] = unlineJoinsScaleY;
                }
            }
        } else {
            if (this.getMiterLimit() > (imagePhysicalResolutionY + 0.1)) {
                if (!(this.getMiterLimit() < ColorUtils.getDefaultDpiY())) {
                    if (this.getMiterLimit() > ColorUtils.getDefaultDpiY()) {

                    }
                }
            }
        }

        // If neither branch above built a new matrix, this matrix is the same object the caller
        // passed in, so the caller's matrix is rescaled in place as well as returned through the
        // ref.
        matrix.setScale(factors[0], factors[1]);

        if ((rx >= 1) && (ry >= 1)) {
            Matrix2 matrix4 = new Matrix2();
            this.getFont().copy().reset();
            matrix4.setScale(unlineJoinScaleX, unlineJoinsScaleY);
        } else {
            Matrix2 matrix2 = matrix.copy();

            matrix2.getAffineTransform().concatenate(this.getFont().getAffineTransform());
            Matrix2 font = this.getFont().copy();
            font.reset();
            matrix2.getAffineTransform().preConcatenate(font.getAffineTransform());
        }

        matrixRef.value = matrix;
    }

    /**
     * A line holds its segments, the widths of its tabs and its running width. toString lists each
     * tab width by index.
     */
    class TextLine {
        List<TextRenderer.TextSegment> segments = new ArrayList<>();
        List<Float> tabWidths = new ArrayList<>();
        TextRenderer.TextSegment current = null;
        float width = 0.0F;

        @Override
        public String toString() {
            String s = "line: width=" + width + " tabs widthes: ";
            for (int i = 0; i < tabWidths.size(); i++) {
                s = s + i + "-" + tabWidths.get(i) + " ";
            }
            return s;
        }
    }

    /**
     * A segment holds its position, size, text, position index and tab flag.
     */
    class TextSegment {
        float x = 0.0F;
        float y = 0.0F;
        float width = 0.0F;
        float height = 0.0F;
        String text = "";
        int position = 0;
        boolean tabbed = false;
        boolean positioned = false;

        /**
         * Only this method sets positioned, so a segment at (0, 0) can be told apart from an
         * unplaced one.
         */
        public void setPosition(float newX, float newY) {
            x = newX;
            y = newY;
            positioned = true;
        }

        @Override
        public String toString() {
            return "(" + x + ", " + y + ", " + width + ", " + height + "), pos=" + position + ", text=[" + text + "], tabbed=" + tabbed;
        }
    }

    // Adjusts the image matrix and the clip when the device resolution differs from the image resolution.
    private void fitTransform(RasterImage image, Ref<Matrix2> matrixRef,
            float[] factors, ClipRegion clip) {
        float dpiRatioX = ColorUtils.getDefaultDpiX() / getLineWidth();
        float dpiRatioY = ColorUtils.getDefaultDpiY() / getMiterLimit();
        // factors needs at least ten entries in this fixed order.
        float baseFactor = factors[0];
        float commonScale = factors[1];
        float widthFactor = factors[2];
        float heightFactor = factors[3];
        float scaleX = factors[4];
        float scaleY = factors[5];
        float extraX = factors[6];
        float extraY = factors[7];
        float extraWidth = factors[8];
        float extraHeight = factors[9];
        Matrix2 matrix = matrixRef.value;
        int index = 0;
        new Matrix2();
        float[] scales = {1.0F, 1.0F};
        // A 0.1 DPI tolerance keeps near-equal resolutions from counting as different.
        if (getLineWidth() < image.getHorizontalResolution() - 0.1) {
            if (getLineWidth() < ColorUtils.getDefaultDpiX()) {
                matrix = new Matrix2(matrix.getElements()[0], matrix.getElements()[1], matrix.getElements()[2], matrix.getElements()[3],
                        matrix.getElements()[4], matrix.getElements()[5]);
            } else if (getLineWidth() > ColorUtils.getDefaultDpiX()) {
                // The x offset becomes offsetX * (widthFactor * commonScale - 1) / m11. For
                // example, 100 * (1.5 - 1) / 2 = 25.
                matrix = new Matrix2(matrix.getElements()[0], matrix.getElements()[1], matrix.getElements()[2], matrix.getElements()[3],
                        getFont().getOffsetX() * (widthFactor * commonScale - 1.0F) / getFont().getElements()[0], matrix.getElements()[5]);
                scales[0] = scaleX;
            }
        } else if (getLineWidth() > image.getHorizontalResolution() + 0.1 && !(getLineWidth() < ColorUtils.getDefaultDpiX())
                && getLineWidth() > ColorUtils.getDefaultDpiX()) {
            matrix = new Matrix2(matrix.getElements()[0], matrix.getElements()[1], matrix.getElements()[2], matrix.getElements()[3],
                    matrix.getElements()[4], matrix.getElements()[5]);
        }
        if (getMiterLimit() < image.getVerticalResolution() - 0.1) {
            if (getMiterLimit() < ColorUtils.getDefaultDpiY()) {
                matrix = new Matrix2(matrix.getElements()[0], matrix.getElements()[1], matrix.getElements()[2], matrix.getElements()[3],
                        matrix.getElements()[4], matrix.getElements()[5]);
            } else if (getMiterLimit() > ColorUtils.getDefaultDpiY()) {
                matrix = new Matrix2(matrix.getElements()[0], matrix.getElements()[1], matrix.getElements()[2], matrix.getElements()[3],
                        matrix.getElements()[4], getFont().getOffsetY() * (heightFactor * commonScale - 1.0F) / getFont().getElements()[3]);
                scales[1] = scaleY;
            }
        } else if (getMiterLimit() > image.getVerticalResolution() + 0.1 && !(getMiterLimit() < ColorUtils.getDefaultDpiY())
                && getMiterLimit() > ColorUtils.getDefaultDpiY()) {}
        // The scales stay 1 except in the branches where the device DPI is above the default.
        matrix.scale(scales[0], scales[1]);
        // Both ratios at or above 1 mean the device DPI is at most the default.
        if (dpiRatioX >= 1.0F && dpiRatioY >= 1.0F) {
            Matrix2 identity = new Matrix2();
            getFont().copy().invert();
            clip.transform(identity);
        } else {
            if (clip.isInfinite(this)) {}
            Matrix2 combined = matrix.copy();
            combined.getAffineTransform().concatenate(getFont().getAffineTransform());
            Matrix2 inverse = getFont().copy();
            inverse.invert();
            combined.getAffineTransform().preConcatenate(inverse.getAffineTransform());
            if (getMiterLimit() < image.getVerticalResolution() - 0.1) {}
            if (getLineWidth() < image.getHorizontalResolution() - 0.1) {
                clip.translate(-combined.getOffsetX(), 0.0F);
                clip.translate(getFont().getOffsetX() * (widthFactor * commonScale - 1.0F) / 1.0F, 0.0F);
            } else if (getLineWidth() > image.getHorizontalResolution() + 0.1) {}
        }
        // The replaced matrix goes back to the caller through matrixRef.
        matrixRef.value = matrix;
        setSourceClip(clip);
    }

    @Override
    public void drawImage(RasterImage image, Point2[] destPoints, Rectangle2 srcRect, int srcUnit, ImageAttributes imageData) {
        drawImage(image, Point2.to_PointF(destPoints), RectangleF.fromIntRect(srcRect), srcUnit, imageData);
    }

    @Override
    public void drawImage(RasterImage image, PointF[] destPoints, RectangleF srcRect, int srcUnit, ImageAttributes imageData) {
        // destPoints is checked before image, so a call with both null reports destPoints.
        if (destPoints == null) {
            throw new ArgumentNullException("Value of 'destPoints' cannot be null");
        }
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        // Metafiles are played through drawPointsAligned and skip the point-count check.
        if (image instanceof MetafileImage) {
            drawMetafile((MetafileImage) image, destPoints, srcRect, srcUnit, new Graphics2.ContextResultOperation() {
                @Override
                public boolean execute(MetafileImage metafile, EmfRecord record,
                        Graphics2 graphics, RenderState renderInfo) {
                    metafile.playRecord(record.getType(), record, graphics);
                    return true;
                }
            });
        } else {
            int length = destPoints.length;
            // Only three points reach drawImageSimplePoints; four throw NotImplementedException.
            if (length != 3 && length != 4) {
                throw new ArgumentException("Value of 'destPoints' is invalid");
            }
            if (destPoints != null && destPoints.length == 4) {
                throw new NotImplementedException();
            }
            drawImageSimplePoints(image, destPoints, srcRect, srcUnit, imageData);
        }
    }

    @Override
    public void drawImage(RasterImage image, int x, int y, int width, int height) {
        drawImage(image, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void drawImage(RasterImage image, float x, float y, float width, float height) {
        drawImage(image, x, y, width, height, false);
    }

    private void drawImage(RasterImage image, float x, float y, float width, float height, boolean forceDpiScale) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        Matrix2 matrix = new Matrix2();
        matrix.translate(x, y);
        int imageWidth = image.getCurrentFrame().getImage().getWidth(null);
        int imageHeight = image.getCurrentFrame().getImage().getHeight(null);
        // This is the requested size over the pixel size. For example, width 50 for a 200-pixel
        // image gives 0.25.
        double scaleX = (double) width / imageWidth;
        double scaleY = (double) height / imageHeight;
        int compareX = ColorUtils.compare(scaleX, 1.0);
        int compareY = ColorUtils.compare(scaleY, 1.0);
        // Page unit 1 ignores the page scale. Any other unit multiplies the page scale by that
        // unit's scale.
        double pageScale = getLineJoin() != 1 ? getFlatness() * ColorUtils.scaleComponent(getLineJoin(), 2, 1.0) : 1.0;
        double defaultScaleX = 1.0;
        double defaultScaleY = 1.0;
        // When the requested size equals the pixel size, the scale is 1/pageScale, so the page
        // transform leaves the image at its pixel size. With pageScale 2, this is 0.5.
        double finalScaleX = compareX != 0 ? scaleX : 1.0 / pageScale;
        double finalScaleY = compareY != 0 ? scaleY : 1.0 / pageScale;
        // DPI correction applies only when forced or for a page unit other than 1. For example, a
        // device DPI of 192 with an image DPI of 96 doubles the scale.
        if (forceDpiScale || getLineJoin() != 1) {
            if (ColorUtils.compare(getLineWidth(), image.getHorizontalResolution()) != 0) {
                finalScaleX *= (double) (getLineWidth() / image.getHorizontalResolution());
            }
            if (ColorUtils.compare(getMiterLimit(), image.getVerticalResolution()) != 0) {
                finalScaleY *= (double) (getMiterLimit() / image.getVerticalResolution());
            }
        }
        // Absolute values are taken because a negative size mirrors the image, while the resampled
        // bitmap below needs positive sizes.
        double[] absScales = {Math.abs(finalScaleX), Math.abs(finalScaleY)};
        RenderingHints renderingHints = getGraphics2D().getRenderingHints();
        renderingHints.containsKey(RenderingHints.KEY_INTERPOLATION);
        // Any hint other than nearest neighbour, including an unset one, counts as interpolated.
        int interpolated = renderingHints.get(RenderingHints.KEY_INTERPOLATION)
                != RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR ? 1 : 0;
        // Draw directly unless the image is a bitmap that is being shrunk with a smoothing interpolation.
        if ((defaultSpacing.intValue() == 1 && getTextAntiAlias() == 3 && getCompositeRuleValue() == 0 || !(image instanceof BitmapImage)
                || compareX != -1 && compareY != -1 || (interpolated == 0 || getTextAntiAlias() == 3 || getTextAntiAlias() == -1 || getCompositeRuleValue() == -1)
                && (interpolated == 0 || getCompositeRuleValue() == 0 || getCompositeRuleValue() == -1) && (getLineCap() != 3 || getTextAntiAlias() != 3 || getCompositeRuleValue() != 0) ? 0 : 1) == 0 && (compareX
                != -1 && compareY != -1 || absScales.length != 2 || !(image instanceof BitmapImage)
                || !(absScales[0] < 1.0) && !(absScales[1] < 1.0) || getLineCap() == 5 || getLineCap() != 2 && getLineCap() != 7 && getLineCap() != 6)) {
            // The direct path puts the whole scale into the matrix.
            matrix.scale((float) finalScaleX, (float) finalScaleY);
            drawImage(image, matrix);
            return;
        }
        // On the resampling path, each axis below 1 is resampled into a new bitmap and its matrix
        // scale is reset to 1 so it is not shrunk twice. For example, 400 px at 0.25 gives a 100
        // px bitmap drawn at scale 1.
        float sourceWidth = image.getCurrentFrame().getImage().getWidth(null);
        float sourceHeight = image.getCurrentFrame().getImage().getHeight(null);
        int scaledWidth = (int) (sourceWidth * absScales[0]);
        int scaledHeight = (int) (sourceHeight * absScales[1]);
        // If either target size truncates to 0, the original image is kept.
        if (scaledWidth > 0 && scaledHeight > 0) {
            image = new BitmapImage(image, absScales[0] < 1.0 ? scaledWidth : (int) sourceWidth,
                    absScales[1] < 1.0 ? scaledHeight : (int) sourceHeight);
        }
        if (absScales[0] < 1.0) {
            finalScaleX = 1.0;
        }
        if (absScales[1] < 1.0) {
            finalScaleY = 1.0;
        }
        matrix.scale((float) finalScaleX, (float) finalScaleY);
        // Results under 2% of the page-scaled size go through the overload with the extra flags.
        if (!(scaleX * pageScale < 0.02) && !(scaleY * pageScale < 0.02)) {
            drawImage(image, matrix);
        } else {
            drawImage4(image, matrix, null, new boolean[]{true, true}, true, false);
        }
    }

    @Override
    public void drawImage(RasterImage image, int x, int y, Rectangle2 srcRect, int srcUnit) {
        drawImage(image, x, y, RectangleF.fromIntRect(srcRect), srcUnit);
    }

    @Override
    public void drawImage(RasterImage image, float x, float y, RectangleF srcRect, int srcUnit) {
        if (image == null) {
            throw new ArgumentNullException("Value of 'image' cannot be null");
        }
        float unitFactor = ColorUtils.scaleComponent(1, srcUnit, 1.0F);
        ColorUtils.scaleComponent(1, getLineJoin(), 1.0F);
        ColorUtils.scaleComponent(getLineJoin(), srcUnit, getLineWidth(), 1.0F);
        ColorUtils.scaleComponent(getLineJoin(), srcUnit, getMiterLimit(), 1.0F);
        ColorUtils.scaleComponent(srcUnit, getLineJoin(), getLineWidth(), 1.0F);
        ColorUtils.scaleComponent(srcUnit, getLineJoin(), getMiterLimit(), 1.0F);
        ColorUtils.scaleComponent(getLineJoin(), 2, getLineWidth(), 1.0F);
        ColorUtils.scaleComponent(getLineJoin(), 2, getMiterLimit(), 1.0F);
        ColorUtils.scaleComponent(srcUnit, 2, getLineWidth(), 1.0F);
        ColorUtils.scaleComponent(srcUnit, 2, getMiterLimit(), 1.0F);
        int pixelUnit = 2;
        RectangleF pixelRect = new RectangleF(ColorUtils.scaleComponent(srcUnit, pixelUnit, srcRect.getX()),
                ColorUtils.scaleComponent(srcUnit, pixelUnit, srcRect.getY()),
                ColorUtils.scaleComponent(srcUnit, pixelUnit, srcRect.getWidth()),
                ColorUtils.scaleComponent(srcUnit, pixelUnit, srcRect.getHeight()));
        // This is device DPI over image DPI, divided by the page unit scale. For example, 192 / 96
        // / 1 = 2.
        double scaleX = getLineWidth() / image.getHorizontalResolution() / ColorUtils.scaleComponent(getLineJoin(), 2, 1.0);
        double scaleY = getMiterLimit() / image.getVerticalResolution() / ColorUtils.scaleComponent(getLineJoin(), 2, 1.0);
        AffineTransform scaleInstance = AffineTransform.getScaleInstance(scaleX, scaleY);
        float imageDpiX = image.getHorizontalResolution();
        float imageDpiY = image.getVerticalResolution();
        float imageDpiRatioX = imageDpiX / ColorUtils.getDefaultDpiX();
        float imageDpiRatioY = imageDpiY / ColorUtils.getDefaultDpiY();
        float dpiRatioX = getLineWidth() / ColorUtils.getDefaultDpiX();
        float dpiRatioY = getMiterLimit() / ColorUtils.getDefaultDpiY();
        float resolutionRatioX = imageDpiX / getLineWidth();
        float resolutionRatioY = imageDpiY / getMiterLimit();
        float srcX = srcRect.getX();
        float srcY = srcRect.getY();
        // In non-device page units the position is scaled by device DPI over default DPI. With a
        // ratio of 2, x = 10 becomes 20.
        if (!ColorUtils.isIdentity(getLineJoin())) {
            x *= dpiRatioX;
            y *= dpiRatioY;
        }
        // The points are upper-left, upper-right and lower-left, so pixelRect maps to a
        // destination of the same size at (x, y).
        PointF[] destPoints = {new PointF(x, y), new PointF(x + pixelRect.getWidth(), y), new PointF(x, y + pixelRect.getHeight())};
        Matrix2 matrix = new Matrix2(pixelRect, destPoints);
        ClipRegion savedClip = getRegion();
        int sameResolution = ColorUtils.compare(imageDpiX, getLineWidth()) == 0
                && ColorUtils.compare(imageDpiY, getMiterLimit()) == 0 ? 1 : 0;
        Object placeholder = null;
        // Rescale is set only for a device source unit when all four device and image DPI ratios
        // differ from 1.
        int rescale = ColorUtils.isIdentity(srcUnit) && ColorUtils.compare(dpiRatioX, 1.0) != 0
                && ColorUtils.compare(dpiRatioY, 1.0) != 0
                && ColorUtils.compare(imageDpiRatioX, 1.0) != 0
                && ColorUtils.compare(imageDpiRatioY, 1.0) != 0 ? 1 : 0;
        ClipRegion imageClip;
        // If the resolutions differ and rescale is off, the clip size is widened by the image DPI
        // ratio.
        if (sameResolution == 0 && rescale == 0) {
            imageClip = new ClipRegion(new RectangleF((float) (x / scaleX), (float) (y / scaleY), pixelRect.getWidth() * imageDpiRatioX, pixelRect.getHeight() * imageDpiRatioY));
        } else {
            imageClip = new ClipRegion(new RectangleF((float) (x / scaleX), (float) (y / scaleY), pixelRect.getWidth(), pixelRect.getHeight()));
        }
        // The clip origin was divided by the DPI scale above, so this transform brings it back to
        // (x, y) while its size is scaled. For example, x = 10 and scaleX = 2 give 5, then 10
        // again.
        imageClip.transform(Matrix2.fromAffineTransform(scaleInstance));
        float unusedOffsetX = 0.0F;
        float unusedOffsetY = 0.0F;
        // unitFactor divides the source offset before it is subtracted along with the matrix
        // offset.
        float offsetX = x - srcX * dpiRatioX / unitFactor - matrix.getOffsetX();
        float offsetY = y - srcY * dpiRatioY / unitFactor - matrix.getOffsetY();
        // This branch applies when the device is at default DPI, the image is not, and the source
        // unit is a device unit. The clip shrinks by 1/imageDpiRatio about its own top-left
        // corner: translate to the origin, scale, then translate back. With a ratio of 2, a
        // 100-wide clip becomes 50 wide at the same corner.
        if (sameResolution == 0 && ColorUtils.compare(dpiRatioX, 1.0) == 0
                && ColorUtils.compare(dpiRatioY, 1.0) == 0
                && ColorUtils.isIdentity(srcUnit)) {
            matrix.translate(offsetX, offsetY);
            Rectangle2D bounds2D = imageClip.getBounds2D();
            float boundsX = (float) bounds2D.getX();
            float boundsY = (float) bounds2D.getY();
            // This moves the image by the part of the source offset lost to the resolution ratio.
            // For example, srcX = 40 with ratio 2 gives 40 - 20 = 20.
            matrix.translate(srcX - srcX / imageDpiRatioX, srcY - srcY / imageDpiRatioY);
            imageClip.translate(-boundsX, -boundsY);
            imageClip.transform(new Matrix2(1.0F / imageDpiRatioX, 0.0F, 0.0F, 1.0F / imageDpiRatioY, 0.0F, 0.0F));
            imageClip.translate(boundsX, boundsY);
        } else if (sameResolution == 0 && rescale != 0) {
            float[] elements = matrix.getElements();
            float shiftedX = elements[4] + srcX - srcX / resolutionRatioX;
            float shiftedY = elements[5] + srcY - srcY / resolutionRatioY;
            if (ColorUtils.isIdentity(getLineJoin())) {
                matrix = new Matrix2(elements[0], elements[1], elements[2], elements[3], shiftedX, shiftedY);
            } else {
                matrix = new Matrix2(elements[0], elements[1], elements[2], elements[3],
                        (float) (shiftedX + srcX / resolutionRatioX - srcX * scaleX), (float) (shiftedY + srcY / resolutionRatioY - srcY * scaleY));
            }
        } else if (sameResolution == 0 && !ColorUtils.isIdentity(srcUnit)
                && !ColorUtils.isIdentity(getLineJoin())) {
            matrix.translate(offsetX, offsetY);
        } else if (sameResolution == 0) {
            matrix.translate(offsetX, offsetY);
        }
        // preConcatenate makes the DPI scale act first and the placement matrix second.
        scaleInstance.preConcatenate(matrix.getAffineTransform());
        // An infinite current clip is replaced outright. Otherwise the image clip is intersected
        // with it, so the image never paints outside the existing clip.
        if (getRegion().isInfinite(this)) {
            setSourceClip(imageClip);
        } else {
            imageClip.intersect(savedClip);
            setSourceClip(imageClip);
        }
        // The clip saved before drawing is put back, so the caller's clip is unchanged afterwards.
        drawImage(image, Matrix2.fromAffineTransform(scaleInstance));
        setSourceClip(savedClip);
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit) {
        drawImage(image, destRect.copy(), new Rectangle2(srcX, srcY, srcWidth, srcHeight), srcUnit);
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit) {
        drawImage(image, RectangleF.fromIntRect(destRect), new RectangleF(srcX, srcY, srcWidth, srcHeight), srcUnit);
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit,
            ImageAttributes imageData) {
        drawImageMapped(image, destRect.copy(), new Rectangle2(srcX, srcY, srcWidth, srcHeight), srcUnit, imageData);
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit,
            ImageAttributes imageData) {
        drawImageMapped(image, RectangleF.fromIntRect(destRect.copy()), new RectangleF(srcX, srcY, srcWidth, srcHeight), srcUnit, imageData);
    }

    @Override
    public void drawImage(RasterImage image, Point2[] destPoints, Rectangle2 srcRect, int srcUnit, ImageAttributes imageData, ResultOperation callback) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(RasterImage image, PointF[] destPoints, RectangleF srcRect, int srcUnit, ImageAttributes imageData, ResultOperation callback) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(RasterImage image, Point2[] destPoints, Rectangle2 srcRect, int srcUnit, ImageAttributes imageData, ResultOperation callback,
            int callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(RasterImage image, PointF[] destPoints, RectangleF srcRect, int srcUnit, ImageAttributes imageData, ResultOperation callback,
            int callbackData) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect, int srcX, int srcY, int srcWidth, int srcHeight, int srcUnit,
            ImageAttributes imageData, ResultOperation callback) {
        throw new NotImplementedException();
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 destRect, float srcX, float srcY, float srcWidth, float srcHeight, int srcUnit,
            ImageAttributes imageData, ResultOperation callback) {
        throw new NotImplementedException();
    }

    // Draws the image in horizontal strips of the given height
    private void drawImageInTiles(RasterImage img, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 transform, int step) {
        // Strip count is the whole-strip quotient, and the loop runs once more to pick up the
        // leftover rows. For example, a height of 12000 with a step of 5000 gives strips starting
        // at rows 0, 5000 and 10000, the last one 2000 rows high.
        int imageHeight = img.getHeight9();
        int tiles = imageHeight / step;
        for (int i = 0; i <= tiles; i++) {
            BufferedImage tile = new BitmapImage(img.getWidth10(), step).getBufferedImage();
            // The last strip is sized to the remainder so that reading rows from the source stays
            // inside the image.
            if (i == tiles && (imageHeight % step > 0)) {
                tile = new BitmapImage(img.getWidth10(), imageHeight % step).getBufferedImage();
            }
            int[] data = ((BitmapImage)img).getBufferedImage().getRGB(0, i * step, tile.getWidth(), tile.getHeight(), null, 0, tile.getWidth());
            tile.setRGB(0, 0, tile.getWidth(), tile.getHeight(), data, 0, tile.getWidth());
            data = null;
            // Each strip works on a copy, so the caller's transform is unchanged for the next
            // strip.
            com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 newTransform = new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2();
            transform.copyTo(newTransform);
            // Offsets the strip by its first source row, so the strips stack in the same place the
            // whole image would occupy.
            newTransform.translate(0, i * step);
            getGraphics2D().drawImage(tile, newTransform.getAffine(), null);
        }
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 rect, int brightness, int contrast, int gamma, int sharp, int unit, ImageAttributes maskParams, ResultOperation operation, DeviceContext context) {
        throw new NotSupportedException3();
    }

    @Override
    public void drawImage(RasterImage image, Rectangle2 rect, float translateX, float translateY, float scaleX, float scaleY, int brightness, ImageAttributes maskParams, ResultOperation operation, DeviceContext context) {
        throw new NotSupportedException3();
    }

    void drawImage10(RasterImage image, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix, boolean opaque) {
        drawImage8(image, matrix, null, opaque, new boolean[] { true, true });
    }

    @Override
    public void drawImage(RasterImage image, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix) {
        drawImage5(image, matrix, null, new boolean[] { true, true });
    }

    public void drawImage11(RasterImage image, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix, AffineTransform renderTransform) {
        drawImageWithTransform(image, matrix, renderTransform, null, false, new boolean[] { true, true }, true, true);
    }

    void drawImage9(RasterImage image, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix, boolean[] align) {
        drawImage5(image, matrix, null, align);
    }

    // True when the attributes ask for a color key range, a threshold or a color matrix
    private boolean hasTransparency(ImageAttributes image) {
        if (image == null) {
            return false;
        }
        ImageAttributes.AdjustmentResult channel1 = image.getAdjustment(1);
        if (channel1 == null) {
            return false;
        }
        ImageAttributes.AdjustmentResult channel0 = image.getAdjustment(0);
        if (channel0 == null) {
            channel0 = channel1;
        }
        ImageAttributes.AdjustmentResult maskChannel = channel1.colorMap != null && channel1.colorMap.length > 0 ? channel1 : channel0;
        ImageAttributes.AdjustmentResult tresholdChannel = channel1.threshold != null ? channel1 : channel0;
        ImageAttributes.AdjustmentResult rangeChannel = channel1.colorKeyLow != null && channel1.colorKeyHigh != null ? channel1 : channel0;
        ImageAttributes.AdjustmentResult colorMatrixChannel = channel1.colorMatrix != null ? channel1 :channel0;

        if (!((maskChannel.colorMap != null && maskChannel.colorMap.length > 0) || tresholdChannel.threshold != null
     || (channel1.colorKeyLow != null && channel1.colorKeyHigh != null)
     || colorMatrixChannel.colorMatrix != null))
        {
            if (!(rangeChannel.colorKeyHigh == null || rangeChannel.colorKeyLow == null))
            {
                return true;
            }
            if (colorMatrixChannel.colorMatrix != null) {
                return true;
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Does nothing when any argument is null or channel 1 is missing. Otherwise the rules mirror
     * hasTransparency. When pixels change, context receives a new DeviceContext over the edited
     * bytes.
     */
    private void applyTransparency(BitmapImage image, Ref<DeviceContext> context, ImageAttributes imageData) {
        ImageData2 source = null;
        ImageData2 imageOut = null;
        Color2 c = Color2.DEFAULT.copy();
        if (image == null || context == null || imageData == null) {
            return;
        }
        ImageAttributes.AdjustmentResult channel1 = imageData.getAdjustment(1);
        if (channel1 == null) {
            return;
        }
        ImageAttributes.AdjustmentResult channel0 = imageData.getAdjustment(0);
        if (channel0 == null) {
            channel0 = channel1;
        }
        ImageAttributes.AdjustmentResult maskChannel = channel1.colorMap != null && channel1.colorMap.length > 0 ? channel1 : channel0;
        ImageAttributes.AdjustmentResult tresholdChannel = channel1.threshold != null ? channel1 : channel0;
        ImageAttributes.AdjustmentResult rangeChannel = channel1.colorKeyLow != null && channel1.colorKeyHigh != null ? channel1 : channel0;
        ImageAttributes.AdjustmentResult colorMatrixChannel = channel1.colorMatrix != null ? channel1 : channel0;

        if ((maskChannel.colorMap != null && maskChannel.colorMap.length > 0) || tresholdChannel.threshold != null
                || (rangeChannel.colorKeyLow != null && rangeChannel.colorKeyHigh != null)
                || colorMatrixChannel.colorMatrix != null) {
            // lock mode 3 (read-write), pixel format 2498570 (32bpp ARGB)
            ImageData2 dest = image.getRegionLock(Rectangle2.truncateFrom(image.getBounds(new Ref<Integer>(0))), 3, 2498570);
            context.value = dest.getData();
            BitmapImage backup = new BitmapImage(RasterImage.createRaster(((BufferedImage) image.getCurrentFrame().getImage()), image.getRawFormat(), image.getPixelFormat()));
            source = backup.getRegionLock(Rectangle2.truncateFrom(image.getBounds(new Ref<Integer>(0))), 3, 2498570);
            // The image's lock takes the copy's pixels and both locks are released unchanged; the
            // edits below go to the copy's bytes and reach the caller through context.
            dest.setScan0(source.getScan0());
            backup.releaseRegion(source);
            image.releaseRegion(dest);
            imageOut = source;
        }

        boolean lockerChanged = false;
        // The buffer is read as packed 4-byte pixels: blue, green, red, alpha.
        byte[] data = imageOut != null ? imageOut.getData().getBuffer().getBytes() : null;
        int[] pxl = new int[4];

        // clear the alpha of pixels inside the color key range
        if (rangeChannel.colorKeyHigh != null && rangeChannel.colorKeyLow != null) {
            for (int i = 0; i < source.getHeight(); i++) {
                for (int j = 0; j < source.getWidth(); j++) {
                    source.readPixel(j, i, pxl);
                    // A pixel is cleared when each of its first three channels (blue, green, red)
                    // lies between the key's low and high values. The comparisons are made as
                    // unsigned bytes.
                    if ((pxl[0] & 0xFF) >= rangeChannel.colorKeyLow.getBlue() && (pxl[0] & 0xFF) <= rangeChannel.colorKeyHigh.getBlue() &&
                        (pxl[1] & 0xFF) >= rangeChannel.colorKeyLow.getGreen() && (pxl[1] & 0xFF) <= rangeChannel.colorKeyHigh.getGreen() &&
                        (pxl[2] & 0xFF) >= rangeChannel.colorKeyLow.getRed() && (pxl[2] & 0xFF) <= rangeChannel.colorKeyHigh.getRed()) {
                        // The index assumes rows are packed at width * 4 bytes with no row
                        // padding.
                        data[(i * source.getWidth() + j) * 4 + 3] = 0;
                    }
                }
            }
            lockerChanged = true;
        }

        // apply the color matrix
        if (colorMatrixChannel.colorMatrix != null) {
            int a;
            int idx = 0;
            int r;
            int g;
            int b;
            int dataOffset = 0;
            int stride = imageOut.getStride();
            int applycolormode = colorMatrixChannel.matrixFlags;
            ColorMatrix colorMatrix;
            for (int i = 0; i < imageOut.getHeight(); i++) {
                idx = dataOffset;
                for (int j = 0; j < imageOut.getWidth(); j++, idx += 4) {
                    b = data[idx] & 0xFF;
                    g = data[idx + 1] & 0xFF;
                    r = data[idx + 2] & 0xFF;
                    a = data[idx + 3] & 0xFF;

                    if ( (a | r | g | b) < 0) {
                        throw new ArgumentException2("a=" + a + ", r=" + r
                                + ", g=" + g + ", b=" + b);
                    }

                    // For gray pixels (equal r, g and b) with a nonzero mode, mode 1 leaves the
                    // pixel untouched and every other mode uses grayMatrix.
                    if (applycolormode != 0 && b == g && b == r)
                    {
                        if (applycolormode == 1)
                        {
                            continue;
                        }
                        colorMatrix = colorMatrixChannel.grayMatrix;
                    }
                    else
                    {
                        colorMatrix = colorMatrixChannel.colorMatrix;
                    }

                    // Alpha is computed first. With M33 = 1 and the other alpha terms 0, a = 128
                    // stays at 128.
                    int newA = (int)(r * colorMatrix.getMatrix03() + g * colorMatrix.getMatrix13() + b * colorMatrix.getMatrix23() + a * colorMatrix.getMatrix33() + 255 * colorMatrix.getMatrix43());
                    // A result of exactly 0 makes the pixel fully transparent black and skips the
                    // color terms.
                    if (newA == 0)
                    {
                        data[idx] = 0;
                        data[idx + 1] = 0;
                        data[idx + 2] = 0;
                        data[idx + 3] = 0;
                        continue;
                    }

                    int newR = (int)(r * colorMatrix.getMatrix00() + g * colorMatrix.getMatrix10() + b * colorMatrix.getMatrix20() + a * colorMatrix.getMatrix30() + 255 * colorMatrix.getMatrix40());
                    int newG = (int)(r * colorMatrix.getMatrix01() + g * colorMatrix.getMatrix11() + b * colorMatrix.getMatrix21() + a * colorMatrix.getMatrix31() + 255 * colorMatrix.getMatrix41());
                    int newB = (int)(r * colorMatrix.getMatrix02() + g * colorMatrix.getMatrix12() + b * colorMatrix.getMatrix22() + a * colorMatrix.getMatrix32() + 255 * colorMatrix.getMatrix42());
                    // Each channel is clamped to 0..255, so 300 becomes 255 and -20 becomes 0.
                    int argb = (Color2.fromArgb((newA < 0 ? 0 : (newA > 255 ? 255 : newA)), (newR < 0 ? 0 : (newR > 255 ? 255 : newR)), (newG < 0 ? 0 : (newG > 255 ? 255 : newG)), (newB < 0 ? 0 : (newB > 255 ? 255 : newB))).toArgb());

                    // Written back in the order read: blue, green, red, alpha.
                    data[idx] = (byte) argb;
                    data[idx + 1] = (byte) (argb >> 8);
                    data[idx + 2] = (byte) (argb >> 16);
                    data[idx + 3] = (byte) (argb >>> 24);
                }

                // Rows advance by the stride, not by width * 4.
                dataOffset += stride;
            }
            lockerChanged = true;
        }

        // Without a change, context keeps the locked image data assigned above, if that lock was
        // taken.
        if (lockerChanged) {
            context.value = new DeviceContext(data);
        }
    }

    void drawImage8(RasterImage image, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix, ClipRegion clip, boolean align, boolean[] scale) {
        drawImage7(image, matrix, clip, align, scale, true);
    }

    void drawImage7(RasterImage image, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix, ClipRegion clip, boolean align, boolean[] scale, boolean preConcatenate) {
        drawImage6(image, matrix, clip, align, scale, preConcatenate, true);
    }

    void drawImage6(RasterImage rasterImage, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix, ClipRegion clip, boolean opaque, boolean[] align, boolean preConcatenate,
            boolean processSortcuts) {
        drawImageWithTransform(rasterImage, matrix, getDeviceTransform(), clip, opaque, align, preConcatenate, processSortcuts);
    }

    void drawImage5(RasterImage image, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix, ClipRegion clip, boolean[] align) {
        drawImage8(image, matrix, clip, false, align);
    }

    void drawImage4(RasterImage image, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix, ClipRegion clip, boolean[] align, boolean opaque, boolean preConcatenate) {
        drawImage6(image, matrix, clip, false, align, opaque, preConcatenate);
    }

    /**
     * The matrix passed in is modified in place by the translation and the render transform.
     * Callers that reuse it see the change.
     */
    void drawImageWithTransform(RasterImage rasterImage, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix, AffineTransform renderTransform, ClipRegion clip, boolean opaque, boolean[] align, boolean preConcatenate,
            boolean processSortcuts) {
        if (rasterImage == null) {
            throw new ArgumentNullException2("Value of 'image' cannot be null");
        } else {
            if (clip == null) {
                // Without a clip, the image's first frame bounds are used. The matrix is shifted
                // so that the frame's corner maps to the origin.
                int frameIndex = 0;
                RectangleF imageBounds = rasterImage.getBounds(new Ref<Integer>(frameIndex));
                if (imageBounds.getX() != 0 || imageBounds.getY() != 0) {
                    matrix.translate(-imageBounds.getX(), -imageBounds.getY());
                }
                clip = new ClipRegion(imageBounds);
            }
            if (!renderTransform.isIdentity()) {
                // preConcatenate applies renderTransform after the image matrix, in device space.
                // concatenate applies it first, in image space.
                if (preConcatenate) {
                    matrix.getAffine().preConcatenate(renderTransform);
                } else {
                    matrix.getAffine().concatenate(renderTransform);
                }
            }
            clip.transform(matrix);
            if (this.isScaledMode() && processSortcuts) {
                clip.transform(this.rectToTransform(clip.getBoundsFor(this)));
            }
            // The previous clip is restored in the finally block, so an exception while drawing
            // does not leave the narrowed clip in place.
            Shape bounds = getGraphics2D().getClip();
            this.clip2((Shape) clip);
            try {
                // Pixel alignment only applies in scaled mode, when shortcuts are on and the image
                // is not drawn as opaque.
                com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 mat = this.isScaledMode() && processSortcuts && !opaque ? this.normalizeTransform(rasterImage, matrix, align[0], align[1]) : matrix;
                if (rasterImage instanceof MetafileImage) {
                    MetafileImage meta = (MetafileImage)rasterImage;
                    meta.draw(getGraphics2D(), mat.getAffine());
                } else {
                    // A NaN determinant cannot be drawn, so the image falls back to an identity
                    // transform.
                    if (Double.isNaN(mat.getAffine().getDeterminant())) {
                        mat = new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2();
                    }

                    // strongly reduced images are first drawn into a smaller bitmap
                    if (this.quality == 3 && mat.getAffine().getScaleX() <= 0.5 && mat.getAffine().getScaleY() <= 0.5) {
                        // For example, a scale of 0.25 on an 800x600 image gives a 200x150 bitmap.
                        // Negative scales give a nonpositive size and skip this step.
                        int width = (int)(mat.getAffine().getScaleX() * rasterImage.getWidth10());
                        int height = (int)(mat.getAffine().getScaleY() * rasterImage.getHeight9());
                        if (width > 0 && height > 0) {
                            BitmapImage bitmap2 = new BitmapImage(width, height);
                            bitmap2.setResolution(getLineWidth(), getMiterLimit());
                            BitmapImage bitmap = bitmap2;
                            Graphics2.create(bitmap2).drawImage(rasterImage, new RectangleF(0, 0, bitmap2.getWidth10(), bitmap2.getHeight9()));
                            rasterImage = bitmap;
                            float[] scale = mat.getElements();
                            // Scaling back by the inverse factors (4 for a scale of 0.25) draws
                            // the reduced bitmap without shrinking it a second time.
                            mat.getAffine().scale(1 / scale[0], 1 / scale[3]);
                        }
                    }

                    if (RasterImage.isScalable(image.getPixelFormat())) {
                        try {
                            getGraphics2D().drawImage(((BufferedImage) rasterImage.getCurrentFrame().getImage()), mat.getAffine(), null);
                        } catch (OutOfMemoryError e) {
                            // fall back to drawing in strips
                            int heightStep = 5000;
                            try {
                                drawImageInTiles(rasterImage, mat, heightStep);
                            } catch (OutOfMemoryError e1) {
                                // A second out-of-memory failure retries with strips one tenth as
                                // high (500 rows).
                                drawImageInTiles(rasterImage, mat, heightStep / 10);
                            }
                        }
                    } else {
                        BufferedImage content = new AffineTransformOp(mat.getAffine(), 1).filter(((BitmapImage)rasterImage).getBufferedImage(), null);
                        getGraphics2D().drawImage(content, null, 0, 0);
                    }
                }
            } finally {
                getGraphics2D().setClip(bounds);
            }

        }
    }

    /**
     * Without a clip, the whole image area from the origin is used. The image is always aligned at
     * its left and top edges.
     */
    void drawImageAligned(RasterImage img, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix, ClipRegion clip) {
        if (img == null) {
            throw new ArgumentNullException2("Value of 'image' cannot be null");
        } else {
            if (clip == null) {
                clip = new ClipRegion(new RectangleF(0, 0, img.getWidth10(), img.getHeight9()));
            }

            AffineTransform transform = ColorUtils.combineTransform(this.getMatrix().getAffine(), this.getLineJoin(), 1.0F);
            if (!transform.isIdentity()) {
                matrix.getAffine().preConcatenate(transform);
            }

            clip.transform(com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2.fromAffine(transform));
            if (this.isScaledMode()) {
                clip.transform(this.rectToTransform(clip.getBoundsFor(this)));
            }

            Shape bounds = getGraphics2D().getClip();
            getGraphics2D().setClip(clip);

            try {
                matrix = alignToImage(img, matrix);
                getGraphics2D().drawImage(((BufferedImage) img.getCurrentFrame().getImage()), matrix.getAffine(), null);
            } finally {
                getGraphics2D().setClip(bounds);
            }
        }
    }

    private static com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 alignToImage(RasterImage image, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix) {
        return normalizeTransform(image, matrix, true, true);
    }

    /**
     * An identity matrix is returned as the same instance. Otherwise a new matrix is built and the
     * argument is also translated in place.
     */
    private static com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 normalizeTransform(RasterImage image, com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 matrix, boolean left, boolean top) {
        if (matrix.isIdentity()) {
            return matrix;
        } else {
            if (left || top) {
                float l = 0.0F;
                float h = 0.0F;
                if (left) {
                    // Moves back by half the mapped size of one pixel. With scaleX 2 and shearX 0,
                    // l is -1.
                    l = -((float)(matrix.getAffine().getScaleX() + matrix.getAffine().getShearX())) / 2;
                }

                if (top) {
                    h = -((float)(matrix.getAffine().getScaleY() + matrix.getAffine().getShearY())) / 2;
                }

                matrix.translate(l, h, 1);
            }

            // Three corners (top-left, top-right, bottom-left) are enough to define the affine
            // mapping.
            PointF[] old_pts = new PointF[]{new PointF(0, 0), new PointF(image.getWidth10(), 0), new PointF(0, image.getHeight9())};
            matrix.transformPoints(old_pts);

            for(int j = 0; j < old_pts.length; ++j) {
                // A half-pixel offset is added after mapping, so corners land on pixel centers.
                old_pts[j].setX(old_pts[j].getX() + 0.5F);
                old_pts[j].setY(old_pts[j].getY() + 0.5F);
            }

            return new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(RectangleF.fromIntRect(new Rectangle2(0, 0, image.getWidth10(), image.getHeight9())), old_pts);
        }
    }

    /**
     * Builds a transform from the rectangle's angle and its top-left, top-right and bottom-left
     * corners.
     */
    private static com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2 rectToTransform(RectangleF rect) {
        PointF[] pts = new PointF[]{new PointF(rect.getX(), rect.getY()), new PointF(rect.getX() + rect.getWidth(), rect.getY()), new PointF(rect.getX(), rect.getY() + rect.getHeight())};
        return new com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2(rect, pts);
    }

    @Override
    public void drawImageAtPoint(RasterImage image, Point2 location) {
        this.drawImageAt(image, location.getX(), location.getY());
    }

    @Override
    public void drawImageAt(RasterImage image, Rectangle2 rect) {
        this.drawImageAt(image, rect.getX(), rect.getY());
    }

    @Override
    public void drawImageAt(RasterImage image, int x, int y) {
        if (image == null) {
            throw new ArgumentNullException2("Value of 'image' cannot be null");
        } else {
            this.drawImageInRect(image, x, y, image.getWidth10(), image.getHeight9());
        }
    }

    @Override
    public void drawImageInRect(RasterImage image, int x, int y, int width, int height) {
        this.drawImage(image, x, y, width, height);
    }

    @Override
    public void drawImageInBounds(RasterImage image, Rectangle2 rect) {
        if (image == null) {
            throw new ArgumentNullException2("Value of 'image' cannot be null");
        } else {
            // The source region is the smaller of the target and the image in each dimension. A
            // 300x200 target with a 250x400 image draws 250x200.
            drawImage(image, rect, 0, 0, Math.min(rect.getWidth(), image.getWidth10()), Math.min(rect.getHeight(), image.getHeight9()), 2);
        }
    }

    @Override
    public void drawSegment(Pen pen, PointF location1, PointF location2) {
        this.drawLine(pen, location1.getX(), location1.getY(), location2.getX(), location2.getY());
    }

    @Override
    public void drawSegment(Pen pen, Point2 location1, Point2 location2) {
        this.drawLine(pen, (float)location1.getX(), (float)location1.getY(), (float)location2.getX(), (float)location2.getY());
    }

    @Override
    public void drawLine(Pen pen, int x1, int y1, int x2, int y2) {
        drawLine(pen, (float) x1, (float) y1, (float) x2, (float) y2);
    }

    /**
    * Returns the integer value nearest to d.
    */
    private double roundCoord(double d)
    {
        // Math.round sends halves upward, so 2.5 gives 3 and -2.5 gives -2.
        return Math.round(d);
    }

    @Override
    public void drawLine(Pen pen, float x1, float y1, float x2, float y2)
    {
        // If both points same return
        if (x1 == x2 && y1 == y2)
        {
            return;
        }
        // Pens with a non-negative width stroke the line directly; negative widths are drawn pixel by pixel
        if (pen == null || pen.getWidth() >= 0)
        {
            strokeLine(pen, x1, y1, x2, y2);
            return;
        }
        float tmp1;
        float tmp2;
        boolean reversed = false;

        // The swap keeps y1 <= y2, so signY is never negative below. The x values are swapped
        // together with the y values, so signX follows the new direction.
        if (y2 < y1)
        {
            tmp1 = y2; y2 = y1; y1 = tmp1; // always draw up-to-down
            tmp2 = x1; x1 = x2; x2 = tmp2;
            reversed = true;
        }
        final float LINE_COMPARE_EPS = 0.0001f; // line comparison epsilon

        float dx = x2 - x1;
        float dy = y2 - y1;
        float absX = Math.abs(dx);
        float absY = Math.abs(dy);
        float signX = Math.signum(dx);
        float signY = Math.signum(dy);

        // If both deltas are under the epsilon, nothing is drawn.
        if (absY > LINE_COMPARE_EPS || absX > LINE_COMPARE_EPS)
        {
            // A near-horizontal line gets an extra one-pixel stub past each endpoint in the x
            // direction. From x=2 to x=5 this draws 2-3, 2-5 and 5-6, so the drawn line reaches
            // x=6.
            if (absY < LINE_COMPARE_EPS){
                drawShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x1 + signX), Math.round(y1)));
                drawShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2)));
                drawShape(pen, new Line2D.Double(Math.round(x2), Math.round(y2), Math.round(x2 + signX), Math.round(y2)));
            }
            else if (absX < LINE_COMPARE_EPS)
            {
                // A near-vertical line gets the same one-pixel stubs in y, past both endpoints.
                drawShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x1), Math.round(y1 + signY)));
                drawShape(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2)));
                drawShape(pen, new Line2D.Double(Math.round(x2), Math.round(y2), Math.round(x2), Math.round(y2 + signY)));
            }
            else if(absX <= absY)
            {
                // For steep lines each column i moves one pixel in x while y advances by segmentY
                // * absY / absX. With dx=2 and dy=6: sa=3, size=2 and segmentY=6/8=0.75. Each
                // column then starts 2.25 further down and gets floor(2.25)=2 whole unit steps,
                // plus a remainder up to the rounded start of the next column.
                float sa = absY / absX;
                float size = sa>1 ? (sa-1) : 0;
                double segmentY = absY / ((absY)+size);

                // Columns run from 0 to round(absX) inclusive, so a line two pixels wide in x
                // visits three columns.
                for(int i = 0; i <= roundCoord(absX); i++)
                {
                    double segmentX = x1 + i*signX;
                    double startY = y1 + i*segmentY * dy/absX;
                    startY = roundCoord(startY);

                    segmentX = roundCoord(segmentX);

                    // draw segment pixel-by-pixel
                    int j;
                    for (j = 0; j < Math.floor((absY * segmentY) / absX); j++)
                    {
                        drawShape(pen, new Line2D.Double(segmentX, startY + j*signY, segmentX, startY + (j+1)*signY));
                    }

                    startY = startY + j*signY;

                    // draw remaining part
                    if (i <= roundCoord(absX))
                    {
                        drawShape(pen, new Line2D.Double(segmentX, startY, segmentX, roundCoord(y1 + (i+1)*segmentY * dy/absX)));
                    }
                }
            }
            else
            {
                // The shallow case is the steep case with the axes swapped. With dx=6 and dy=2,
                // segmentX=0.75 and rows start 2.25 apart.
                float sa=absX / absY;
                float size=sa>1 ? (sa-1) : 0;
                double segmentX = absX / (absX+size);

                for (int i = 0; i<=roundCoord(absY); i++)
                {
                    double segmentY = y1 + i*signY;
                    double startX = x1 + i*segmentX * dx/absY;
                    startX = roundCoord(startX);

                    segmentY = roundCoord(segmentY);

                    // draw segment pixel-by-pixel
                    int j;

                    for (j = 0; j < Math.floor((absX * segmentX) / absY); j++)
                    {
                        drawShape(pen, new Line2D.Double(startX + j*signX, segmentY, startX + (j+1)*signX, segmentY));
                    }

                    startX = startX + j*signX;

                    // draw remaining part
                    if (i <= roundCoord(absY)){
                        drawShape(pen, new Line2D.Double(startX, segmentY, roundCoord(x1 + (i+1)*segmentX * dx/absY), segmentY));
                    }
                }
            }
        }
    }

    private void strokeLine(Pen pen, float x1, float y1, float x2, float y2)
    {
        if (x1 == x2 && y1 == y2)
        {
            return;
        }
        else
        {
            this.drawShape(pen, new java.awt.geom.Line2D.Float(x1, y1, x2, y2));
        }
    }

    @Override
    public void drawPolygon(Pen pen, PointF[] points)
    {
        GraphicsPath p = new GraphicsPath();
        p.appendPolyline(points);
        this.drawPath(pen, p);
    }

    @Override
    public void drawPolygon(Pen pen, Point2[] points)
    {
        GraphicsPath p = new GraphicsPath();
        p.appendPolyline(points);
        this.drawPath(pen, p);
    }

    /**
     * Each perpendicular through p3 and p4 is intersected with the start-end line, which projects
     * p3 and p4 onto that line. The result runs from the projection of p3 to start, then end, then
     * the projection of p4.
     */
    private static GraphicsPath buildArrowPath(PointF start, PointF end, PointF p3, PointF p4, boolean forceClose) {
        double angle = GeometryUtils.angle(start, end) + (Math.PI / 2);
        PointF intersection = GeometryUtils.offsetPoint(p3, angle, 10.0);
        PointF intersection2 = GeometryUtils.offsetPoint(p4, angle, 10.0);

        intersection = GeometryUtils.intersect(start, end, p3, intersection);
        intersection2 = GeometryUtils.intersect(start, end, p4, intersection2);

        GraphicsPath res = new GraphicsPath();
        res.appendLine(intersection, start);
        res.appendLine(start, end);
        res.appendLine(end, intersection2);

        if (forceClose)
        {
            res.closeFigure();
        }

        return res;
    }

    /**
     * Collapses a subpath whose bounding box is almost a horizontal or vertical line. The angle
     * tested is that of the box diagonal from (minX, maxY) to (maxX, minY), and 0.0175 rad is
     * about one degree. When it returns false, path.value is left untouched.
     */
    private boolean tryAlignAxis(Ref<GraphicsPath> path) {
        GraphicsPath p = path.value;
        if (!p.hasSegments()) {
            return false;
        }

        PointF xAxePoint2 = new PointF((float) ShapeUtil.toShape(p).getBounds2D().getMinX(), (float) ShapeUtil.toShape(p).getBounds2D().getMaxY());
        PointF yAxePoint2 = new PointF((float) ShapeUtil.toShape(p).getBounds2D().getMaxX(), (float) ShapeUtil.toShape(p).getBounds2D().getMinY());
        PointF intersection = p.getPoints()[0];
        PointF direction = p.getLastPoint();
        // A 0x80 flag on the last type marks the figure closed, and the replacement path keeps
        // that closure.
        boolean closed = (p.getTypes()[p.getTypes().length - 1] & 0x80) != 0;
        GraphicsPath normalized = (GraphicsPath)p.deepClone();

        double angle = GeometryUtils.angle(xAxePoint2, yAxePoint2);
        double eps = 0.0175f;
        if ((angle <= eps && angle >= -eps)
            || (Math.abs(angle - Math.PI / 2) <= eps)
            || (Math.abs(angle + Math.PI / 2) <= eps))
        {
            Matrix2 rotMatrix = new Matrix2();
            rotMatrix.rotate(-(float)Math.toDegrees(angle));
            normalized.transform(rotMatrix);
            // Thinness is judged after applying the matrix from getFont(), so the 1.5 limit
            // applies to the transformed size.
            normalized.transform(getFont());
            RectangleF normalizedBounds = new RectangleF(
                (float) ShapeUtil.toShape(normalized).getBounds2D().getMinX(),
                (float) ShapeUtil.toShape(normalized).getBounds2D().getMinY(),
                (float) ShapeUtil.toShape(normalized).getBounds2D().getWidth(),
                (float) ShapeUtil.toShape(normalized).getBounds2D().getHeight());

            if (normalizedBounds.getWidth() < 1.5 || normalizedBounds.getHeight() < 1.5) {
                // merge
                path.value = buildArrowPath(xAxePoint2, yAxePoint2, intersection, direction, closed);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns gp itself unless at least one subpath collapsed. In that case a new path holds every
     * subpath in its original order, with the collapsed ones replaced.
     */
    private GraphicsPath mergeSubpaths(GraphicsPath gp)
    {
        // Only paths with curves and segments are split and merged
        if (!gp.hasCurves() || !gp.hasSegments())
        {
            return gp;
        }

        // splits into subpaths and tries to normalize them
        GraphicsPath[] subpaths = gp.split(false);
        boolean merge = false;
        for (int i = 0; i < subpaths.length; i++)
        {
            Ref<GraphicsPath> preparedToMerge = new Ref<>(subpaths[i]);
            if (tryAlignAxis(preparedToMerge))
            {
                merge = true;
                subpaths[i] = preparedToMerge.value;
            }
        }
        if (!merge)
        {
            return gp;
        }

        GraphicsPath mergePath = new GraphicsPath();
        for (GraphicsPath p : subpaths)
        {
            mergePath.appendPath(p, false);
        }

        return mergePath;
    }

    /**
     * The points form a closed ring in which the last point joins the first. Every pair of
     * non-adjacent edges is tested, each pair twice, so cost grows with the square of the point
     * count. A null intersection counts as no crossing.
     */
    private static boolean isSelfIntersecting(PointF[] points)
    {
        for (int i = 0; i < points.length; i++)
        {
            for (int j = 0; j < points.length; j++)
            {
                if (i == j || i == j+1 || i == j-1)
                {
                    continue;
                }
                else
                {
                    int i_p = i < points.length-1 ? i + 1 : 0;
                    int j_p = j < points.length-1 ? j + 1 : 0;

                    // Edges that share a vertex across the wrap from the last point to point 0 are
                    // skipped here.
                    if (i == j_p || j == i_p)
                    {
                        continue;
                    }

                    PointF intersection = GeometryUtils.intersect(points[i], points[i_p], points[j], points[j_p]);
                    if (intersection != null &&
                        GeometryUtils.onSegment(points[i], points[i_p], intersection) &&
                        GeometryUtils.onSegment(points[j], points[j_p], intersection)
                    )
                    {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private static GraphicsPath offsetPath(GraphicsPath path, float lineWidth)
    {
        // Only closed paths of at least three points, with hasSegments() false and a width above
        // 1, are offset. Any other path comes back as the same object.
        if (lineWidth <= 1 || path.getPointCount() < 3 || path.hasOpenFigure() || path.hasSegments())
        {
            return path;
        }

        PointF[] points = path.getPoints();
        byte[] types = path.getTypes();

        if (isSelfIntersecting(points))
        {
            return path;
        }

        PointF[] intPoints = new PointF[points.length];
        byte[] intTypes = new byte[types.length];

        for (int i = 0; i < intPoints.length; i++)
        {
            int prev = i > 0 ? i - 1 : intPoints.length - 1;
            int next = i < intPoints.length - 1 ? i + 1 : 0;

            intPoints[i] = offsetCorner(points[prev], points[i], points[next], lineWidth, true);
            // Types are copied unchanged, so start and close flags stay on the same indices.
            intTypes[i] = types[i];
        }

        float len = GeometryUtils.pathLength(points, 0, points.length) + (float) GeometryUtils.distance(points[points.length - 1], points[0]);
        float intLen = GeometryUtils.pathLength(intPoints, 0, intPoints.length) + (float) GeometryUtils.distance(intPoints[intPoints.length - 1], intPoints[0]);

        // The corners are first offset to one side. If the perimeter did not shrink, the offset
        // went outward, so every corner is recomputed toward the other side. A NaN length also
        // fails this test and takes the second pass.
        if (!(intLen < len))
        {
            for (int i = 0; i < intPoints.length; i++)
            {
                int prev = i > 0 ? i - 1 : intPoints.length - 1;
                int next = i < intPoints.length - 1 ? i + 1 : 0;

                intPoints[i] = offsetCorner(points[prev], points[i], points[next], lineWidth, false);
            }
        }

        return new GraphicsPath(intPoints, intTypes);
    }

    private static PointF offsetCorner(PointF prev, PointF curr, PointF next, float lineWidth, boolean extend)
    {
        double rotA = GeometryUtils.angle(prev, curr);
        double rotB = GeometryUtils.angle(curr, next);
        if (rotA < 0)
        {
            rotA += 2 * Math.PI;
        }
        if (rotB < 0)
        {
            rotB += 2 * Math.PI;
        }
        // R is the corner angle between the incoming and outgoing edges, taken after both headings
        // are mapped into [0, 2π).
        double R = Math.PI - rotB + rotA;

        double d = lineWidth / 2;
        // h = d / sin(R/2) is the distance along the bisector that puts the offset edges d away
        // from the original ones. A square corner (R = π/2) with width 4 gives d = 2 and h ≈ 2.83.
        // As sin(R/2) nears 0, h grows without bound.
        double h = d / Math.cos(Math.PI / 2 - R / 2);
        if (extend)
        {
            h = -h;
        }

        return GeometryUtils.offsetPoint(curr,  rotA - R / 2, h);
    }

    /**
     * Applies a uniform scale when GeometryUtil's factor differs from 1 by more than 0.001.
     * Returns the matrix in effect before the scale so the caller can restore it.
     */
    private Matrix2 applyScale()
    {
        Matrix2 original = this.getFont();

        // If stroke is not simple line, align matrix
        float mRatio = ColorUtils.scaleComponent(2, this.getLineJoin(), this.getMiterLimit(), 1);
        if (Math.abs(mRatio - 1.0f) > 0.001){
            this.transform(new Matrix2(mRatio, 0.0f, 0.0f, mRatio, 0.0f, 0.0f), 1);
        }

        return original;
    }

    /**
     * Draws the path with the given pen.
     */
    @Override
    public void drawPath(Pen pen, GraphicsPath path)
    {
        if (pen == null)
        {
            throw new ArgumentNullException2("Value of 'pen' cannot be null");
        }
        if (path == null)
        {
            throw new ArgumentNullException2("Value of 'path' cannot be null");
        }
        // With line join 3, a path of exactly one move and one line is drawn as a single segment
        // between its two points.
        if (3 == this.getLineJoin() && isSimpleLine(path) && pen != null && pen.getWidth() > 0)
        {
            PointF[] points = path.getPoints();
            drawSegment(pen, points[0], points[1]);
        }
        else if (3 == this.getLineJoin() && isRectangle(path) && pen != null && pen.getWidth() > 0)
        {
            setClip(this.getRegion(), 0);
            drawRectangle(pen, path.getBounds());
        }
        else
        {
            strokePath(pen, path);
        }
    }

    private void strokePath(Pen pen, GraphicsPath path)
    {
        if (pen == null)
        {
            throw new ArgumentNullException2("Value of 'pen' cannot be null");
        }
        if (path == null)
        {
            throw new ArgumentNullException2("Value of 'path' cannot be null");
        }

        // The matrix from getFont() is restored in finally, so early returns and exceptions leave
        // the transform as it was.
        Matrix2 original = this.getFont();
        this.setClip(this.getRegion(), 0);
        try{
            // Fewer than two points: draw the path as it is
            if (path.getPath().getPointCount() < 2)
            {
                drawClippedShape(pen, ShapeUtil.toShape(path), ShapeUtil.toShape(path));
                return;
            }

            if (path.getPath().getPointCount() >= 3)
            {
                path = mergeSubpaths(path);
            }

            // Count subpath starts and closed figures
            int startPoints = 0, endPoints = 0;
            byte[] types = path.getTypes();

            // subPaths records the index of every type-0 entry, and only the first startPoints
            // slots are filled. Types are read after merging, and offsetPath keeps the same point
            // and type count, so these indices stay valid for the path drawn later.
            int[] subPaths = new int[types.length];
            for (int i = 0; i < types.length; i++)
            {
                if (types[i] == 0)
                {
                    subPaths[startPoints++] = i;
                }
                if ((types[i] & 0x80) != 0)
                {
                    endPoints++;
                }
            }

            // The offset applies only to a single closed figure drawn with pen alignment 1.
            if (startPoints == 1 && endPoints == 1 && pen.getAlignment() == 1)
            {
                path = offsetPath(path, pen.getWidth());
            }

            // If there are no ends, we can use default stroking
            LineEnds[] ends = pen.getCustomCaps();
            if (ends[0] == null && ends[1] == null)
            {
                drawClippedShape(pen, ShapeUtil.toShape(path), ShapeUtil.toShape(path));
                return;
            }

            // A single subpath is stroked with caps directly
            if (startPoints == 1)
            {
                strokeWithCaps(pen, path);
                return;
            }

            // Splits into subpaths
            PointF[] originalPoints = path.getPoints();

            // If caps are present but no entry has type 0, startPoints is 0 and nothing is drawn.
            for (int s = 0; s < startPoints; s++)
            {
                // Each subpath runs from its start index to the next start, and the last one runs
                // to the end. Types {0,1,1,0,1} give starts {0,3}, so the subpaths cover indices
                // 0-2 and 3-4.
                int ttl = s == startPoints - 1 ? types.length : subPaths[s + 1];
                byte[] subTypes = new byte[ttl - subPaths[s]];
                PointF[] subPoints = new PointF[ttl - subPaths[s]];

                for (int i = 0; i < subPoints.length; i++)
                {
                    // Points are copied, so applying caps cannot alter the merged path.
                    subPoints[i] = originalPoints[subPaths[s] + i].copy();
                    subTypes[i] = types[subPaths[s] + i];
                }

                GraphicsPath sub = new GraphicsPath(subPoints, subTypes);
                strokeWithCaps(pen, sub);
            }
        }
        finally
        {
            this.setTransform(original);
            AssertHelper.trace(original.getElements().toString());
        }
    }

    private boolean isSimpleLine(GraphicsPath path)
    {
        byte[] types = path.getPathData().getTypes();
        return types.length == 2 && Arrays.equals(types, new byte[] { 0, 1 });
    }

    private boolean isRectangle(GraphicsPath path)
    {
        boolean rect = new ClipRegion(path).getArea().isRectangular();
        // 0x81 is a line carrying the close flag. Both the rectangular-area test and this exact
        // type sequence must hold.
        return rect && Arrays.equals(path.getPathData().getTypes(), new byte[] { 0, 1, 1, (byte) 0x81 });
    }

    private void strokeWithCaps(Pen pen, GraphicsPath path)
    {
        if (path == null)
        {
            throw new ArgumentNullException2("Value of 'path' cannot be null");
        }

        // Get caps
        PathInfo pathData = path.getPath();
        // Caps apply only to open paths with at least two points. Closed paths are drawn without
        // caps.
        boolean useCaps = !pathData.isClosed() && pathData.getPointCount() >= 2 ? true : false;
        LineEnds[] ends = useCaps ? pen.getCustomCaps() : new LineEnds[] { null, null };

        // Fix path applying caps and draw
        GraphicsPath fixed = (GraphicsPath)path.deepClone();
        // Both entries start as the clone, so when no cap applies the same path is passed twice.
        GraphicsPath[] pathes = { fixed, fixed };

        if (ends[0] != null && (pen.getWidth() > 0 || ends[0].getFillPath() != null))
        {
            pathes = LineEnds.applyLineEnd(fixed, pen.getEffectiveWidth(), ends[0], true);
        }
        // The end cap works on the second path produced by the start cap, so both caps end up in
        // the result. A cap is skipped when the pen width is not positive, unless the cap has a
        // fill path.
        if (ends[1] != null && (pen.getWidth() > 0 || ends[1].getFillPath() != null))
        {
            pathes = LineEnds.applyLineEnd(pathes[1], pen.getEffectiveWidth(), ends[1], false);
        }

        drawClippedShape(pen, ShapeUtil.toShape(pathes[0]), ShapeUtil.toShape(pathes[1]));
    }

    @Override
    public void fillPath(Pen pen, GraphicsPath path)
    {
        if(path == null)
        {
            throw new ArgumentNullException2("Value of 'path' cannot be null");
        }
        // Unlike drawPath, this method does not check pen for null. The loop steps the path's
        // point cursor once per point before drawing.
        for (int i = 0; i < path.getPointCount(); i++)
        {
            path.getPath().nextPoint();
        }
        drawStrokedShape(pen, ShapeUtil.toShape(path), null, true);
    }

    @Override
    public void drawRectangle(Pen pen, Rectangle2 rect, float startAngle, float sweepAngle) {
        drawRectangleTransformed(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawRectangle(Pen pen, RectangleF rect, float startAngle, float sweepAngle) {
        drawRectangleTransformed(pen, rect.getLeft(), rect.getTop(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawRectangleTransformed(Pen pen, float x, float y, float w, float h, float startAngle, float sweepAngle)
    {
        GraphicsPath path = new GraphicsPath();
        // Builds a pie wedge from the bounds and the two angles, then strokes its outline.
        path.appendPie(x, y, w, h, startAngle, sweepAngle);
        strokePath(pen, path);
    }

    @Override
    public void drawRectangleTransformed(Pen pen, int x, int y, int w, int h, int startAngle, int sweepAngle)
    {
        drawRectangleTransformed(pen, (float) (x), (float) (y), (float) (w), (float) (h), (float) (startAngle), (float) (sweepAngle));
    }

    @Override
    public void drawPolyline(Pen pen, Point2[] points)
    {
        GraphicsPath path = new GraphicsPath();
        path.appendPolygon(points);
        strokePath(pen, path);
    }

    @Override
    public void drawPolyline(Pen pen, PointF[] points)
    {
        GraphicsPath path = new GraphicsPath();
        path.appendPolygon(points);
        strokePath(pen, path);
    }

    @Override
    public void drawRectangle(Pen pen, RectangleF rect)
    {
        fillRectangle(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void drawRectangle(Pen pen, Rectangle2 rect)
    {
        fillRectangle(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    @Override
    public void fillRectangle(Pen pen, float x, float y, float width, float height)
    {
        // A non-positive width or height draws nothing. Both drawRectangle overloads and both
        // drawRectangles overloads fill through here.
        if (width > 0 && height > 0)
        {
            drawShape(pen, new Rectangle2D.Float(x, y, width, height));
        }
    }

    @Override
    public void fillRectangle(Pen pen, int x, int y, int width, int height)
    {
        fillRectangle(pen, (float) (x), (float) (y), (float) (width), (float) (height));
    }

    @Override
    public void drawRectangles(Pen pen, RectangleF[] rects) {
        for (RectangleF rect : rects) {
            fillRectangle(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
    }

    @Override
    public void drawRectangles(Pen pen, Rectangle2[] rects) {
        for (Rectangle2 rect : rects) {
            fillRectangle(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
    }

    @Override public void drawText(String text, FontLoader font, BasePaint brush, RectangleF layoutRectangle)
    {
        layoutString(text, font, brush, layoutRectangle.getX(), layoutRectangle.getY(), layoutRectangle.getWidth(), layoutRectangle.getHeight(), null);
    }

    @Override public void drawText(String text, FontLoader font, BasePaint brush, PointF startPoint)
    {
        // Point-based overloads pass unbounded width and height to the layout.
        layoutString(text, font, brush, startPoint.getX(), startPoint.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    @Override public void drawText(String text, FontLoader font, BasePaint brush, PointF startPoint, TextFormat options)
    {
        layoutString(text, font, brush, startPoint.getX(), startPoint.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, options);
    }

    @Override public void drawText(String text, FontLoader font, BasePaint brush, RectangleF layoutRectangle, TextFormat options)
    {
        layoutString(text, font, brush, layoutRectangle.getX(), layoutRectangle.getY(), layoutRectangle.getWidth(), layoutRectangle.getHeight(), options);
    }

    @Override public void drawText(String text, FontLoader font, BasePaint brush, float x, float y)
    {
        layoutString(text, font, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    @Override public void drawText(String text, FontLoader font, BasePaint brush, float x, float y, TextFormat options)
    {
        layoutString(text, font, brush, x, y, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, options);
    }

    private int fitText(String text, List<TextRenderer.Line2> lines, int ntab, FontLoader font, RectangleF textLayout, TextFormat options)
    {
        RectangleF maxLayout = textLayout.copy();
        if (lines.isEmpty())
        {
            lines.add(new TextRenderer.Line2());
        }

        TextRenderer.Line2 line = lines.get(lines.size() - 1);
        // This seed segment has empty text at position 0, so the first call starts at index 0 and
        // adds no width.
        if (line.segments.isEmpty())
        {
            TextRenderer.TextSegment2 ts = new TextRenderer.TextSegment2();
            ts.x = maxLayout.getX();
            ts.y = maxLayout.getY();
            line.segments.add(ts);
        }
        TextRenderer.TextSegment2 lastTs = line.segments.get(line.segments.size() - 1);
        // The next segment resumes right after the last one in this line. For example, a segment
        // at position 5 with text "abc" gives startIndex 8. A segment that was moved down a line
        // therefore gets re-fitted on the next call.
        int startIndex = lastTs.position + lastTs.text.length();
        if (startIndex >= text.length())
        {
            // -1 means the whole text is consumed, and callers stop calling. The same value is
            // returned at the bottom when no vertical room is left.
            return -1;
        }
        // The clone keeps the cleared flag bit away from the caller's options. options must be
        // non-null here and below.
        TextFormat opt = options.deepClone();
        opt.setFormatFlags(opt.getFormatFlags() & ~2);

        String subText = text.substring(startIndex);
        // The measured height of a space serves both as segment height and as the line step when
        // moving down a line.
        float spaceWidth = (measure(" ", font, maxDimension, opt)).getHeight();
        TextRenderer.TextSegment2 textSegment = new TextRenderer.TextSegment2();
        textSegment.position = startIndex;
        textSegment.x = lastTs.x;
        textSegment.y = lastTs.y;
        textSegment.height = spaceWidth;

        if (subText.startsWith(" "))
        {
            textSegment.text = subText.substring(0, 1);
            textSegment.x += lastTs.segmentWidth;
        }
        else
        {
            if (subText.startsWith("\n"))
            {
                // Skips the '\n' itself. The new line starts at the layout's left edge, one
                // space-height lower, and returning 0 resets the caller's tab counter.
                textSegment.position++;
                textSegment.x = maxLayout.getX();
                textSegment.y += spaceWidth;
                TextRenderer.Line2 newLine = new TextRenderer.Line2();
                newLine.segments.add(textSegment);
                lines.add(newLine);
                return 0;
            }

            // find earliest break character
            int earliestBreak = subText.length(), nextBreak = 0;
            nextBreak = subText.indexOf(" ");
            // Only breaks after index 0 count here. A leading space or newline was already handled
            // above, and a break at 0 would make an empty segment.
            if (nextBreak > 0)
            {
                earliestBreak = nextBreak;
            }
            nextBreak = subText.indexOf("\n");
            if (nextBreak > 0 && nextBreak < earliestBreak)
            {
                earliestBreak = nextBreak;
            }
            // The tab search skips index 0, so a leading tab stays attached to the word after it.
            // The +1 maps back to subText, and a missing tab (-1) becomes 0, which fails the > 0
            // test. For "\tab\tcd", this gives tabIndex 3 and the segment "\tab".
            int tabIndex = subText.substring(1).indexOf("\t") + 1;
            if (tabIndex > 0 && tabIndex < earliestBreak)
            {
                earliestBreak = tabIndex;
            }
            textSegment.text = subText.substring(0, earliestBreak);
            textSegment.x += lastTs.segmentWidth;
        }
        int oldNtab = ntab, len = 0;
        // create float[] tabs and get offset from options
        float[] offset = new float[]{0};
        float[] tabs = options != null ? options.getTabStops(offset) : null;

        if (textSegment.text.startsWith("\t"))
        {
            if (tabs != null && tabs.length > 0)
            {
                textSegment.text = textSegment.text.substring(1);
                textSegment.position++;
                textSegment.segmentWidth = (measureString(textSegment.text, font, opt)).getWidth();

                // Tab stops cycle through the array and are measured from the previous tabbed
                // segment, or from the layout's X for the first one. For example, with stops {40,
                // 20}, ntab 3 uses 20.
                float tabPosition = tabs[ntab % tabs.length] + (line.lastSegment == null ? maxLayout.getX() : line.lastSegment.x);
                // The offset from getTabStops is added only at the first stop of each cycle.
                if ((ntab % tabs.length) == 0)
                {
                    tabPosition += offset[0];
                }
                // A tab moves forward only if its stop lies right of the current x. Otherwise, in
                // horizontal text, it records a zero-width tab and the segment stays where it is.
                if (tabPosition > textSegment.x)
                {
                    line.tabWidths.add(tabPosition - textSegment.x);
                    textSegment.x = tabPosition;
                }
                else
                {
                    if (options.isVertical())
                    {
                        tabPosition = tabs[ntab % tabs.length] + lastTs.x;
                        if ((ntab % tabs.length) == 0)
                        {
                            tabPosition += offset[0];
                        }
                        line.tabWidths.add(tabPosition - textSegment.x);
                        textSegment.x = tabPosition;
                    }
                    else
                    {
                        line.tabWidths.add((float)0.0);
                    }
                }
                line.lastSegment = textSegment;
                ntab++;
                textSegment.tabbed = true;
            }
            else
            { // no tab stops defined
                textSegment.segmentWidth = (measureString(textSegment.text, font, opt)).getWidth();
            }
        }
        else
        {
            textSegment.segmentWidth = (measureString(textSegment.text, font, opt)).getWidth();
        }

        // This guarantees at least one entry, because every width update below writes to the last
        // index.
        if (line.tabWidths.isEmpty())
        {
            line.tabWidths.add((float)0.0);
        }

        if (options.isWrapping())
        { // this is text wrapping option
            line.segments.add(textSegment);
            if (textSegment.text.length() != 0)
            { // if something extended over right bound
                if (textSegment.x + textSegment.segmentWidth > maxLayout.getWidth() + maxLayout.getX() && !options.isNoClip())
                {
                    // here we should break word at last allowed character and try to fit next chunk
                    float widthBorder = options.isTypographic() ? 0 : ((float)0.463 * font.getSize());
                    float w = (measureString(textSegment.text.substring(0, 1), font, opt)).getWidth();
                    // In vertical text, this keeps the longest prefix that still fits, with at
                    // least one character. wold ends as the width of exactly that prefix, because
                    // it is updated only after a prefix passes the test.
                    if (options.isVertical() && textSegment.x + w + widthBorder < maxLayout.getWidth() + maxLayout.getX())
                    {
                        len = 1;
                        float wold = w;
                        for (int i = len + 1; i < textSegment.text.length(); i++)
                        {
                            w = (measureString(textSegment.text.substring(0, i), font, opt)).getWidth();
                            if (textSegment.x + w + widthBorder < maxLayout.getWidth() + maxLayout.getX())
                            {
                                len = i;
                            }
                            else
                            {
                                break;
                            }
                            wold = w;
                        }
                        textSegment.segmentWidth = wold;
                        textSegment.text = textSegment.text.substring(0, len);
                        line.width = textSegment.x + textSegment.segmentWidth - line.segments.get(0).x;
                        line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1) + textSegment.segmentWidth);
                        return ntab;
                    }

                    // Otherwise the overflowing segment stays in the line, but any tab it consumed
                    // is undone so the tab counter and tabWidths match the previous state.
                    if (ntab > oldNtab)
                    {
                        line.tabWidths.remove(line.tabWidths.size() - 1);
                    }
                    textSegment.tabbed = false;
                    ntab = oldNtab;
                }
                else
                { // line still under layout width
                    line.width = textSegment.x + textSegment.segmentWidth - line.segments.get(0).x;
                    line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1) + textSegment.segmentWidth);
                }
            }
        }
        else
        {
            if (textSegment.x + textSegment.segmentWidth <= maxLayout.getWidth() + maxLayout.getX())
            {
                line.segments.add(textSegment);
                line.width = textSegment.x + textSegment.segmentWidth - line.segments.get(0).x;
                line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1) + textSegment.segmentWidth);
            }
            else
            {
                // A new line is opened only if one more space-height still fits above the layout
                // bottom.
                if (textSegment.y + textSegment.height + spaceWidth <= maxLayout.getHeight() + maxLayout.getY())
                {
                    TextRenderer.Line2 newLine = new TextRenderer.Line2();
                    // A tabbed segment that overflows takes the preceding plain segment down with
                    // it. The tabbed segment itself is not added, and it is fitted again on the
                    // next call after the moved one.
                    if (textSegment.tabbed && lastTs != null && !lastTs.tabbed &&
                            line.segments.size() > 1)
                    {
                        // move the previous segment to the new line
                        line.segments.remove(lastTs);
                        line.width -= lastTs.segmentWidth;
                        line.tabWidths.set(line.tabWidths.size() - 1, line.tabWidths.get(line.tabWidths.size() - 1) - lastTs.segmentWidth);
                        ntab = 0;
                        lastTs.x = oldNtab < ntab ? maxLayout.getX() + tabs[0] : maxLayout.getX();
                        lastTs.y += spaceWidth;
                        newLine.segments.add(lastTs);
                        newLine.width = lastTs.x + lastTs.segmentWidth - line.segments.get(0).x;
                        newLine.tabWidths.add(lastTs.segmentWidth + (oldNtab < ntab ? tabs[0] : (float)0.0));
                    }
                    else
                    {
                        // Otherwise only the overflowing segment starts the new line, at the
                        // layout's left edge.
                        textSegment.x = maxLayout.getX();
                        textSegment.y += spaceWidth;
                        newLine.segments.add(textSegment);
                        newLine.width = textSegment.x + textSegment.segmentWidth - line.segments.get(0).x;
                        newLine.tabWidths.add(textSegment.segmentWidth + (float)0.0);
                    }
                    lines.add(newLine);
                }
                else
                {
                    // With no vertical room left, the segment is zeroed and not added to any line.
                    textSegment.text = "";
                    textSegment.x = 0;
                    textSegment.y = 0;
                    textSegment.segmentWidth = 0;
                    textSegment.height = 0;
                    return -1;
                }
            }
        }
        return ntab;
    }

    private RectangleF computeBounds(List<TextRenderer.Line2> lines, float width, float height)
    {
        // we will also check segments and do not include region outside given text layout (e.g. wrapped text)
        RectangleF layout = new RectangleF(0, 0, 0, 0);
        // Empty input yields a zero rectangle at the origin.
        if (lines.isEmpty() || lines.get(0).segments.isEmpty())
        {
            return layout;
        }
        float firstLineY = lines.get(0).segments.get(0).y, lineOffsetX = 0;

        for (TextRenderer.Line2 line : lines)
        {
            lineOffsetX = line.segments.isEmpty() ? (float)0 : line.segments.get(0).x;
            for (TextRenderer.TextSegment2 ts : line.segments)
            {
                if (layout == null)
                {
                    layout = new RectangleF(ts.x, ts.y, ts.segmentWidth, ts.height);
                }

                // Segments whose right edge passes width are left out of the bounds. width is
                // compared as an absolute coordinate, not relative to the layout's X.
                if (ts.x + ts.segmentWidth <= width)
                { // do not count segments outside the border
                    if (layout.getX() > ts.x)
                    {
                        layout.setX(ts.x);
                    }
                    if (layout.getY() > ts.y)
                    {
                        layout.setY(ts.y);
                    }
                    // Width is measured from the start of each line, so indented or tabbed line
                    // starts do not widen the bounds.
                    if (layout.getWidth() < ts.x + ts.segmentWidth - lineOffsetX)
                    { // substract line start offset
                        layout.setWidth(ts.x + ts.segmentWidth - lineOffsetX);
                    }
                    if (layout.getHeight() < ts.y + ts.height - firstLineY)
                    { // measured from the first line
                        layout.setHeight(ts.y + ts.height - firstLineY);
                    }
                }
            }
        }
        return layout;
    }

    private ClipRegion[] computeTabStops(List<TextRenderer.Line2> lines, RectangleF layoutRectangle, FontLoader font, TextFormat options)
    {
        // At least two segments are needed in the first line, because the bottom slack below reads
        // the height of segment 1 (segment 0 is the empty seed).
        if (lines.isEmpty() || lines.get(0).segments.size() < 2)
        {
            return new ClipRegion[]{};
        }
        int n;
        // creating region of clip at tab stops
        CharacterRange[] tabs = options.getCharacterRanges();
        // Entries stay null. Only the segment positions are changed by this method.
        ClipRegion[] tabStops = new ClipRegion[tabs.length];
        float topBorder = (lines.get(0).segments.get(0)).y - layoutRectangle.getY();
        // This is the vertical slack under the text block: the layout bottom minus (first line y +
        // line count × segment height). For example, bottom 200, first y 10, and 3 lines of height
        // 20 give 130.
        float bottomBorder = layoutRectangle.getY() + layoutRectangle.getHeight() - ((lines.get(0).segments.get(0)).y + lines.size() * (lines.get(0).segments.get(1)).height);
        float leftBorder, rightBorder;
        for (TextRenderer.Line2 line : lines)
        {
            float tabOffset = line.segments.isEmpty() ? (float)0 : line.segments.get(0).x;
            leftBorder = tabOffset - layoutRectangle.getX();
            // Slack to the right of the line. Outside typographic mode, 0.463 × font size is also
            // reserved.
            rightBorder = layoutRectangle.getX() + layoutRectangle.getWidth() - (tabOffset + line.width + (options.isTypographic() ? (float)0 : ((float)0.463 * font.getSize())));
            n = 0;

            for (TextRenderer.TextSegment2 segment : line.segments)
            {
                n++;
                // first horizontal alignment
                if (options.getAlignment() == 2)
                {
                    if (n == 1 && segment.tabbed)
                    {
                        segment.x = layoutRectangle.getX() + layoutRectangle.getWidth() -
                                ((line.width - (segment.x - layoutRectangle.getX())) + (options.isTypographic() ? (float)0 : ((float)0.463 * font.getSize())));
                    }
                    else
                    {
                        segment.x += rightBorder - leftBorder;
                    }
                }
                else if (options.getAlignment() == 1)
                {
                    segment.x += (rightBorder - leftBorder) / 2;
                }

                // next vertical alignment
                if (options.getLineAlignment() == 2)
                {
                    segment.y += bottomBorder - topBorder;
                }
                else if (options.getLineAlignment() == 1)
                {
                    segment.y += (bottomBorder - topBorder) / 2;
                }

                // last limit in layoutRectangle.Width
                if (segment.x + segment.segmentWidth <= layoutRectangle.getWidth() + layoutRectangle.getX())
                { // border control
                    // reset options and set no aligment
                    TextFormat opt = options.deepClone();
                    opt.setAlignment(0);
                    opt.setLineAlignment(0);

                    for (int i = 0; i < tabs.length; ++i)
                    {
                    }
                }
            }
        }
        return tabStops;
    }

    private void drawMarker(Color2 color, float x1, float y1)
    {
        drawRect(new Pen(color, 2f), new RectangleF(x1 - 1, y1 - 1, 2, 2));
    }

    private void alignLines(List<TextRenderer.Line2> lines, RectangleF layoutRectangle, FontLoader font, BasePaint brush, TextFormat options, boolean render)
    {
        // Same guard as computeTabStops, since the slack below reads the height of segment 1.
        if (lines.isEmpty() || lines.get(0).segments.size() < 2)
        {
            return;
        }

        // adjusting horizontal and vertical aligments
        float overhang = ImageEffect.getOverhang(options, font.getSize(), 0);
        float h_overhang = ImageEffect.getHorizontalOverhang(options, getGraphics2D().getFontRenderContext(), font, 0);
        // When both no-clip and wrapping are set, segments past the right edge are still drawn and
        // are given unbounded layout width.
        boolean fewer = options.isNoClip() && options.isWrapping();

        float topBorder = (lines.get(0).segments.get(0)).y - layoutRectangle.getY();
        float bottomBorder = layoutRectangle.getY() + layoutRectangle.getHeight() - ((lines.get(0).segments.get(0)).y + lines.size() * (lines.get(0).segments.get(1)).height);
        float leftBorder, rightBorder;
        for (TextRenderer.Line2 line : lines)
        {
            if (!options.isTypographic() || !options.isNoClip())
            {
                if (options.isWrapping())
                {
                    // correction of last disallowed spaces and tabs in line
                    float tabOffset = line.segments.isEmpty() ? (float)0 : line.segments.get(0).x;
                    for (int i = 1; i < line.segments.size(); ++i)
                    {
                        TextRenderer.TextSegment2 segment = line.segments.get(i);
                        // In wrapping mode, a space or tab just before the first segment that
                        // passes the line width is subtracted from the width, so alignment ignores
                        // trailing blanks.
                        if (segment.x + segment.segmentWidth - tabOffset > line.width - h_overhang)
                        {
                            TextRenderer.TextSegment2 tmssg = line.segments.get(i - 1);
                            if (tmssg.text.equalsIgnoreCase(" ") || tmssg.text.equalsIgnoreCase("\t"))
                            {
                                line.width -= tmssg.segmentWidth;
                            }
                            break;
                        }
                    }
                }
            }
            float lineStart = line.segments.isEmpty() ? (float)0 : line.segments.get(0).x;
            leftBorder = lineStart - layoutRectangle.getX();
            rightBorder = layoutRectangle.getX() + layoutRectangle.getWidth() - (lineStart + line.width + h_overhang);
            int n = 0, tab = 0;
            // In right-to-left text, previousTab accumulates tab widths as tabbed segments are
            // met. Each tab run is then mirrored from the right edge.
            float previousTab = line.tabWidths.isEmpty() ? (float)0 : line.tabWidths.get(0);
            float tabOffset = line.segments.isEmpty() ? (float)0 : line.segments.get(0).x;
            for (TextRenderer.TextSegment2 segment : line.segments)
            {
                n++;
                // first align segments in line
                if (!fewer && segment.x + segment.segmentWidth > layoutRectangle.getWidth() + layoutRectangle.getX())
                {
                    continue;
                }

                if (options.isRightToLeft() && !options.isVertical())
                { // reverse text run
                    if (segment.tabbed)
                    {
                        tabOffset = segment.x;
                        ++tab;
                        if (line.tabWidths.size() > tab)
                        {
                            previousTab += line.tabWidths.get(tab);
                        }
                    }

                    // Mirrors x within the current tab run: the right edge minus the accumulated
                    // tab width plus the offset inside the run, less the overhang.
                    segment.x = layoutRectangle.getX() + layoutRectangle.getWidth() - previousTab + segment.x - tabOffset - overhang;
                    if (!fewer && segment.x + segment.segmentWidth > layoutRectangle.getWidth() + layoutRectangle.getX())
                    {
                        continue;
                    }

                    if (options.getAlignment() == 2)
                    {
                        if (n == 1 && segment.tabbed)
                        {
                            segment.x = layoutRectangle.getX();
                        }
                        else
                        {
                            // In right-to-left text, the alignment shift is subtracted rather than
                            // added.
                            segment.x -= rightBorder - leftBorder;
                        }
                    }
                    else if (options.getAlignment() == 1)
                    {
                        segment.x -= (rightBorder - leftBorder) / 2;
                    }

                    if (options.getLineAlignment() == 2)
                    {
                        segment.y += bottomBorder - topBorder;
                    }
                    else if (options.getLineAlignment() == 1)
                    {
                        segment.y += (bottomBorder - topBorder) / 2;
                    }

                    if (segment.text.length() == 0)
                    {
                        continue;
                    }
                    // The first drawn segment becomes the mirror base for following segments in
                    // the run.
                    if ((n == 1))
                    {
                        tabOffset = segment.x;
                    }
                    if (!fewer && !(segment.x + segment.segmentWidth <= layoutRectangle.getWidth() + layoutRectangle.getX()))
                    {
                        continue; // margins control
                    }
                    TextFormat opt = options.deepClone();
                    // reset alignment and clear flag 1
                    opt.setAlignment(0);
                    opt.setLineAlignment(0);
                    // Alignment and one format bit are cleared in the clone, because the segment
                    // is already positioned and must not be aligned again.
                    opt.setFormatFlags(opt.getFormatFlags() & ~1);
                    // Positions are recorded only when rendering, so a measuring pass leaves
                    // positioned false.
                    PointF pf = createLayout(segment.text, font, brush, segment.x, segment.y, maxDimension, segment.height, opt, render);
                    if (render)
                    {
                        segment.setPosition(pf.getX(), pf.getY());
                    }
                }
                else
                {
                    // first horizontal alignment
                    if (options.getAlignment() == 2)
                    {
                        if (n == 1 && segment.tabbed)
                        {
                            segment.x = layoutRectangle.getX() + layoutRectangle.getWidth() - (line.width - (segment.x - layoutRectangle.getX()) + h_overhang);
                        }
                        else
                        {
                            segment.x += rightBorder - leftBorder;
                        }
                    }
                    else if (options.getAlignment() == 1)
                    {
                        segment.x += (rightBorder - leftBorder) / 2;
                    }

                    // next vertical alignment
                    if (options.getLineAlignment() == 2)
                    {
                        segment.y += bottomBorder - topBorder;
                    }
                    else if (options.getLineAlignment() == 1)
                    {
                        segment.y += (bottomBorder - topBorder) / 2;
                    }

                    if (segment.tabbed)
                    {
                        ++tab;
                    }

                    if (segment.text.length() != 0)
                    { // do not draw empty segments
                        // Segments starting at or past the right edge are not drawn unless no-clip
                        // and wrapping are both set.
                        if ((fewer || segment.x < layoutRectangle.getWidth() + layoutRectangle.getX()))
                        {
                            TextFormat opt = options.deepClone();
                            opt.setAlignment(0);
                            opt.setLineAlignment(0);
                            if (options.isVertical())
                            {
                                // In vertical text the axes are swapped: the horizontal offset of
                                // the segment is passed as the y coordinate.
                                float lineBorder = layoutRectangle.getHeight() + layoutRectangle.getX() - (segment.y - layoutRectangle.getY()) + segment.height * (2 * lines.indexOf(line) - lines.size());
                                PointF pf = createBreakingLayout(segment.text, font, brush, lineBorder, layoutRectangle.getY() + segment.x - layoutRectangle.getX(), segment.height, options.isNoClip() ? maxDimension : (layoutRectangle.getWidth() + layoutRectangle.getX() - segment.x), opt, render);

                                if (render)
                                {
                                    segment.setPosition(pf.getX(), pf.getY());
                                }
                            }
                            else
                            {
                                // A width limit is passed only when wrapping without no-clip.
                                // Otherwise maxDimension leaves the segment unbounded.
                                PointF pf = createBreakingLayout(segment.text, font, brush, segment.x, segment.y, fewer || !options.isWrapping() ? maxDimension : (layoutRectangle.getWidth() + layoutRectangle.getX() - segment.x), segment.height, opt, render);
                                if (render)
                                {
                                    segment.setPosition(pf.getX(), pf.getY());
                                }
                            }
                        }
                    }
                }
            } // for segment
        }
    }

    /*
        Returns a size indicating the width and height of the string based on the provided font and the size of string.
    */
    private SizeF measureString(java.lang.String text, FontLoader font, TextFormat format) {
        // define maximum width and height
        float width = this.maxDimension;
        float height = this.maxDimension;
        
        // return the empty size for null or emptr strings
        if (text == null || text.isEmpty()) {
            return SizeF.getEmpty();
        }

        // create the line breaker for the specified text and font
        ImageEffect lineBreak = new ImageEffect(this, text, font, this.getGraphics2D().getFontRenderContext(), format, width, height);

        // the width of the text is the advance of its widest line
        float maxLineWidth = 0;
        for (TextRun line = lineBreak.nextLine(); line != null; line = lineBreak.nextLine()) {
            float lineWidth = line.getLayout().getAdvance();
            
            if (lineWidth > maxLineWidth) {
                maxLineWidth = lineWidth;
            }
        }

        // resulting size of line
        float resultWidth = maxLineWidth;
        float resultHeight = lineBreak.getHeight();
        // switch the height and width for vertical text
        if (format != null && format.isVertical()) {
            resultWidth = resultHeight;
            resultHeight = maxLineWidth;
        }

        // limit the size to the maximum unless clipping is switched off
        if (format == null || !format.isNoClip()) {
            // The clamp applies to the layout limits, which here are both maxDimension.
            if (resultWidth > width) {
                resultWidth = width;
            }
            if (resultHeight > height) {
                resultHeight = height;
            }
        }

        // Both dimensions are converted from device pixels to the page unit (quality).
        return new SizeF(ColorUtils.scaleComponent(2, quality, resultWidth), ColorUtils.scaleComponent(2, quality, resultHeight));
    }

    private static boolean hasTabStops(String text, TextFormat options) {
        if (options != null && text.contains("\t")) {
            float[] tabStops = options.getTabStops(new float[] { 0 });
            // An empty array or a single stop of 0 counts as having no tab stops.
            return tabStops.length != 0 && (tabStops.length != 1 || tabStops[0] != 0f);
        }

        return false;
    }

    private static void extractNumbers(String input, Ref<List<String>> foundNumbers, Ref<List<Integer>> foundNumbersPositions) {
        String regPattern = "((-|\\+:?)?[0-9]+((,|\\.:?)[0-9]+:?)?)";
        Matcher matcher = Pattern.compile(regPattern, 235).matcher(input);
        matcher.reset();
        while (matcher.find()) {
            // Each start offset is added together with its number, so index i in both lists
            // describes the same match.
            foundNumbers.value.add(matcher.group(1));
            foundNumbersPositions.value.add(matcher.start(1));
        }
    }

    private String localizeDigits(String text, TextFormat options, Ref<FontLoader> font) {

        int numeration = options.getDigitSubstitutionLanguage();

        // If localization mode is default or invalid, return the original value
        if (!(numeration > 0 && (options.getDigitSubstitutionMethod() == 3 || options.getDigitSubstitutionMethod() == 2))) {
            return text;
        }

        com.aspose.python.pdf.internal.globalization.CultureInfo culture = new com.aspose.python.pdf.internal.globalization.CultureInfo(numeration);
        // A culture whose name ends in "IN" is replaced by "en-IN" for mode 2 and by "mr-IN" for
        // mode 3.
        if (culture.getName().endsWith("IN")) {
            if (options.getDigitSubstitutionMethod() == 2) {
                culture = new com.aspose.python.pdf.internal.globalization.CultureInfo("en-IN");
            } else {
                culture = new com.aspose.python.pdf.internal.globalization.CultureInfo("mr-IN");
            }
        }
        String resultString = text;

        Ref<List<String>> hasNumbersTexts = new Ref<List<String>>(new ArrayList<String>());
        Ref<List<Integer>> hasNumbersStarts = new Ref<List<Integer>>(new ArrayList<Integer>());
        extractNumbers(resultString, hasNumbersTexts, hasNumbersStarts);
        // groups of neighbouring numbers as {first index, last index}
        List<int[]> nestedStrings = new ArrayList<int[]>();
        // For Arabic cultures, numbers separated only by whitespace or by nothing form one group,
        // and each group is rewritten with its numbers in reverse order; any other character
        // between numbers starts a new group. For "1 2 x 3" the groups are {0,1} and {2,2}.
        if (culture.getName().startsWith("ar")) {
            int stringStart = 0;
            int stringEnd = 0;
            for (int i = 0; i < hasNumbersStarts.value.size() - 1; i++) {
                String[] substrings = resultString.substring(
                        hasNumbersStarts.value.get(i) + hasNumbersTexts.value.get(i).length(),
                        hasNumbersStarts.value.get(i+1)).split("[\\s]+");
                // A gap of only whitespace splits into no parts or one empty part, so only a gap
                // holding other characters closes the current group.
                if ((substrings.length == 1 && substrings[0].length() > 0) || substrings.length > 1) {
                    nestedStrings.add(new int[]{stringStart, stringEnd});
                    stringStart = i + 1;
                }
                stringEnd = i + 1;
            }
            if (!hasNumbersTexts.value.isEmpty())
                nestedStrings.add(new int[]{stringStart, stringEnd});
            culture.getNumberFormat().setDigitSubstitutionLanguage(numeration);
            for (int[] nestedString : nestedStrings) {
                // replace number and separators if they are specified
                String substrSubstring = "";
                // invert the direction of the substring if it s negative
                for (int j = 0; j <=nestedString[1] - nestedString[0]; j++) {
                    // Walks the group from its last number back to its first, so "12 34" comes out
                    // as the localized "34 12"; only the first '.' or ',' in each number becomes
                    // the culture's decimal separator.
                    String substring = hasNumbersTexts.value.get(nestedString[1] - j).replaceFirst("[\\.,]", culture.getNumberFormat().getDecimalSeparator());
                    // replace all digit chars with locale digits
                    for (int k = 0; k < 10; k++) {
                        substring = substring.replaceAll((new Integer(k)).toString(), culture.getNumberFormat().getDigits()[k]);
                    }
                    // check the boundaries of the digit capture
                    if (nestedString[1] > nestedString[0] && (substring.startsWith("+") || substring.startsWith("-"))) {
                        // Inside a group of two or more numbers a leading sign moves to the end,
                        // so "-5" becomes "5-"; a number standing alone keeps its sign in front.
                        substring = substring.substring(1) + substring.charAt(0);
                    }
                    substrSubstring += substring;
                    if (j < nestedString[1] - nestedString[0]) {
                        // The original gap between the two neighbouring numbers is put back
                        // between them in their reversed order.
                        substrSubstring += resultString.substring(hasNumbersStarts.value.get(nestedString[1] - j - 1) + hasNumbersTexts.value.get(nestedString[1] - j - 1).length(), hasNumbersStarts.value.get(nestedString[1] - j));
                    }
                }
                resultString = resultString.substring(0, hasNumbersStarts.value.get(nestedString[0])) + substrSubstring + resultString.substring(hasNumbersStarts.value.get(nestedString[1]) + hasNumbersTexts.value.get(nestedString[1]).length());
            }
        } else {
            for (int i = 0; i < hasNumbersTexts.value.size(); i++) {
                String substring = hasNumbersTexts.value.get(i).replaceFirst("[\\.,]", culture.getNumberFormat().getDecimalSeparator());
                // replace all digit chars with locale digits
                for (int k = 0; k < 10; k++) {
                    substring = substring.replaceAll((new Integer(k)).toString(), culture.getNumberFormat().getDigits()[k]);
                }
                resultString = resultString.substring(0, hasNumbersStarts.value.get(i)) + substring + resultString.substring(hasNumbersStarts.value.get(i) + hasNumbersTexts.value.get(i).length());
            }
        }

        return resultString;
    }

    static private String collapseDiacritics(String text) {
        String[] diacritics = new String[] {
            "\u0483\u0483",
            "\u0484\u0484",
            "\u0485\u0485",
            "\u0486\u0486" };
        String oldValue;
        for(String diacritic:diacritics){ 
            // Repeats until the length stops shrinking, so a run of any length collapses to one
            // mark; three U+0483 in a row become one.
            do {
                oldValue = text;
                text = oldValue.replaceAll(diacritic, diacritic.substring(1));
            } while (text.length() != oldValue.length());
        }
        return text;
    }

    private float adjustForScript(FontLoader font, String requestedFamily, String text, float offsetY )
    {
        // Null or empty text keeps its offset.
        if( text == null || text.length() == 0)
        {
            return offsetY;
        }

        // The three arrays are parallel: row i of the scripts and of the offsets belongs to family
        // i, and offset j goes with script j.
        String[] fontMasks = new String[] {
            "Courier New",
            "MingLiU",
            "SimSun",
            "Monospaced",
            "SansSerif",
            "Serif",
            "Arial" };

        ScriptDetector.Script[][] fontMasksScript = new ScriptDetector.Script[][] {
            new ScriptDetector.Script[] { ScriptDetector.Script.CJK },
            new ScriptDetector.Script[] { ScriptDetector.Script.CJK },
            new ScriptDetector.Script[] { ScriptDetector.Script.CJK },
            new ScriptDetector.Script[] { null },
            new ScriptDetector.Script[] { null },
            new ScriptDetector.Script[] { null },
            new ScriptDetector.Script[] { ScriptDetector.Script.HINDI, ScriptDetector.Script.TAMIL, ScriptDetector.Script.TELUGU } };

        float[][] fontMasksTreshold = new float[][] {
            new float[] { -0.11f },
            new float[] { -0.11f },
            new float[] { -0.11f },
            new float[] { -0.12f },
            new float[] { -0.055f },
            new float[] { -0.075f },
            new float[] { -0.18f, -0.05f, -0.05f }
        };

        for( int i = 0; i < fontMasks.length; i++ )
        {
            if( fontMasks[i].equalsIgnoreCase( requestedFamily ))
            {
                for( int j = 0; j < fontMasksScript[i].length; j++ )
                {
                    if( ScriptDetector.containsScript( text, fontMasksScript[i][j] ) )
                    {
                        // The first matching script wins. The offset is a fraction of the font
                        // height, so Arial of height 20 with Hindi text gets y reduced by 0.18 ×
                        // 20 = 3.6.
                        return ( offsetY + ( fontMasksTreshold[i][j] * font.getHeight() ));
                    }
                }
            }
        }

        return offsetY;
    }

    private void layoutString(String s, FontLoader font, BasePaint brush, float x, float y, float width, float height, TextFormat format) {
        if( font != null )
        {
            if( format != null )
            {
                Ref<FontLoader> resFont = new Ref<FontLoader>(font);
                // Digits are localized first so that font resolution, diacritic collapsing and
                // masking all see the final characters.
                s = localizeDigits(s, format, resFont);
                font = resFont.value;
            }

            // The requested family is kept before substitution because adjustForScript matches
            // against this family, not the substituted one.
            String familyName = font.getFamilyName();
            font = substituteFont( FontFamily.resolve( font, s ));

            s = collapseDiacritics( stripNulls( s ));
            s = maskText( font.getFamilyName(), s );

            y = adjustForScript( font, familyName, s, y );
        }

        layoutLines(s, font, brush, x, y, width, height, format, false);
    }

    private SizeF fitTextBox(FontLoader font, SizeF size, TextFormat options) {
        float width = options != null && options.isVertical() ? size.getHeight() : size.getWidth();
        // A width at or above maxDimension counts as unbounded and the size is returned unchanged.
        boolean isLayoutInfinite = width >= java.lang.Integer.MAX_VALUE || width >= Float.POSITIVE_INFINITY || width >= maxDimension;
        if (isLayoutInfinite || options == null || !options.isAutoFit()) {
            return size;
        }
        else {
            float height = options != null && options.isVertical() ? size.getWidth() : size.getHeight();

            float oldWidth = width;
            float oldHeight = height;
            // The negative factor widens the box: a width of 100 with a max advance of 20 becomes
            // 100 + 0.1 × 20 = 102.
            float  CORRECTION_FACTOR = -0.1F;
            // With both NoClip and NoWrap the width becomes unbounded.
            if (options.isNoClip() && options.isNoWrap()) {
                width = Float.POSITIVE_INFINITY;
            }
            else {
                FontMetrics metrics = this.getGraphics2D().getFontMetrics(FontLoader.toAwtFont(font));
                if (metrics.getFont().isItalic()) {
                    width = oldWidth - CORRECTION_FACTOR * metrics.getMaxAdvance();
                }
                else {
                    width = oldWidth - CORRECTION_FACTOR * metrics.getMaxAdvance();
                }
            }

            // For vertical text the adjusted width goes back into the height, undoing the swap at
            // the start.
            return options != null && options.isVertical() ? new SizeF(oldHeight, width) : new SizeF(width, oldHeight);
        }
    }

    private static boolean isMonospaced(Graphics2 graphic2, FontLoader font) {
        return getMonospaceWidth(graphic2, font) != -1F;
    }

    private static float getMonospaceWidth(Graphics2 graphics2, FontLoader font) {
        FontMetrics fontMetrics = Graphics2.getGraphics2D(graphics2).getFontMetrics(FontLoader.toAwtFont(font));
	// check set of special characters and compare to the width of a space
	int[] widths = fontMetrics.getWidths();
	// Width table entries are checked only when the table has more than eight entries. Zero widths
	// are skipped and the first non-zero width becomes the reference.
	int[] indexes = (widths.length > 8) ? new int[] { 0, 1, 2, 5, 8 }: new int[] {};
	char[] chars = new char[] { ' ', '3', 'i', 'I', '|', '.', 'W', 'm', 'X', '@' };

        int charWidth = 0;
	// check the special set of special indexes in font
	for (int i: indexes) {
		if (charWidth == 0 && widths[i] != 0)
		 	charWidth = widths[i];
		if (charWidth != 0 && widths[i] != charWidth)
		 	return -1.0f;
	}
	// check the set of special chars
	if (charWidth == 0)
	 	charWidth = fontMetrics.charWidth(chars[0]);
	for (char ch: chars) {
		int cWidth = fontMetrics.charWidth(ch);
		if (charWidth == 0 && cWidth != 0)
		 	charWidth = cWidth;
		if (charWidth != 0 && cWidth != charWidth)
		 	return -1.0f;
	}
	// Returns -1 as soon as two non-zero widths differ. If every width checked is zero the result
	// is 0, which isMonospaced still counts as monospaced.
	return charWidth;
    }

    /*
    Lays out the specified text string at the specified location with the specified brush, font, and formatting attributes.
    */
    private List<Line2> layoutLines(String value, FontLoader font, BasePaint brush, float x, float y, float width, float height, TextFormat options, boolean forceJustified) {
        if (brush == null)
            throw new ArgumentNullException2("brush");
        if (font == null)
            throw new ArgumentNullException2("font");
        
        TextFormat formatOptions = options;

        // specify the formatting options for text if its not specified and contains tabs

        if (value.contains("\t") && formatOptions == null) {
            // Tab stops are set on the clone, not on the object returned by getGenericDefault.
            formatOptions = TextFormat.getGenericDefault().deepClone();
            FontMetrics metric = Graphics2.getGraphics2D(this).getFontMetrics(FontLoader.toAwtFont(font));
            // The default tab stop is a multiple of the space width that grows with font size: a
            // space of 5 at size 10 gives 5 × (9.5 + 4) = 67.5 for proportional fonts and 5 × (5.5
            // + 1) = 32.5 for monospaced ones.
            float tabStopLength = metric.charWidth(' ');
            if (!isMonospaced(this, font))
                formatOptions.setTabStops(0, new float[]{ tabStopLength * (9.5f + (font.getSize() * 0.4f))});
            else
                formatOptions.setTabStops(0, new float[]{ tabStopLength * (5.5f + (font.getSize() * 0.1f))});
        } else if (formatOptions == null || (!hasTabStops(value, formatOptions) && !formatOptions.isRightToLeft())) {
            // Reached when there are no effective tab stops and the text is not right-to-left: the
            // text is drawn through renderText and null is returned instead of a line list.
            // Auto-fit applies only to tab-free text with positive width and height.
            if (!value.contains("\t") && (formatOptions == null || (formatOptions != null && formatOptions.isAutoFit())) && width > 0 && height > 0) {
                SizeF container = new SizeF(width, height);
                SizeF newContainer = fitTextBox(font, container, formatOptions);
                width = newContainer.getWidth();
                height = newContainer.getHeight();
            }
            renderText(value, font, brush, x, y, width, height, formatOptions);
            return null;
        }

        if (formatOptions != null && formatOptions.isAutoFit() && formatOptions.isNoWrap()) {
            formatOptions.setFormatFlags(formatOptions.getFormatFlags() | 0x4000);
        }

        int newLine = 0;
        List<Line2> lines = new ArrayList<Line2>();

        RectangleF boundAndLayout = new RectangleF(x, y, width, height);
        TextFormat tmpFormatOptions = formatOptions.deepClone();
        // Vertical text swaps the width and height of the layout box.
        if (formatOptions.isVertical()) {
            boundAndLayout = new RectangleF(x, y, height, width);
            // Right-to-left vertical text keeps its alignment.
            if (!tmpFormatOptions.isRightToLeft()) {
                // swap the near and far alignments for vertical text
                if (tmpFormatOptions.getAlignment() == 0) {
                    tmpFormatOptions.setAlignment(2);
                } else if (tmpFormatOptions.getAlignment() == 2) {
                    tmpFormatOptions.setAlignment(0);
                }
            }
        }
        // Lines are fitted until fitText returns a negative value; each call continues from the
        // value the previous one returned.
        while (newLine >= 0) {
            newLine = fitText(value, lines, newLine, font, boundAndLayout, tmpFormatOptions);
        }

        // Drawing segments of lines
        alignLines(lines, boundAndLayout, font, brush, tmpFormatOptions, forceJustified);
        return lines;
    }

    /*
    Draws the specified text string at the specified location with the specified brush, font, and formatting attributes.
    */
    private void renderText(String value, FontLoader font, BasePaint brush, float x, float y, float width, float height, TextFormat options) {
        // The line-breaking draw path; the end point it returns is not used.
        createBreakingLayout(value, font, brush, x, y, width, height, options, false);
        return;
    }

    /*
    Draws the specified text string at the specified location with the specified brush, font, and formatting attributes.
    */
    private PointF createLayout(String value, FontLoader font, BasePaint brush, float x, float y, float width, float height, TextFormat options, boolean forceJustified) {
        return drawString(value, font, brush, x, y, width, height, options, forceJustified, true);
    }

    /*
    Draws the specified text string at the specified location with the specified brush, font, and formatting attributes.
    */
    private PointF createBreakingLayout(String value, FontLoader font, BasePaint brush, float x, float y, float width, float height, TextFormat options, boolean forceJustified) {
        return drawString(value, font, brush, x, y, width, height, options, forceJustified, false);
    }

    private PointF drawString(String text, FontLoader font, BasePaint brush, float x, float y, float width, float height, TextFormat format, boolean justMeasure, boolean straightLines) {
        if (brush == null) {
            throw new ArgumentNullException("brush");
        }
        if (font == null) {
            throw new ArgumentNullException("font");
        }
    	if (width == 0)
    	{
    		width = Float.POSITIVE_INFINITY;
    	}
        float formatWidth = width;
    	float formatHeight = height;
        float layoutX = x;
        float layoutY = y;
        if(format != null && format.getAlignment() != 0)
        {
        	// Measures the text unbounded along the flow axis (maxDimension stands in for no
        	// limit) so that only the cross-axis size decides the alignment offset.
        	SizeF layoutSize = measureBounded(text, font, format, format.isVertical() ? maxDimension : width, format.isVertical() ? height : maxDimension, null);
        	float layoutWidth = width;
        	float layoutHeight = height;
        	// With no width limit the box is treated as 0 by 0, so emptySpace is negative and the
        	// text is shifted back by its own size. For example, a layout 20 high with alignment 1
        	// moves y up by 10.
        	if(FloatFormatter.isInfinity(width))
        	{
        		layoutHeight = 0;
        		layoutWidth = 0;
        	}
        	float emptySpace = format.isVertical() ? layoutWidth - layoutSize.getWidth() : layoutHeight - layoutSize.getHeight();
        	if (format.getAlignment() == 1) {
                emptySpace /= 2;
            }
        	if (format.isVertical()) {
                // Right-to-left vertical text with alignment 2 keeps its x. The width is still
                // reduced below.
                if (!format.isRightToLeft() || format.getAlignment() != 2) {
                    x += emptySpace;
                }
                if (!FloatFormatter.isInfinity(width)) {
                	width -= emptySpace;
                }
            } else {
            	y += emptySpace;
                if (!FloatFormatter.isInfinity(height)) {
                	height -= emptySpace;
                }
            }
        }
        // Measuring returns the aligned origin without touching paint, transform or clip.
        if (justMeasure) {
            return new PointF(x, y);
        }
        
        // Paint, transform and clip are each saved before they change and restored in nested
        // finally blocks, in reverse order, so the graphics state survives a failing draw.
        Paint savedGraphicsPaint = getGraphics2D().getPaint();
        Matrix2 savedPaintTransform = null;
        getGraphics2D().setPaint(brush);

        savedPaintTransform = applyPaintTransform(brush);
        
        try {
        	AffineTransform s = getGraphics2D().getTransform(); 
        	try
        	{
	            getGraphics2D().setTransform(getMatrix().toAffine());
	
	            Shape savedClip = null;
	            // Clipping only happens for a finite width unless the format asks for no clip. The
	            // restore below tests the same condition, so each saved clip is put back exactly
	            // once.
	            boolean wrapStringsButClipping = !FloatFormatter.isInfinity(width) && (format == null || !format.isNoClip());
	            if (wrapStringsButClipping && width != 0 && height != 0) {
	                savedClip = getGraphics2D().getClip();
	                // The clip uses the caller's box (layoutX, layoutY, formatWidth,
	                // formatHeight), not the origin shifted by alignment.
	                getGraphics2D().clip(new Rectangle2D.Float(layoutX, layoutY, formatWidth, formatHeight));
	            }
	
	            try {
	                // This holds the font unit captured before any font replacement below, so the
	                // branches and ImageEffect see the caller's unit.
	                int style = font.getUnit();
	                if (getFlatness() != 1f && !ColorUtils.isIdentity(font.getUnit())
	                                            && !ColorUtils.isIdentity(getLineJoin())) {
	                    float fontThickness = font.getSize();
	                    fontThickness /= getFlatness();
	                    // Round-trips the divided size through unit 2 and back to the font's own
	                    // unit.
	                    fontThickness = ColorUtils.scaleComponent(font.getUnit(), 2, fontThickness);
	                    fontThickness = ColorUtils.scaleComponent(2, font.getUnit(), fontThickness);
	                    font = new FontLoader(font.getFamily(), fontThickness,
	                                       font.getStyle(), font.getUnit(),
	                                       font.getGdiCharSet(), font.getGdiVerticalFont());
	                }
	                
	                if (getLineJoin() == 6 && ColorUtils.isIdentity(style)) {
	                    font = FontLoader.toPageUnit(font, this.getLineJoin(), getMiterLimit());
	                } else if (getLineJoin() == 5 && (style == 3 || style == 6)) {
	                    font = FontLoader.forGraphics(this, font);                    	
	                } else if (getLineJoin() == 5 && ColorUtils.isIdentity(style)) {                    	
	                    font = FontLoader.toPageUnit(font, this.getLineJoin(), getMiterLimit());
	                } else if (getLineJoin() == 3 && (style == 6 || style == 5 || style == 4)) {
	                    font = FontLoader.toPageUnit(font, this.getLineJoin(), getMiterLimit());
	                } else if (getLineJoin() == 4 && ColorUtils.isIdentity(style)) {                                            
	                } else {
	                    font = FontLoader.forGraphics(this, font);
	                }
	
	                if (getFlatness() != 1f
	                        && font.getUnit() != 1
	                        && ColorUtils.isIdentity(getLineJoin())) {
	                    font = new FontLoader(font.getFamily(), font.getSize() / getFlatness(),
	                                       font.getStyle(), font.getUnit(),
	                                       font.getGdiCharSet(), font.getGdiVerticalFont());
	                }
	
	                ImageEffect imageEffect = new ImageEffect(
	                                                    this,
	                                                    text,
	                                                    font,
	                                                    style,
	                                                    getGraphics2D().getFontRenderContext(),
	                                                    format,
	                                                    width,
	                                                    height,
	                                                    straightLines,
	                                                    1);
	                getGraphics2D().transform(imageEffect.getTransform());
	
	                float lineWidth = getLineWidth();
	                float miterLimit = getMiterLimit();
	
	                float dx = 0f;
	                float dy = 0f;
	                
	                AffineTransform lineAffineBase = getMatrix().getAffine();
	                // Translation expressed in unscaled units. A zero scale with a nonzero
	                // translation gives infinity, and the matching offset then stays 0.
	                float xScaled = (float) (lineAffineBase.getTranslateX() / lineAffineBase.getScaleX());
	                float yScaled = (float) (lineAffineBase.getTranslateY() / lineAffineBase.getScaleY());
	                if (!Float.isInfinite(xScaled)) {
	                    // dx and dy are the extra shift that unit conversion adds to the
	                    // translation. They are added to every run's converted coordinates below.
	                    dx = ColorUtils.scaleComponent(1, getLineJoin(), lineWidth, xScaled) - xScaled;
	                }
	                if (!Float.isInfinite(yScaled)) {
	                    dy = ColorUtils.scaleComponent(1, getLineJoin(), miterLimit, yScaled) - yScaled;
	                }
	
	                TextRun run = imageEffect.nextRun();
	               
	                while (run != null) {
	                    AffineTransform savedGdiTransform = getGraphics2D().getTransform();
	                    Matrix2 m = new Matrix2();
	                    m.set(Matrix2.fromTransform(savedGdiTransform));
	                    // Extra horizontal offset that undoes the sideways drift from the imitated
	                    // italic shear.
	                    float transDxItalic = 0; 
	                    // the font has no italic glyphs, so italic is imitated by shearing
	                    if(font.isItalic() && FontLoader.toAwtFont(font).getItalicAngle() == 0){
	                    	m.getAffine().concatenate(AffineTransform.getShearInstance(-0.17, 0));
	                    	getGraphics2D().setTransform(m.getAffine());
	                    	GraphicsPath path = new GraphicsPath();
	                    	SizeF size = measure(text, font, new PointF(x, y), format);
	                    	path.appendRect(
	                    			x,
	                    			y, 
	                    			size.getWidth(), 
	                    			size.getHeight());
	                    	path.transform(Matrix2.fromTransform(AffineTransform.getShearInstance(-0.17, 0)));
	                    	FontMetrics metrics = getGraphics2D().getFontMetrics(FontLoader.toAwtFont(font));
	                    	// Shifts the run back by the shear's drift at ascent/height of the way
	                    	// between the first and last sheared path points. An empty path leaves
	                    	// the offset at 0.
	                    	transDxItalic = path.getPointCount() > 0 ? x - (path.getPoints()[0].getX() + (path.getLastPoint().getX() - path.getPoints()[0].getX()) * metrics.getAscent() / metrics.getHeight()) : 0; 
	                    }
	                    TextLayout layout = run.getLayout();
	                    // A first run with zero baseline, ascent and descent but a visible advance
	                    // is pushed down by a font-based amount (0.85 of the size). The change to
	                    // y persists for later runs and for the returned point.
	                    if (run.getOffset() == 0 
	                            && layout.getBaseline() == 0
	                            && layout.getAscent() == 0
	                            && layout.getDescent() == 0
	                            && layout.getAdvance() > 0
	                            && layout.getVisibleAdvance() > 0
	                            && width > 0 && height > 0) {
	                    	if(getLineJoin() == 2 && style == 3)
	                    	{
	                    		y += ColorUtils.scaleComponent(style, getLineJoin(), miterLimit, font.getSize());
	                    	}
	                    	else
	                    	{
	                    		y += font.getSize() * 0.85;
	                    	}
	                    }
	                    
                // Texture brushes draw at the raw coordinates between saveAdjustments and
                // restoreAdjustments. Other paints get their coordinates converted from unit 1.
                if(brush instanceof TextureBrush)
                {
                	((TextureBrush)brush).saveAdjustments(this);
                	try
                	{
                		run.draw(getGraphics2D(), x + transDxItalic, y);
                	}
                	finally
                	{
                		((TextureBrush)brush).restoreAdjustments(this);
                	}
                }
                else
                {	
                    float xAdjusted = x;
                    float yAdjusted = y;
                    // With line join 1 the coordinates are used as given.
                    if (1 != getLineJoin()) {
                        xAdjusted = ColorUtils.scaleComponent(1, getLineJoin(), lineWidth, xAdjusted) + dx;
                        yAdjusted = ColorUtils.scaleComponent(1, getLineJoin(), miterLimit, yAdjusted) + dy;
                    }
	
	                run.draw(getGraphics2D(), 
	                		xAdjusted + transDxItalic,
	                    	yAdjusted);
                }
	                    // Drops the per-run shear before the next run.
	                    getGraphics2D().setTransform(savedGdiTransform);
	
	                    run = imageEffect.nextRun();
	                }
	
	            } finally {
	                if (wrapStringsButClipping && width != 0 && height != 0) {
	                    getGraphics2D().setClip(savedClip);
	                }
	            }
        	} finally
        	{
        		// Also removes the ImageEffect transform that was added above.
        		getGraphics2D().setTransform(s);
        	}
        } finally {
            getGraphics2D().setPaint(savedGraphicsPaint);
            if(savedPaintTransform != null)
            {
	            brush.setMatrix(savedPaintTransform);
            }
        }

        // The returned point is the origin after alignment and any baseline shift.
        return new PointF(x, y);
    }

    /**
     * Rescales the brush to the current units and rebases its translation on the current
     * transform. Returns the brush's previous matrix so the caller can put it back.
     */
    private Matrix2 applyPaintTransform(BasePaint brush) {
        Matrix2 savedMatrix = brush.getMatrix();
        Matrix2 matrix;
        float w = ColorUtils.scaleComponent(2, this.getLineJoin(), this.getLineWidth(), 1);
        float h = ColorUtils.scaleComponent(2, this.getLineJoin(), this.getMiterLimit(), 1);
        // Scaling is skipped when the factor is within 0.001 of 1.
        if (Math.abs(w - 1) > 0.001 || Math.abs(h - 1) > 0.001) {
            Matrix2 scaling = new Matrix2(w, 0, 0, h, 0, 0);
            brush.multiplyOrdered(scaling, 1);
        }

        AffineTransform newTransform = getMatrix().toAffine();
        float[] elems = brush.getMatrix().toArray();
        newTransform.concatenate(brush.getMatrix().getAffine());
        // Keeps the brush's linear part (including any scaling just applied) but takes the
        // translation from the current transform combined with the brush matrix.
        matrix = new Matrix2(
                elems[0], elems[1],
                elems[2], elems[3],
                (float) newTransform.getTranslateX(),
                (float) newTransform.getTranslateY());
        
        brush.setMatrix(matrix);
        return savedMatrix;
    }

    /**
     * States form a singly linked stack through getNext, with clipCallback as the top.
     */
    private void pushState(PathData brush) {
        brush.setNext(this.clipCallback);
        this.clipCallback = brush;
    }

    private PathData popState() {
        PathData res = this.clipCallback;

        this.clipCallback = this.clipCallback.getNext();

        return res;
    }

    /**
     * Walks the stack from the top down, looking for this exact instance.
     */
    private boolean containsState(PathData brush) {
        PathData curBrush = this.clipCallback;

        if (curBrush == null) {
            return false;
        }

        while (true) {
            if (curBrush == brush) {
                return true;
            }

            curBrush = curBrush.getNext();

            if (curBrush == null) {
                break;
            }
        }

        return false;
    }

    @Override
    public void restoreState(GraphicsContainer container) {
        if (container == null) {
            throw new ArgumentNullException("Value of 'container' cannot be null");
        }

        restore(container.getState());
    }

    @Override
    public GraphicsContainer copyState() {
        // A snapshot is a graphical state with no extra transform.
        return new GraphicsContainer(pushNewState(Matrix2.IDENTITY, true));
    }

    @Override
    public GraphicsContainer createRectLayer(Rectangle2 dimensionRect, Rectangle2 rotationInfo, int primitiveStrokeJoin) {
        // The layer maps the source rectangle onto the destination's upper-left, upper-right and
        // lower-left corners.
        Matrix2 m = new Matrix2(
                new RectangleF(rotationInfo.getX(), rotationInfo.getY(), rotationInfo.getWidth(), rotationInfo.getHeight()),
                Point2.to_PointF(new Point2[]
                {
                        new Point2(dimensionRect.getX(), dimensionRect.getY()),
                        new Point2(dimensionRect.getX() + dimensionRect.getWidth(), dimensionRect.getY()),
                        new Point2(dimensionRect.getX(), dimensionRect.getY() + dimensionRect.getHeight())
                }));

        // Ratio of the current unit's factor to the primitive's unit factor. If the current factor
        // is twice the primitive's, the layer is scaled by 2.
        float scale = (float) ColorUtils.scaleComponent(getLineJoin(), primitiveStrokeJoin, 1.0);

        m.scale(scale, scale);

        return new GraphicsContainer(pushNewState(m, true));
    }

    @Override
    public GraphicsContainer createRectLayer(RectangleF dimensionRect, RectangleF rotationInfo, int primitiveStrokeJoin) {
        Matrix2 m = new Matrix2(
                rotationInfo,
                new PointF[]
                {
                        new PointF(dimensionRect.getX(), dimensionRect.getY()),
                        new PointF(dimensionRect.getX() + dimensionRect.getWidth(), dimensionRect.getY()),
                        new PointF(dimensionRect.getX(), dimensionRect.getY() + dimensionRect.getHeight())
                });

        float scale = (float) ColorUtils.scaleComponent(getLineJoin(), primitiveStrokeJoin, 1.0);

        m.scale(scale, scale);

        return new GraphicsContainer(pushNewState(m, true));
    }

    private PathData pushNewState(Matrix2 matrix, boolean isGraphical) {
        PathData brush = new PathData(this, matrix, isGraphical);

        pushState(brush);

        return brush;
    }

    @Override
    public PathData newState() {
        // Plain states are non-graphical and carry no transform.
        return pushNewState(Matrix2.IDENTITY, false);
    }

    @Override
    public void restore(PathData state) {
        // A state that is not on the stack is ignored. Otherwise every state above it is popped
        // and discarded, then the target itself is popped and restored.
        if (containsState(state)) {
            PathData brush = popState();

            while (true) {
                if (brush == state) {
                    break;
                }

                brush = popState();
            }

            brush.restoreTo(this);
        }
    }

    @Override
    public void writeRaw(byte[] data) {
        throw new NotSupportedException3();
    }

    private void clipArea(Area clipShape) {
        AffineTransform transform = getMatrix().toAffine();
        boolean is_ident = transform.isIdentity();
        // Transforms a clone so the caller's Area is left unchanged.
        if (!is_ident) {
            clipShape = (Area) clipShape.clone();
            clipShape.transform(transform);
        }

        // The shape is subtracted from the target area, so it marks a region to exclude. The
        // graphics clip is then intersected with the updated target.
        this.clipState.getTarget().getArea().subtract(clipShape);
        this.applyClipToGraphics();
        getGraphics2D().clip(this.clipState.getTarget());
    }

    @Override
    public void clipRect(Rectangle2 rect) {
        clipArea(new Area(rect.toAwtRectangle()));
    }

    @Override
    public void clipRegion(ClipRegion region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
    	clipArea(region.getArea());
    }

    @Override
    public void drawPolyline(BasePaint brush, PointF[] borderPoints) {
        // Defaults: line type 0 and height 0.5.
        drawPolyline(brush, borderPoints, 0);
    }

    @Override
    public void drawPolyline(BasePaint brush, Point2[] borderPoints) {
        drawPolyline(brush, borderPoints, 0);
    }

    @Override
    public void drawPolyline(BasePaint brush, PointF[] borderPoints, int borderLineType) {
        drawPolyline(brush, borderPoints, borderLineType, 0.5f);
    }

    @Override
    public void drawPolyline(BasePaint brush, Point2[] borderPoints, int borderLineType) {
        drawPolyline(brush, borderPoints, borderLineType, 0.5f);
    }

    @Override
    public void drawPolyline(BasePaint brush, PointF[] borderPoints, int borderLineType, float height) {
        GraphicsPath path = new GraphicsPath(borderLineType);
        path.appendCurveThrough(borderPoints, height);
        drawShape(brush, path);
    }

    @Override
    public void drawPolyline(BasePaint brush, Point2[] borderPoints, int borderLineType, float height) {
        GraphicsPath path = new GraphicsPath(borderLineType);
        path.appendCurveThrough(borderPoints, height);
        drawShape(brush, path);
    }

    @Override
    public void drawRect(BasePaint brush, Rectangle2 bounds) {
        drawEllipse(brush, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public void drawRect(BasePaint brush, RectangleF bounds) {
        drawEllipse(brush, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public void drawEllipse(BasePaint brush, float x, float y, float width, float height) {
        fillShapeTransformed(brush, new Ellipse2D.Float(x, y, width, height));
    }

    @Override
    public void drawEllipse(BasePaint brush, int x, int y, int width, int height) {
        drawEllipse(brush, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void drawShape(BasePaint brush, GraphicsPath path) {
        fillShapeTransformed(brush, ShapeUtil.toShape(path));
    }

    @Override
    public void drawRect(BasePaint brush, Rectangle2 bounds, float startAngle, float sweepAngle) {
        drawArc(brush, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight(), startAngle, sweepAngle);
    }

    @Override
    public void drawArc(BasePaint brush, int x, int y, int width, int height, int startAngle, int sweepAngle) {
        drawArc(brush, (float) x, (float) y, (float) width, (float) height, (float) startAngle, (float) sweepAngle);
    }

    @Override
    public void drawArc(BasePaint brush, float x, float y, float width, float height, float startAngle, float sweepAngle) {
        GraphicsPath path = new GraphicsPath();
        path.appendArc(x, y, width, height, startAngle, sweepAngle);
        drawShape(brush, path);
    }

    @Override
    public void fillPolygon(BasePaint brush, PointF[] borderPoints) {
        fillPolygon(brush, borderPoints, 0);
    }

    @Override
    public void fillPolygon(BasePaint brush, Point2[] borderPoints) {
        fillPolygon(brush, borderPoints, 0);
    }

    @Override
    public void fillPolygon(BasePaint brush, Point2[] borderPoints, int borderLineType) {
        GraphicsPath path = new GraphicsPath(borderLineType);
        path.appendPolygon(borderPoints);
        drawShape(brush, path);
    }

    @Override
    public void fillPolygon(BasePaint brush, PointF[] borderPoints, int borderLineType) {
        GraphicsPath path = new GraphicsPath(borderLineType);
        path.appendPolygon(borderPoints);
        drawShape(brush, path);
    }

    @Override
    public void fillRect(BasePaint brush, RectangleF bounds) {
        fillRect(brush, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public void fillRect(BasePaint brush, Rectangle2 bounds) {
        fillRect(brush, bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    @Override
    public void fillRect(BasePaint brush, int x, int y, int width, int height) {
        fillRect(brush, (float) x, (float) y, (float) width, (float) height);
    }

    @Override
    public void fillRect(BasePaint brush, float x, float y, float width, float height) {
        // With wrap mode 4 the fill may alter the texture transform, so the transform is restored
        // afterwards, even on failure.
        if (brush instanceof TextureBrush && ((TextureBrush) brush).getWrapMode() == 4) {
            Matrix2 matrix = ((TextureBrush) brush).getTransform();
            try {
                fillShapeTransformed(brush, new Rectangle2D.Float(x, y, width, height));
            }
            finally {
                ((TextureBrush) brush).setTransform(matrix);
            }
        }
        else {
            fillShapeTransformed(brush, new Rectangle2D.Float(x, y, width, height));
        }
    }

    @Override
    public void drawRects(BasePaint brush, Rectangle2[] bounds) {
    	GraphicsPath path = new GraphicsPath();
    	path.appendRects(bounds);
    	drawShape(brush, path);
    }

    @Override
    public void drawRects(BasePaint brush, RectangleF[] bounds) {
    	GraphicsPath path = new GraphicsPath();
    	path.appendRects(bounds);
    	drawShape(brush, path);
    }

    @Override
    public void fillRegion(BasePaint brush, ClipRegion region) {
        fillShapeTransformed(brush, region.getArea());
    }

    @Override
    public void flush() {
        // The flag is ignored. This only flushes the current frame's stream when an image is
        // attached.
        setLineWidthFlag(0);
    }

    @Override
    public void setLineWidthFlag(int flag) {
        // Without an image this does nothing.
        if (image != null) {
            image.getCurrentFrame().getImage().flush();
        }
    }

    @Override
    public Color wrapColor(Color color) {
        throw new NotSupportedException3();
    }

    private Integer mode = 3;

    private int state;

    @Override
	 
	public void setClip(ClipRegion region) {
        if (region == null) {
            throw new ArgumentNullException("region");
        }
        Area area = region.getArea();
        clipToArea(area);
    }

    @Override
	 
	public void clipRectangle(RectangleF rectF) {
        Area area = new Area(rectF.toRectangle2D());
        clipToArea(area);
    }

    @Override
	 
	public void setClipRect(Rectangle2 intRect) {
        Area area = new Area(intRect.toAwtRectangle());
        clipToArea(area);
    }

    @Override
	 
	public boolean containsPoint(Point2 point) {
        return containsPoint(point.getX(), point.getY());
    }

    @Override
	 
	public boolean intersects(RectangleF rectF) {
        return intersectsRect(rectF.getX(), rectF.getY(), rectF.getWidth(), rectF.getHeight());
    }

    @Override
	 
	public boolean containsPoint(PointF pointF) {
        return containsPoint(pointF.getX(), pointF.getY());
    }

    @Override
	 
	public boolean intersects(Rectangle2 intRect) {
        return intersectsRect((float) intRect.getX(), (float) intRect.getY(), (float) intRect.getWidth(), (float) intRect.getHeight());
    }

    @Override
	 
	public boolean containsPoint(float x, float y) {
        double xx = x;
        double yy = y;
        AffineTransform dt = getDeviceTransform();
        if (!dt.isIdentity()) {
            double[] pts = {xx, yy};
            dt.transform(pts, 0, pts, 0, 1);
            xx = pts[0];
            yy = pts[1];
        }

        // The point is tested in device space against the clip-state area first and then against
        // the Graphics2D clip. A null Graphics2D clip means the point is not clipped there.
        Area sa = clipState.getTarget().getArea();
        if (!sa.contains(xx, yy))
            return false;

        java.awt.Shape clip = getGraphics2D().getClip();
        return clip == null || clip.contains(xx, yy);
    }

    @Override
	 
	public boolean containsPoint(int x, int y) {
        return containsPoint((float) x, (float) y);
    }

    @Override
	 
	public boolean intersectsRect(float x, float y, float width, float height) {
        AffineTransform dt = getDeviceTransform();
        Rectangle2D r = new Rectangle2D.Float(x, y, width, height);
        if (!dt.isIdentity()) {
            r = dt.createTransformedShape(r).getBounds2D();
        }
        // The transformed bounds are rounded to the nearest int for hitClip. The rectangle must
        // also meet the clip-state area.
        return getGraphics2D().hitClip((int) (r.getX() + 0.5), (int) (r.getY() + 0.5), (int) (r.getWidth() + 0.5), (int) (r.getHeight() + 0.5)) &&
                clipState.getTarget().getArea().intersects(r);
    }

    @Override
	 
	public boolean intersectsRect(int x, int y, int width, int height) {
        return intersectsRect((float) x, (float) y, (float) width, (float) height);
    }

    private ClipRegion buildRegion(List<Line2> paragraph, int startIndex, int endIndex, FontLoader dimensions, TextFormat format, RectangleF area) {
        float MAGIC_ADJUST = 0.463f;
        boolean DEBUG_REGION = false;

        int position = 0;
        TextSegment2 startSegment = null;
        int startLineIndex = 0;
        TextSegment2 endSegment = null;
        int endLineIndex = 0;
        for (Line2 line : paragraph) {
            if (endSegment != null)
                break;

            for (TextSegment2 segment : line.segments) {
                position = segment.position;
                // startSegment is the first segment whose end (position + text length) lies past
                // startIndex. endSegment is the first segment from there on whose end reaches
                // endIndex. Once it is found, both loops stop.
                if (startSegment == null && position + segment.text.length() > startIndex) {
                    startSegment = segment;
                    startLineIndex = paragraph.indexOf(line);
                }

                if (startSegment != null && position + segment.text.length() >= endIndex) {
                    endSegment = segment;
                    endLineIndex = paragraph.indexOf(line);
                    break;
                }
            }
        }

        GraphicsPath path = new GraphicsPath();

        float startX = startSegment.x;
        float startY = startSegment.y;
        float endX = endSegment.x;
        float endY = endSegment.y;
        float beginX = paragraph.get(startLineIndex).segments.get(0).x;
        // The second segment's y is used when the line has at least two segments. Otherwise the
        // first segment's y is used.
        float beginY = paragraph.get(startLineIndex).segments.size() < 2?paragraph.get(startLineIndex).segments.get(0).y:paragraph.get(startLineIndex).segments.get(1).y;
        float beginLength = paragraph.get(startLineIndex).width;
        float finishX = paragraph.get(endLineIndex).segments.get(0).x;
        float finishY = paragraph.get(endLineIndex).segments.size() < 2?paragraph.get(endLineIndex).segments.get(0).y:paragraph.get(endLineIndex).segments.get(1).y;
        float finishLength = paragraph.get(endLineIndex).width;
        SizeF startSize = measureString(startSegment.text.substring(0, startIndex - startSegment.position), dimensions, format);
        // position still holds endSegment's position here, because the inner loop breaks right
        // after endSegment is assigned.
        SizeF endSize = measureString(endSegment.text.substring(0, endIndex - position), dimensions, format);
        float s1 = startSize.getWidth();
        float e1 = endSize.getWidth();
        float s2 = startSize.getHeight();
        float e2 = endSize.getHeight();
        int h = (int) endSegment.height;

        // If neither end segment has been placed, an empty path is returned and no rectangles are
        // built.
        if (!startSegment.positioned && !endSegment.positioned) {
            return new ClipRegion(path);
        }

        List<RectangleF> rectangles = new ArrayList<RectangleF>();

        if (format.isVertical()) { //отрисовка в обратную сторону с вертикальным направлением строк
            // Vertical layout mirrors the horizontal one with the x and y roles swapped.
            int sideW = (int) (startY + s2);
            int val = Math.min(sideW, (int) endY);
            if (endLineIndex == startLineIndex) {
                int sideH = (int) Math.min(startX, endX);
                int sideW1 = (int) (endY + e2 - val);
                rectangles.add(new RectangleF(sideH, val, h, sideW1));
            } else {
                int sideW1 = (int) (beginY + beginLength - sideW);
                float sideH = beginX;
                if (startSegment.positioned)
                    rectangles.add(new RectangleF(sideW, sideH, h, sideW1));
                if (endLineIndex - startLineIndex > 1) {
                    float min = paragraph.get(startLineIndex + 1).segments.get(0).y;
                    float max = min;
                    for (int i = startLineIndex + 1; i < endLineIndex; i++) {
                        TextSegment2 firstSegment = paragraph.get(i).segments.get(0);
                        if (firstSegment.y < min)
                            min = firstSegment.y;
                        if (firstSegment.y + paragraph.get(i).width > max)
                            max = firstSegment.y + paragraph.get(i).width;
                    }
                    rectangles.add(new RectangleF(finishX + h, min, (endLineIndex - startLineIndex - 1) * h, max - min));
                }
                sideW1 = (int) ((paragraph.get(startLineIndex).segments.isEmpty()?0:beginY) + beginLength - val);
                if (endSegment.positioned)
                    rectangles.add(new RectangleF(endSegment.x, finishY, h, e2));
            }
        } else { //отрисовка вперёд с горизонтальным направлением строк
            // Horizontal layout. On one line, the rectangle runs from the earlier of the selection
            // start and endX to the end of the range text. Across lines, it uses a tail of the
            // first line, one box for the lines in between, and a head of the last line. Each line
            // is h high.
            int sideW = (int) (startX + s1);
            int val = Math.min(sideW, (int) endX);
            if (endLineIndex == startLineIndex) {
                int sideH = (int) Math.min(startY, endY);
                int sideW1 = (int) (endX + e1 - val);
                rectangles.add(new RectangleF(val, sideH, sideW1, h));
            } else {
                int sideW1 = (int) (beginX + beginLength - sideW);
                float sideH = beginY;
                if (startSegment.positioned)
                    rectangles.add(new RectangleF(sideW, sideH, sideW1, h));
                // The middle box spans from the smallest first-segment x to the largest x + width
                // over the inner lines.
                if (endLineIndex - startLineIndex > 1) {
                    float min = paragraph.get(startLineIndex + 1).segments.get(0).x;
                    float max = min;
                    for (int i = startLineIndex + 1; i < endLineIndex; i++) {
                        TextSegment2 firstSegment = paragraph.get(i).segments.get(0);
                        if (firstSegment.x < min)
                            min = firstSegment.x;
                        if (firstSegment.x + paragraph.get(i).width > max)
                            max = firstSegment.x + paragraph.get(i).width;
                    }
                    rectangles.add(new RectangleF(min, sideH + h, max - min, (endLineIndex - startLineIndex - 1) * h));
                }
                sideW1 = (int) ((paragraph.get(startLineIndex).segments.isEmpty()?0:beginX) + beginLength - val);
                if (endSegment.positioned)
                    rectangles.add(new RectangleF(finishX, sideH + (endLineIndex - startLineIndex) * h, e1, h));
            }
        }

        if (DEBUG_REGION) {
            for (RectangleF rect : rectangles) {
                if (!rect.isEmpty())
                    path.appendRect(rect);
            }
            strokePath(new Pen(Color2.fromArgb(0xff505050)), path);
            // The debug outline is drawn and then discarded, so it never becomes part of the
            // returned region.
            path = new GraphicsPath();
        }

        for (RectangleF rect : rectangles) {
            if (!rect.isEmpty()) {
                if (format.isVertical()) {
                    // Unless the format has no padding, rectangles are shifted by 0.463 × font
                    // size along the line direction. For size 10 that is 4.63.
                    rect.setY(rect.getY() + (format.hasNoPadding() ? 0 : MAGIC_ADJUST * dimensions.getSize()));
                    float y = area.getX() + rect.getY() - h;
                    if (format.getAlignment() == 0) //StringAlignment.NEAR
                        y = area.getX() + area.getWidth() - rect.getY() - h;
                } else {
                    rect.setX(rect.getX() + (format.hasNoPadding() ? 0 : MAGIC_ADJUST * dimensions.getSize()));
                }
                // Each rectangle is clipped to the layout area. Rectangles left empty are dropped
                // so they add nothing to the path.
                rect = RectangleF.intersect(rect, area);
                if (!rect.isEmpty())
                    path.appendRect(rect);
            }
        }

        if (DEBUG_REGION) {
            fillRectangle(new Pen(Color2.getOrange()), startSegment.x, startSegment.y, startSegment.segmentWidth, startSegment.height);
            fillRectangle(new Pen(Color2.getLightGray()), endSegment.x, endSegment.y, endSegment.segmentWidth, endSegment.height);
        }

        return new ClipRegion(path);
    }

    @Override
	 
	public ClipRegion[] getRegions(
            String text,
            FontLoader font,
            RectangleF layoutRect,
            TextFormat stringFormat) {

        if (text == null || text.length() == 0) {
            return new ClipRegion[0];
        }
        if (font == null) {
            throw new ArgumentNullException("Value of 'font' cannot be null");
        }
        if (stringFormat == null) {
            throw new ArgumentException("Value of 'stringFormat' is invalid");
        }

        // A non-positive width together with a negative height yields one empty region copy per
        // character range. Otherwise, non-positive dimensions fall back to the bounds of
        // ClipRegion.EMPTY.
        if (layoutRect.getWidth() <= 0.0) {
            if (layoutRect.getHeight() < 0.0) {
                ClipRegion[] regions = new ClipRegion[stringFormat.getCharacterRanges().length];
                for (int i = 0; i < stringFormat.getCharacterRanges().length; i++) {
                    regions[i] = ClipRegion.EMPTY.copy();
                }
                return regions;
            }
            layoutRect.setWidth(ClipRegion.EMPTY.getBounds().width);
        }
        if (layoutRect.getHeight() <= 0.0) {
            layoutRect.setHeight(ClipRegion.EMPTY.getBounds().height);
        }

        CharacterRange[] tabStops = stringFormat.getCharacterRanges();
        if (tabStops == null || tabStops.length == 0) {
            return new ClipRegion[0];
        }

        // Every range must lie within the text, or ArgumentException is thrown before any layout
        // work begins.
        for (CharacterRange tabStop : stringFormat.getCharacterRanges()) {
            if (tabStop.getFirst() + tabStop.getLength() > text.length() || tabStop.getFirst() < 0)
                throw new ArgumentException("Value of 'stringFormat' is invalid");
        }

        List<Line2> lines = null;

        if (hasTabStops(text, stringFormat)) {
            lines = layoutLines(text, font, new ClippedFill(Color2.getBlack()), layoutRect.getX(),
                    layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), stringFormat, true);
            // When layoutLines produces no lines, an empty array is returned instead of one region
            // per tab stop.
            if (lines == null) {
                return new ClipRegion[0];
            }

            ClipRegion[] regions = new ClipRegion[tabStops.length];
            for (int i = 0; i < regions.length; i++) {
                regions[i] = ClipRegion.EMPTY;
                // Ranges of zero length keep the shared ClipRegion.EMPTY instance and are not
                // copied.
                if (tabStops[i].getFirst() >= 0 && tabStops[i].getFirst() < text.length() && tabStops[i].getLength() > 0 && tabStops[i].getFirst() + tabStops[i].getLength() <= text.length())
                    regions[i] = buildRegion(lines, tabStops[i].getFirst(), tabStops[i].getFirst() + tabStops[i].getLength(), font, stringFormat, layoutRect);
            }
            return regions;
        }

        GraphicsPath[] paths = new GraphicsPath[tabStops.length];
        for (int i = 0; i < paths.length; i++) {
            paths[i] = new GraphicsPath();
        }

        ImageEffect imageEffect = new ImageEffect(this, text, font, getGraphics2D().getFontRenderContext(), stringFormat, layoutRect.getWidth(), layoutRect.getHeight());

        // collect, line by line, the part of each range that falls on the current line
        for (TextRun line = imageEffect.nextLine(); line != null; line = imageEffect.nextLine()) {
            for (int i = 0; i < tabStops.length; i++) {
                int idx = tabStops[i].getFirst();
                int len = tabStops[i].getLength();

                // When a hotkey prefix is active and the range contains '&', the range is
                // shortened by one character, on the assumption that the prefix character takes no
                // width on the line.
                if (text.substring(idx, idx + len).contains("&") && stringFormat.getHotkeyPrefix() != 0)
                    len--;

                idx -= imageEffect.getStartOffset();
                int idx2 = idx + len;
                // off is the text position where the current line starts: the position after the
                // line minus the line's length. The range overlaps this line only if it starts
                // before the line ends and ends after off.
                int off = imageEffect.getPosition() - line.getLength();
                if (idx < imageEffect.getPosition() && idx2 > off) {
                    // right is the width of the line's text before the range, and left is the
                    // width of the part of the range on this line. For a line covering 10..20 and
                    // a range 15..25, right = measureRange(10, 15), and left is the rest of the
                    // line width.
                    float left = 0, right;
                    if (idx > off)
                        right = imageEffect.measureRange(off, idx);
                    else {
                        right = 0;
                        idx = off;
                    }
                    if (idx2 < imageEffect.getPosition())
                        left = imageEffect.measureRange(idx, idx2);
                    else
                        left = line.getWidth() - right;

                    float width = line.getAscent() + line.getDescent();
                    float x = line.getX(), y = line.getY();
                    double temp;

                    if (stringFormat.isVertical()) {
                        y += right;
                        x -= line.getDescent();
                    } else {
                        x += right;
                        if (stringFormat.getAlignment() == 0) //StringAlignment.NEAR
                            y -= line.getAscent();
                    }
                    // Line thickness is ascent plus descent. A line running past the maximum
                    // height is cut back to the space that remains. For reversed vertical text,
                    // the rectangle is instead moved by that amount and shortened by it.
                    if (line.getOffset() + width > imageEffect.getMaxHeight()) {
                        temp = imageEffect.getMaxHeight() - line.getOffset();
                        if (stringFormat.isVertical() && stringFormat.isReversed()) {
                            x += temp;
                            width -= temp;
                        } else
                            width = (float) temp;
                    }
                    // Rectangle origins are truncated to whole units and sizes are rounded up with
                    // ceil. The vertical branch swaps the extent and thickness axes.
                    if (stringFormat.isVertical())
                        paths[i].appendRect((int) (x + layoutRect.getX()), (int) (y + layoutRect.getY()), (float) Math.ceil(width), (float) Math.ceil(left));
                    else
                        paths[i].appendRect((int) (x + layoutRect.getX()), (int) (y + layoutRect.getY()), (float) Math.ceil(left), (float) Math.ceil(width));
                }
            }
        }

        // The ImageEffect transform is applied once, after every line has added its rectangles, so
        // all rectangles are laid out in untransformed space.
        AffineTransform mat = imageEffect.getTransform();
        if (mat != null) {
            for (int i = 0; i < paths.length; i++) {
                paths[i].transform(Matrix2.fromAffine(mat));
            }
        }

        ClipRegion[] regions = new ClipRegion[tabStops.length];
        for (int i = 0; i < regions.length; i++) {
            // A negative layout size returns the whole current region for every range, and the
            // collected paths are ignored.
            if (layoutRect.getWidth() < 0 || layoutRect.getHeight() < 0)
                regions[i] = this.getRegion();
            else
                regions[i] = new ClipRegion(paths[i]);
        }

        return regions;
    }

    @Override
	 
	public SizeF measure(String text, FontLoader font) {
        // Both dimensions are unbounded, so the text is measured without wrapping against a layout
        // size.
        return measureBounded(text, font, (TextFormat)null, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, (int[]) null);
    }

    @Override
	 
	public SizeF measure(String text, FontLoader font, SizeF layoutSize) {
    	return measure(text, font, (int) layoutSize.getWidth(), null);
    }

    @Override
	public SizeF measure(String text, FontLoader font, int width) {
    	return measure(text, font, width, null);
    }

    @Override
	 
	public SizeF measure(String text, FontLoader font, SizeF layoutSize, TextFormat format) {
        return measureBounded(text, font, format, layoutSize.getWidth(), layoutSize.getHeight(), null);
    }

    @Override
	 
	public SizeF measure(String text, FontLoader font, int width, TextFormat format) {
        // Only the width is bounded here. maxDimension stands in for an unbounded height.
        return measureBounded(text, font, format, width, maxDimension, null);
    }

    @Override
	 
	public SizeF measure(String text, FontLoader font, PointF origin, TextFormat format) {
        return measureBounded(text, font, format, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, null);
    }

    @Override
	 
	public SizeF measureText(String text, FontLoader font, int width, TextFormat format) {
        return measureText(text, font, format, width, maxDimension, null, false, true, true);
    }

    private void clipToArea(Area area) {
        AffineTransform dt = getDeviceTransform();
        if (!dt.isIdentity()) {
            // The area is cloned before the transform, so the caller's Area is not changed.
            area = (Area) area.clone();
            area.transform(dt);
        }
        // The clip-state area is narrowed in place, so successive clips accumulate as
        // intersections.
        clipState.getTarget().getArea().intersect(area);
        applyClipToGraphics();
        getGraphics2D().clip(clipState.getTarget());
    }

    private static String trimTrailing(String resultingLine)
    {
    	if (resultingLine == null || resultingLine.length() == 0)
    	{
    		return resultingLine;
    	}
    	int strLen = resultingLine.length();
    	int idx = strLen;
		// Walks back over trailing spaces, tabs, CR and LF. idx ends at the first trailing
		// whitespace character, so "ab \n" becomes "ab". Null and empty input are returned
		// unchanged.
		while ((strLen--) > 0 && (resultingLine.charAt(strLen) == ' ' || resultingLine.charAt(strLen) == '\t' || resultingLine.charAt(strLen) == '\r' || resultingLine.charAt(strLen) == '\n'))
		{
			idx = strLen;
		}		
		return resultingLine.substring(0,idx);
    }

    private SizeF measureBounded(String text, FontLoader font, TextFormat format, float width, float height, int[] tabs) {
        return measureText(text, font, format, width, height, tabs, false, false, true);
    }

    private SizeF measureText(
            String text, FontLoader font,
            TextFormat format,
            float width, float height,
            int[] linfo, boolean annotation, boolean unbound, boolean nachartInvoked) {
        // The composite rule is captured here and restored in the finally block, so every return
        // path and every exception leaves it unchanged.
        int savedMode = getCompositeRule();
        try {
            if (savedMode == 0) {
                resetTextHints();
            }
            ImageEffect imageEffect;
            TextRun run;
            // Counts are zeroed before any early return, so callers see 0 lines and 0 characters
            // for empty text.
            if (linfo != null) {
                linfo[0] = 0;
                linfo[1] = 0;
            }
            if (text == null || text.isEmpty())
                return SizeF.getEmpty();

            if (font != null && !unbound) {
                font = substituteFont(FontFamily.resolve(font, text));
                text = collapseDiacritics(stripNulls(text));
                text = maskText(font.getFamilyName(), text);
                text = adjustCalibriItalic(font.getFamilyName(), text);

                Ref<SizeF> result = new Ref<>(null);
                if (nachartInvoked && substituteIndicGlyph(text, font, format, width, height, linfo, annotation, unbound, nachartInvoked, result))
                    return result.value;
            }

            if (!annotation && format != null && format.isKerned() && (font.getStyle() == 2)) {
                FontLoader fontD = new FontLoader(font.getFontFamily(), font.getSize(), 0, font.getUnit());
                if (!format.keepsTrailingSpaces()) {
                    text = trimTrailing(text);
                }
                // Both nested measurements pass annotation=true, so neither re-enters this
                // kerned-style-2 branch. The first uses the font as given; the second uses the
                // same font rebuilt with style 0.
                SizeF normalSize = measureText(text, font, format, width, height, linfo, true, unbound, true);
                SizeF normalSizeBF = measureText(text, fontD, format, width, height, linfo, true, unbound, true);
                if (!format.isVertical()) {
                    // If the style-0 width exceeds the first width by more than 1, the first width
                    // is returned less a quarter of the font size (size 12 gives 3). Otherwise the
                    // style-0 size is returned as it is.
                    if (normalSizeBF.getWidth() > normalSize.getWidth() + 1) {
                        float shift = font.getSize()/4;
                        normalSize.setWidth(normalSize.getWidth() - shift);
                        return normalSize;
                    }
                    else
                        return normalSizeBF;
                } else {
                    if (normalSizeBF.getHeight() > normalSize.getHeight() + 1) {
                        float shift = font.getFont().getSize() / 4.0F;
                        normalSize.setHeight(normalSize.getHeight() - shift);
                        return normalSize;
                    } else
                        return normalSizeBF;
                }
            }

            // Checked again because the substitutions above can leave the text empty.
            if (text == null || text.isEmpty())
                return SizeF.getEmpty();
            if (hasTabStops(text, format)) {
                ArrayList segments = new ArrayList<>();
                RectangleF rect = new RectangleF(0, 0, width, height);
                int pos = 0;
                // fitText returns the next start position and a negative value when the text is
                // used up. Vertical layouts swap the measured width and height.
                while (pos >= 0)
                    pos = fitText(text, segments, pos, font, rect, format);
                rect = computeBounds(segments, width, height);
                if (format.isVertical())
                    return new SizeF(rect.getHeight(), rect.getWidth());
                return new SizeF(rect.getWidth(), rect.getHeight());
            }

            // A non-positive width means no width limit. With Integer.MAX_VALUE, the final clamp
            // and the no-run fallback never cut the width.
            if (width <= 0)
                width = Integer.MAX_VALUE;

            // When bold and italic are both set, bit 2 of the style is cleared before layout.
            if (font != null && font.isBold() && font.isItalic())
                font = new FontLoader(font.getFontFamily(), font.getSize(), font.getStyle() & ~2, font.getUnit());

            SizeF scale = new SizeF(1f, 1f);
            // Sizes at or above maxDimension keep a factor of 1, so unbounded dimensions are not
            // rescaled by DPI.
            if (!unbound && font != null && font.getUnit() != getLineJoin()) {
                scale = new SizeF(
                        (width >= maxDimension) ? 1f : (1f / ColorUtils.scaleToDpi(1f, ColorUtils.getDefaultDpiX(), getLineWidth())),
                        (height >= maxDimension) ? 1f : (1f / ColorUtils.scaleToDpi(1f, ColorUtils.getDefaultDpiY(), getMiterLimit()))
                );
            }

            imageEffect = new ImageEffect(this, text, font, getGraphics2D().getFontRenderContext(), format, width * scale.getWidth(), height * scale.getHeight(), unbound ? 0 : 1);

            run = imageEffect.nextRun();
            float w = 0f;
            int linesCount = 0;
            char ls = 0;
            // Counts runs and keeps the widest run's width and its last character. That character
            // feeds the per-character offset below.
            while (run != null) {
                linesCount++;
                float runWidth = run.getWidth();
                if (runWidth > w) {
                    ls = run.getText().charAt(run.getText().length() - 1);
                    w = runWidth;
                }

                run = imageEffect.nextRun();
            }

            float offset = 0f;
            if (format != null && format.isKerned()) {
                offset = w - ImageEffect.getOffset(format, getGraphics2D().getFontRenderContext(), font, w);
                if (getCompositeRule() == 3)
                    offset += ImageEffect.getCharOffset(format, ls, getGraphics2D().getFontRenderContext(), font, offset);
                else {
                    if ( !unbound && width >= maxDimension && !font.isBold() && font.getStyle() != 2 && !annotation) {         // Enlarging back width if it's too small
                        float avgCharWidth = (float) FontLoader.toAwtFont(font).getMaxCharBounds(getGraphics2D().getFontRenderContext()).getWidth();
                        // Adds less than 0.45 in all cases. Average width 10 at size 12 adds
                        // 10*0.45/(10+30) = 0.1125.
                        if (text.length() > 1 && offset > avgCharWidth * 0.77f )           // Multicharacter handling
                            offset = (float) (offset + avgCharWidth * 0.45 / (avgCharWidth + 2.5 * font.getSize()));
                    }
                }
            } else {
                if (getCompositeRule() != 0) {
                    TextFormat options = format != null ? format : new TextFormat();
                    float trimmed = w - ImageEffect.getOffset(options, getGraphics2D().getFontRenderContext(), font, w);
                    offset = trimmed + ImageEffect.getCharOffset(format != null ? format : new TextFormat(), ls, getGraphics2D().getFontRenderContext(), font, trimmed);
                } else {
                    // Precedence means only the getOffset result is divided by 3, not the
                    // difference.
                    offset = w - ImageEffect.getOffset(format != null ? format : new TextFormat(), getGraphics2D().getFontRenderContext(), font, w) / 3;

                    if (getCompositeRule() == 0 && !isMonospaced(this, font)) {
                        float a = 1.5f;
                        float b = -0.83f;
                        float spWidth = averageCharWidth(font, "13 ".toCharArray());
                        float sz = font.getSize();

                        // Example: space-set width 8 at size 12 gives 12 - 9.96 = 2.04 to
                        // subtract. A non-positive relation leaves the offset as is, so this step
                        // only ever narrows.
                        float spRelation = (spWidth * a + sz * b);

                        if (spRelation > 0)
                            offset -= spWidth * a + sz * b;
                    }
                }
            }
            float compWidth = w;
            Font flat = font.getFont().deriveFont(Font.PLAIN);
            float angle = flat.getItalicAngle();
            // The slant is read from a plain-style copy of the font, so the angle comes from the
            // face itself. The shift is size * tan(angle).
            if (angle != 0) {
                double shift = font.getFont().getSize2D() * Math.tan(font.getFont().getItalicAngle());
                offset = (float) (offset - shift);
                if (font.isItalic()) {
                    compWidth = w;
                    double str_w = flat.getStringBounds(text, getGraphics2D().getFontRenderContext()).getWidth();
                    if (format != null && format.isKerned()) {
                        offset = (float) (str_w + shift * text.length() / 9);
                    } else {
                        offset = compWidth - (float) (shift * 5 / 3 + shift * text.length() / 5);
                    }
                }
            }

            // When layout yields no run, the height comes from line metrics and the width from
            // fixed ratios of height and size.
            if (linesCount == 0) {
                // Material has text, from which nothing may be build
                SizeF size = new SizeF(0f, 0f);

                LineMetrics lm = font.getFont().getLineMetrics(text, getGraphics2D().getFontRenderContext());
                size.setHeight(font.getSize() + lm.getDescent() + lm.getLeading());

                final float letterRelation = 0.463f;
                final float marginlessRelation = 1.028f;

                // Synthetic width from the fallback height: size 10, descent 2, leading 0 gives
                // height 12 and width 12*0.463*1.028 + 0.463*10, about 10.34.
                size.setWidth(size.getHeight() * letterRelation * marginlessRelation + letterRelation * font.getSize());
                if (format != null && format.isVertical()) {
                    float wdt = size.getWidth();
                    size.setWidth(size.getHeight());
                    size.setHeight(wdt);
                }
                // A bounded request returns the requested width itself.
                if (width < Integer.MAX_VALUE)
                    return new SizeF(width, size.getHeight());
                else
                    return size;
            }

            float h = imageEffect.getHeight();

            // Vertical text swaps the measured extents.
            if (format != null && format.isVertical()) {
                float wdt = h;
                h = offset;
                offset = wdt;
            }

            if (format != null && font != null && format.isKerned() && font.getFamilyName().equalsIgnoreCase("Calibri")) {
                h *= 1.22f;
            } else if (format != null && font != null && format.isKerned() && !unbound) {
            }
            // Slot 0 gets the number of runs counted here; slot 1 gets the layout's own line
            // count.
            if (linfo != null) {
                linfo[0] = linesCount;
                linfo[1] = imageEffect.getLineCount();
            }
            if (!unbound) {
                SizeF adjusted = ColorUtils.scaleSize(
                        new SizeF(scaleByFontType(offset, font), scaleByFontType(h, font)),
                        ColorUtils.getDefaultDpiX(),
                        ColorUtils.getDefaultDpiY(),
                        getLineWidth(),
                        getMiterLimit());
                offset = adjusted.getWidth();
                h = adjusted.getHeight();
            }
            // Results are clamped to the requested box unless the format lets text reach outside
            // it (NoClip).
            if (format == null || !format.isNoClip()) {
                if (offset > width)
                    offset = width;
                if (h > height)
                    h = height;
            }
            return new SizeF(offset, h);
        } finally {
            setCompositeRule(savedMode);
        }
    }

    private float charWidth2(FontLoader font, char letter) {
        return Graphics2.getGraphics2D(this).getFontMetrics(FontLoader.toAwtFont(font)).charWidth(letter);
    }

    /**
     * An empty array gives 0f/0, which is NaN.
     */
    private float averageCharWidth(FontLoader font, char[] characters) {
        FontMetrics fm = Graphics2.getGraphics2D(this).getFontMetrics(FontLoader.toAwtFont(font));
        float total = 0;
        int count = characters.length;
        for (char ch : characters) {
            total += fm.charWidth(ch);
        }
        return total / count;
    }

    /**
     * Values pass through unchanged when either unit code says no conversion applies. Otherwise
     * they are converted from unit 2 to the graphics unit.
     */
    private float scaleByFontType(float value, FontLoader font) {
        int gw = getLineJoin();
        int fw = font.getUnit();
        if (gw == 2 || gw == 1 || fw == 2 || fw == 0)
            return value;
        else
            return ColorUtils.scaleComponent(2, gw, value);
    }

    /**
     * Both out arrays need at least one slot. They are zeroed first, so they read 0 if measuring
     * throws.
     */
    @Override
    public SizeF measure(String text, FontLoader font, SizeF proposedSize, TextFormat format, int[] linesFilled, int[] charactersFitted) {
        charactersFitted[0] = 0;
        linesFilled[0] = 0;
        int[] linfo = new int[2];

        SizeF sf = measureBounded(text, font, format, proposedSize.getWidth(), proposedSize.getHeight(), linfo).copy();
        charactersFitted[0] = linfo[0];
        linesFilled[0] = linfo[1];

        return sf;
    }

    @Override
    public void transform(Matrix2 matrix) {
        this.transform(matrix, 0);
    }

    @Override
    public void transform(Matrix2 matrix, int transformMode) {
        if (matrix == null)
            throw new ArgumentNullException2("Value of 'matrix' cannot be null");
        if (!matrix.isValid())
            throw new ArgumentException2("Value of 'matrix' is invalid");
        applyTransform(matrix.toAffineTransform(), transformMode);
    }

    /**
     * Simplifies the target clip, mirrors it into the source, then resets the device clip to the
     * bounds and intersects it with the target.
     */
    @Override
    public void save() {
        clipState.getTarget().simplify();
        setSourceClip(clipState.getTarget().copy());
        applyClipToGraphics();
        getGraphics2D().clip(clipState.getTarget());
    }

    @Override
    public void restore() {
        getMatrix().release();
    }

    @Override
    public void rotate(float angle) {
        this.rotate(angle, 0);
    }

    @Override
    public void rotate(float angle, int transformMode) {
        applyTransform(AffineTransform.getRotateInstance(Math.toRadians(angle)), transformMode);
    }

    @Override
    public void scale(float x, float y) {
        this.scale(x, y, 0);
    }

    @Override
    public void scale(float sx, float sy, int transformMode) {
        // A zero factor would collapse the transform to a non-invertible one.
        if (sx == 0f || sy == 0f)
            throw new ArgumentException2("Value of 'sx' or 'sy' is invalid");
        AffineTransform scaleAt = AffineTransform.getScaleInstance(sx, sy);
        applyTransform(scaleAt, transformMode);
    }

    @Override
    public void setClip(RectangleF rect) {
        this.setClip(rect, 0);
    }

    @Override
    public void setClip(GraphicsPath path) {
        this.setClip(path, 0);
    }

    @Override
    public void setClip(Rectangle2 rect) {
        this.setClip(rect, 0);
    }

    @Override
    public void setClip(Graphics2 source) {
        this.setClip(source, 0);
    }

    @Override
    public void setClip(Graphics2 source, int clipMode) {
        if (source == null)
            throw new NullPointerException();
        // The source must be a TextRenderer, or the cast throws ClassCastException.
        applyClip(((TextRenderer)source).clipState.getTarget().getArea(), clipMode, true);
    }

    @Override
    public void setClip(Rectangle2 rect, int clipMode) {
        clipRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), clipMode);
    }

    @Override
    public void setClip(RectangleF rect, int clipMode) {
        clipRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), clipMode);
    }

    @Override
    public void setClip(ClipRegion region, int clipMode) {
        if (region == null)
            throw new ArgumentNullException2("region");
        // The area is cloned so later clip operations never change the caller's region.
        applyClip((Area)region.getArea().clone(), clipMode, true);
    }

    @Override
    public void setClip(GraphicsPath path, int clipMode) {
        if (path == null)
            throw new ArgumentNullException2("path");
        applyClip(new Area(ShapeUtil.toShape(path.getPath())), clipMode, true);
    }

    @Override
    public ClipRegion getClipRegion() {
        return clipState.getTarget().copy();
    }

    @Override
    public void setClipRegion(ClipRegion region) {
        clipState.getTarget().getArea().reset();
        clipState.getTarget().getArea().add(region.getArea());
        setSourceClip(clipState.getTarget().copy());
    }

    void clipRect(float x, float y, float width, float height, int clipMode) {
        applyClip(new Area(new Rectangle2D.Float(x, y, width, height)), clipMode, true);
    }

    private AffineTransform normalizeTransform(AffineTransform at) {
        AffineTransform scaledAT = at;
        if (1 != getLineJoin()) {
            ColorUtils.scaleComponent(1, getLineJoin(), getLineWidth(), 1f);
            ColorUtils.scaleComponent(1, getLineJoin(), getMiterLimit(), 1f);
        }
        return scaledAT;
    }

    private void applyClip(Area area, int clipMode, boolean saveState) {
        applyClipArea(area, getDeviceTransform(), clipMode, saveState);
    }

    /**
     * With saveState, the untransformed area and the current state are recorded in the source
     * before the area is transformed in place.
     */
    private void applyClipArea(Area area, AffineTransform at, int clipMode, boolean saveState) {
        if (saveState) {
            setClipArea(area);
            clipState.setState(getFont(), getLineJoin(), getFlatness());
        }
        if (!at.isIdentity())
            area.transform(normalizeTransform(at));
        // Modes: 0 replaces, 1 intersects, 2 unites, 3 XORs, 4 subtracts. 5 keeps the new area
        // minus the current clip. Any other non-zero mode throws.
        if (clipMode == 0) {
            clipState.getTarget().getArea().reset();
            clipState.getTarget().getArea().add(area);
        } else {
            Area current = clipState.getTarget().getArea();
            switch (clipMode) {
                case 1:
                    if (area.isRectangular()) {
                        ClipRegion ci = new ClipRegion(Rectangle2.fromAwtRectangle(area.getBounds()));
                        current.intersect(ci.getArea());
                    } else {
                        // For areas whose bounds end below 1 on either axis, a rectangle is built
                        // from the bounds with its last two arguments raised to at least 1. That
                        // rectangle is intersected instead of the area.
                        if (area.getBounds2D().getMaxX() < 1 || area.getBounds2D().getMaxY() < 1) {
                            ClipRegion ci = new ClipRegion(new RectangleF((float) area.getBounds2D().getX()
                                    , (float) area.getBounds2D().getY()
                                    , (float) Math.max(1, area.getBounds2D().getX() + area.getBounds2D().getWidth())
                                    , (float) Math.max(1, area.getBounds2D().getY() + area.getBounds2D().getHeight()))
                            );
                            current.intersect(ci.getArea());
                        } else {
                            current.intersect(area);
                        }
                    }
                    break;
                case 4:
                    current.subtract(area);
                    break;
                case 3:
                    current.exclusiveOr(area);
                    break;
                case 2:
                    current.add(area);
                    break;
                case 5: // complement
                    // The current clip is copied first because it is reset before the subtraction.
                    Area ref = new Area();
                    ref.add(current);
                    current.reset();
                    current.add(area);
                    current.subtract(ref);
                    break;
                default:
                    throw new ArgumentException2();
            }
        }
        applyClipToGraphics();
        ClipRegion.RegionType rt = clipState.getTarget().getRegionType();
        if (rt == ClipRegion.RegionType.RegionTypeRect || rt == ClipRegion.RegionType.RegionTypeRectF) {
            Rectangle2D r = clipState.getTarget().getBounds2D();
            // Rectangular clips are applied with a rounded origin and the size rounded up, so a
            // width of 3.2 clips at 4 and no partial pixel is cut.
            Rectangle a = new Rectangle((int) Math.round(MathHelper.roundTo(r.getX(), 1)), (int) Math.round(MathHelper.roundTo(r.getY(), 1))
                    , (int) Math.ceil(r.getWidth()), (int) Math.ceil(r.getHeight()));
            getGraphics2D().clip(a);
        } else {
            getGraphics2D().clip(clipState.getTarget());
        }
    }

    @Override
    public void clip2(Shape shape) {
        getGraphics2D().clip(shape);
    }

    /**
     * Resets the device clip to the bounds, or hands control to the callback. Callers then
     * intersect, so the reset must come first.
     */
    private void applyClipToGraphics() {
        if (this.clipCallback == null) {
            getGraphics2D().setClip(this.bounds);
        } else {
            this.clipCallback.apply(this);
        }
    }

    @Override
    public void transformPoints(int destSpace, int srcSpace, PointF[] pointsF) {
        AffineTransform at = getFont().toAffineTransform();
        float[] point = new float[2];
        for (int i = 0; i < pointsF.length; i++) {
            point[0] = pointsF[i].getX();
            point[1] = pointsF[i].getY();
            at.transform(point, 0, point, 0, 1);
            pointsF[i].setX(point[0]);
            pointsF[i].setY(point[1]);
        }
    }

    @Override
    public void transformPoints(int destSpace, int srcSpace, Point2[] points) {
        AffineTransform at = getFont().toAffineTransform();
        float[] point = new float[2];
        for (int i = 0; i < points.length; i++) {
            point[0] = points[i].getX();
            point[1] = points[i].getY();
            at.transform(point, 0, point, 0, 1);
            points[i].setX((int) point[0]);
            points[i].setY((int) point[1]);
        }
    }

    @Override
    public void setOrigin(int x, int y) {
        this.scale4(x, y);
    }

    @Override
    public void scale4(float x, float y) {
        double sx = x, sy = y;
        // Only the linear part of the device transform is applied, so the offset is rotated and
        // scaled but not moved.
        AffineTransform cum = getDeviceTransform();
        if (!cum.isIdentity()) {
            double newcoords[] = new double[] { sx, sy };
            cum.deltaTransform(newcoords, 0, newcoords, 0, 1);
            sx = newcoords[0];
            sy = newcoords[1];
        }
        // Adding 0.96875 before floor rounds up any fraction of at least 1/32 and drops smaller
        // ones: 2.5 gives 3, 2.02 gives 2, 0.03125 gives 1.
        AffineTransform translator = AffineTransform.getTranslateInstance(Math.floor(sx + 0.96875), Math.floor(sy + 0.96875));
        clipState.getTarget().getArea().transform(translator);
        applyClipToGraphics();
        getGraphics2D().clip(clipState.getTarget());
    }

    @Override
    public void translate(float x, float y) {
        this.rotate(x, y, 0);
    }

    @Override
    public void rotate(float x, float y, int transformMode) {
        AffineTransform translateAT = AffineTransform.getTranslateInstance(x, y);
        applyTransform(translateAT, transformMode);
    }

    /**
     * A clone is stored so the source clip does not share an Area with the region.
     */
    private void setSourceClip(ClipRegion reg)
    {
        setClipArea((Area) reg.getArea().clone());
    }

    private void setClipArea(Area area) {
        clipState.getSource().getArea().reset();
        clipState.getSource().getArea().add(area);
    }

    private void applyRegionNoSave(ClipRegion reg) {
        applyClip((Area)reg.getArea().clone(), 0, false);
    }

    private void clipPath(GraphicsPath path) {
        applyClip(new Area(ShapeUtil.toShape(path.getPath())), 0, false);
    }

    private void clipToRectangle(RectangleF rect) {
        applyClip(new Area(new Rectangle2D.Float(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight())),
                0, false);
    }

    @Override
    public void applyClipRegion(ClipRegion region) {
        setClip(region, 0);
    }

    /**
     * Returns a copy of the target clip in device space. It is rescaled by DPI over pen size when
     * the stored depth differs from the current unit mode; the direction depends on whether that
     * mode is a pixel mode.
     */
    private ClipRegion getTransformedClip() {
        ClipRegion clip = clipState.getTarget().copy();
        AffineTransform at = getDeviceTransform();
        if (!at.isIdentity()) {
            Matrix2 qt = Matrix2.fromAffine(at);
            qt.normalize();

            if (clipState.getDepth() != getLineJoin() && !ColorUtils.isIdentity(getLineJoin())) {
                qt.scale(ColorUtils.getDefaultDpiX() / getLineWidth(), ColorUtils.getDefaultDpiY() / getMiterLimit());
            } else if (clipState.getDepth() != getLineJoin() && ColorUtils.isIdentity(getLineJoin())) {
                qt.scale(getLineWidth() / ColorUtils.getDefaultDpiX(), getMiterLimit() / ColorUtils.getDefaultDpiY());
            }

            clip.getArea().transform(qt.toAffineTransform());
        }
        return clip;
    }

	/** 
	 Gets the current clip region.
	*/
	@Override
	public ClipRegion getRegion()
	{
		if (clipState.getTarget().isInfinite(this))
		{
			// Returns a copy so callers can modify the result without touching the shared INFINITE
			// instance.
			return ClipRegion.INFINITE.copy();
		}

		return getTransformedClip();
	}

	/** 
	 Gets the bounds of the clipping region of this graphics object.
	*/
	@Override
	public RectangleF getBounds()
	{
		Shape path = clipState.getTarget().getShape();
		// A clip without a shape is treated as infinite.
		if (path == null)
		{
			path = ClipRegion.INFINITE.getShape();
		}
		Rectangle2D clipBounds = path.getBounds2D();
		AffineTransform transform = getDeviceTransform();

		if (!transform.isIdentity())
		{
			Matrix2 clipBoundsMatrix = Matrix2.fromAffine(transform);

			clipBoundsMatrix.normalize();

			// When the clip depth differs from the current value, bounds are rescaled between
			// screen DPI and the image resolution. The direction depends on whether that value is
			// a device mode.
			if (clipState.getDepth() != getLineJoin() && !ColorUtils.isIdentity(getLineJoin()))
			{
				clipBoundsMatrix.scale(ColorUtils.getDefaultDpiX() / getLineWidth(), ColorUtils.getDefaultDpiY() / getMiterLimit());
			}
			else if (clipState.getDepth() != getLineJoin() && ColorUtils.isIdentity(getLineJoin()))
			{
				clipBoundsMatrix.scale(getLineWidth() / ColorUtils.getDefaultDpiX(), getMiterLimit() / ColorUtils.getDefaultDpiY());
			}

			clipBounds = clipBoundsMatrix.toAffineTransform().createTransformedShape(clipBounds).getBounds2D();
		}

		return new RectangleF(clipBounds);
	}

	/**
	 * Infinite regions are left as they are; the result is always true.
	 */
	private boolean translateRegion(ClipRegion region, float dx, float dy)
	{
		if (region == null)
		{
			throw new ArgumentNullException2();
		}

		if (region.isInfinite(this))
		{
			return true;
		}

		region.translate(dx, dy);

		return true;
	}

	/**
	 * Maps the region through the inverse of matrix. An empty rectangle region, an identity matrix
	 * or an infinite region is left alone, and true is returned.
	 */
	boolean applyTransform(ClipRegion region, Matrix2 matrix)
	{
		if (region == null || matrix == null)
		{
			throw new ArgumentNullException2();
		}

		boolean result = true;

		if (region.getElementCount() == 0 && region.getRegionType() == ClipRegion.RegionType.RegionTypeRectF)
		{
			return true;
		}

		if (matrix.isIdentity())
		{
			return true;
		}

		if (region.isInfinite(this))
		{
			return true;
		}

		// invert the transform unless it is already inverted
		try
		{
			// Reassigns only the local parameter, so the caller's matrix is never replaced by its
			// inverse.
			if (!matrix.isInverted())
			{
				matrix = Matrix2.fromAffine(matrix.toAffineTransform().createInverse());
			}
		}
		catch (NoninvertibleTransformException e)
		{
			// A singular matrix surfaces as ArgumentException2 and leaves the region unchanged.
			throw new ArgumentException2(e.getMessage(), e);
		}

		{
			// no rotation or shear: apply scale and translation separately
			if (matrix.getElements()[2] == 0 && matrix.getElements()[1] == 0)
			{
				boolean isScaling = !(matrix.getElements()[0] == 1 && matrix.getElements()[3] == 1) && region.getRegionType() == ClipRegion.RegionType.RegionTypeRectF;
				boolean isTranslating = !(matrix.getElements()[4] == 0 && matrix.getElements()[5] == 0);

				if (isScaling && region.getRegionType() == ClipRegion.RegionType.RegionTypeRectF)
				{
					Matrix2 graphicsState = new Matrix2();
					graphicsState.scale((float)matrix.toAffineTransform().getScaleX(), (float)matrix.toAffineTransform().getScaleY());
					region.transform(graphicsState);
				}
				if (isTranslating && result)
				{
					result = translateRegion(region, (float)matrix.toAffineTransform().getTranslateX(), (float)matrix.toAffineTransform().getTranslateY());
				}

				if (isTranslating || isScaling)
				{
					return result;
				}
			}

		}

		// Any other case applies the full matrix to the region.
		region.transform(matrix);

		return result;
	}

	/** 
	 Gets the effective clip bounds.
	*/
	private RectangleF getEffectiveClipBounds()
	{
		ClipRegion finalRegion = null;

		if (isAntiAliased())
		{
			finalRegion = clipState.getTarget();
		}
		else
		{
			// Works on a copy so the transform cannot alter the stored clip. When the clip is
			// empty, the target is used directly.
			finalRegion = clipState.getTarget().copy();

			Shape localClip = clipState.getTarget().getShape();

			if (localClip == null)
			{
				localClip = ClipRegion.INFINITE.getShape();
			}

			applyTransform(finalRegion, Matrix2.fromAffine(getDeviceTransform()));
		}

		return ClipRegion.getBoundsOf(finalRegion);
	}

	/** 
	 Gets the composite mode: 0 for source-over, 1 otherwise.
	*/
	@Override
	public int getCompositeMode()
	{
		// Compares by reference, so any composite other than the SrcOver instance, including
		// source-over with extra alpha, reports 1.
		return getGraphics2D().getComposite() == java.awt.AlphaComposite.SrcOver ? 0 : 1;
	}

	@Override
	public void setCompositeRule(int value)
	{
		// Any nonzero value selects Src.
		getGraphics2D().setComposite(value == 0 ? java.awt.AlphaComposite.SrcOver : java.awt.AlphaComposite.Src);
	}

	/** 
	 Gets the alpha interpolation mode.
	*/
	@Override
	public int getCompositeRuleValue()
	{
		return alphaInterpolation;
	}

	@Override
	public void setMiterLimit(int value)
	{
		RenderingHints hints = getGraphics2D().getRenderingHints();

		switch (value)
		{
			case 0:
			case 3:
			case 4:
				{
					hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_DEFAULT);
					alphaInterpolation = value;
					break;
				}
			case 1:
				{
					hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_SPEED);
					alphaInterpolation = value;
					break;
				}
			case 2:
				{
					hints.put(RenderingHints.KEY_ALPHA_INTERPOLATION, RenderingHints.VALUE_ALPHA_INTERPOLATION_QUALITY);
					alphaInterpolation = value;
					break;
				}
			// Unknown values record -1, but the hints are still written back unchanged.
			default:
				alphaInterpolation = -1;
				break;
		}
		getGraphics2D().setRenderingHints(hints);
	}

	@Override
	public float getLineWidth()
	{
		if (image != null)
		{
			return image.getHorizontalResolution();
		}
		else
		{
			return ColorUtils.getDefaultDpi();
		}
	}

	@Override
	public float getMiterLimit()
	{
		if (image != null)
		{
			return image.getVerticalResolution();
		}
		else
		{
			return ColorUtils.getDefaultDpi();
		}
	}

	/**
	 * Keeps the stored value while it matches the current interpolation hint. Otherwise it resets
	 * it, so the getter also changes state. For example, after setAntiAlias(6) this returns 6. If
	 * the hint later becomes bicubic, it returns 4.
	 */
	@Override
	public int getLineCap()
	{
		RenderingHints hints = getGraphics2D().getRenderingHints();
		if (hints.containsKey(RenderingHints.KEY_INTERPOLATION))
		{
			Object interpolation = hints.get(RenderingHints.KEY_INTERPOLATION);
			if (interpolation == RenderingHints.VALUE_INTERPOLATION_BILINEAR)
			{
				if (defaultSpacing.intValue() == 3 || 
					defaultSpacing.intValue() == 6 || 
					defaultSpacing.intValue() == 2)
				{
					return defaultSpacing;
				}
				defaultSpacing = 3;
			}
			else if (interpolation == RenderingHints.VALUE_INTERPOLATION_BICUBIC)
			{
				if (defaultSpacing.intValue() == 4 || 
					defaultSpacing.intValue() == 7 || 
					defaultSpacing.intValue() == 1)
				{
					return defaultSpacing;
				}
				defaultSpacing = 4;
			}
			else if (interpolation == RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR)
			{
				defaultSpacing = 5;
			}
			else
			{
				defaultSpacing = 0;
			}
		}
		else
		{
			defaultSpacing = 0;
		}
		return defaultSpacing;
	}

	/** 
	 Sets the interpolation mode.
	*/
	@Override
	public void setAntiAlias(int value)
	{
		RenderingHints hints = getGraphics2D().getRenderingHints();
		switch (value)
		{
			// -1 and any value outside 0..7 are rejected. 0 and 1 are stored as 3, and 2 is stored
			// as 7.
			case -1:
				throw new ArgumentException2();
			case 0:
			case 1:
			case 3:
			case 6:
				{
					hintLevel = value;
					defaultSpacing = value != 1 && value != 0 ? value : 3;
					hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
					break;
				}
			case 2:
			case 4:
			case 7:
				{
					hintLevel = value;
					defaultSpacing = value == 2 ? 7 : value;
					hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
					break;
				}
			case 5:
				{
					hintLevel = value;
					defaultSpacing = value;
					hints.put(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
					break;
				}
			default:
				throw new ArgumentException2();
		}
		getGraphics2D().setRenderingHints(hints);
	}

	/** 
	 Tells whether the clip region is empty.
	*/
	@Override
	public boolean isAntiAliased()
	{
		return clipState.getTarget().isEmpty(this);
	}

	/** 
	 Tells whether the clip region or the visible clip bounds are empty.
	*/
	@Override
	public boolean isInvertible() throws NoninvertibleTransformException
	{
		// An empty clip answers true before the brush is consulted.
		if (clipState.getTarget().isEmpty(this))
		{
			return true;
		}
		return getBrush().isEmpty();
	}

	@Override
	public float getFlatness()
	{
		return scale;
	}

	@Override
	public void setStrokeWidth(float value)
	{
		scale = value;
	}

	@Override
	public int getLineJoin()
	{
		return quality;
	}

	@Override
	public void setInterpolation(int value)
	{
		// 0 is rejected, and every other value is stored.
		if (value == 0)
		{
			throw new ArgumentException2("Bad argument", "value");
		}
		quality = value;
	}

	/** 
	 Gets current Device transform
	*/
	AffineTransform getDeviceTransform()
	{
		return ColorUtils.combineTransform(getFont().toAffineTransform(), getLineJoin(), getFlatness());
	}

	/** 
	 Gets the device transform shifted for the image resolution.
	*/
	AffineTransform getAlignedTransform()
	{
		AffineTransform deviceTransform = getDeviceTransform();
		// Extra shift equals (resolution / screen DPI - 1) times the translation, truncated and
		// clamped at zero. For example, 192 DPI on a 96 DPI screen with translateX 10 gives dx 10.
		// Resolutions below screen DPI give 0.
		int dx = MathHelper.max((int)((getLineWidth() / ColorUtils.getDefaultDpiX() - 1.0f) * deviceTransform.getTranslateX()), 0);
		int dy = MathHelper.max((int)((getMiterLimit() / ColorUtils.getDefaultDpiY() - 1.0f) * deviceTransform.getTranslateY()), 0);

		// With no shift, the device transform instance itself is returned.
		if (dx == 0 && dy == 0)
		{
			return deviceTransform;
		}
		// concatenate makes the result apply the device transform first and then this shift in
		// device space.
		AffineTransform displacement = AffineTransform.getTranslateInstance(dx, dy);
		displacement.concatenate(deviceTransform);
		return displacement;
	}

	@Override
	public int getDashPhase()
	{
		return renderIntent;
	}

	@Override
	public void setDashPhase(int value)
	{
		renderIntent = value;
	}

	@Override
	public Point2 getStroke2()
	{
		return offset;
	}

	@Override
	public void setStroke2(Point2 value)
	{
		// null is rejected, and the offset keeps its previous value.
		if (value == null)
		{
			throw new ArgumentNullException2("Argument cannot be null");
		}
		offset = value;
	}

	/** 
	 Gets the smoothing mode from the antialiasing hints.
	*/
	@Override
	public int getTextAntiAlias()
	{
		RenderingHints hints = getGraphics2D().getRenderingHints();
		if (hints.containsKey(RenderingHints.KEY_ANTIALIASING))
		{
			Object antialias = hints.get(RenderingHints.KEY_ANTIALIASING);
			// Antialiasing on with quality rendering, or with no rendering hint, maps to 4. Every
			// other combination maps to 3.
			if (antialias == RenderingHints.VALUE_ANTIALIAS_ON)
			{
				if (hints.containsKey(RenderingHints.KEY_RENDERING))
				{
					Object rendering = hints.get(RenderingHints.KEY_RENDERING);
					if (rendering == RenderingHints.VALUE_RENDER_QUALITY)
					{
						return 4;
					}
					else if (rendering == RenderingHints.VALUE_RENDER_SPEED)
					{
						return 3;
					}
				}
				return 4;
			}
			else if (antialias == RenderingHints.VALUE_ANTIALIAS_DEFAULT)
			{
				return 3;
			}
		}
		return 3;
	}

	/** 
	 Sets the smoothing mode through the antialiasing hints.
	*/
	@Override
	public void setTextAntiAlias(int value)
	{
		RenderingHints hints = getGraphics2D().getRenderingHints();
		// rendering hint
		switch (value)
		{
			case -1:
				throw new ArgumentException2("Invalid parameter used.");
			case 0:
				if (hints.containsKey(RenderingHints.KEY_ANTIALIASING))
				{
					hints.remove(RenderingHints.KEY_ANTIALIASING);
				}
				if (hints.containsKey(RenderingHints.KEY_RENDERING))
				{
					hints.remove(RenderingHints.KEY_RENDERING);
				}
				break;
			// Falls through, so the speed hint put here is removed again together with the
			// antialias hint. Values 1 and 3 end with both hints absent.
			case 1:
				hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
				// falls through
			case 3:
				if (hints.containsKey(RenderingHints.KEY_ANTIALIASING))
				{
					hints.remove(RenderingHints.KEY_ANTIALIASING);
				}
				if (hints.containsKey(RenderingHints.KEY_RENDERING))
				{
					hints.remove(RenderingHints.KEY_RENDERING);
				}
				break;
			case 2:
				hints.put(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
				break;
			default:
				break;
		}
		// aa hint
		switch (value)
		{
			// Runs after the first switch, so value 0 ends with antialiasing explicitly off rather
			// than removed. Value 4 only turns it on, and unlisted values leave the hints as they
			// were.
			case 0:
				hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				break;
			case 2:
			case 4:
				hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				break;
			default:
				break;
		}
		getGraphics2D().setRenderingHints(hints);
	}

	@Override
	public int getInterpolation()
	{
		return defaultTabSize;
	}

	@Override
	public void setLineCap(int value)
	{
		defaultTabSize = value;
	}

	/** 
	 Gets the text rendering mode.
	*/
	@Override
	public int getCompositeRule()
	{
		return alignment;
	}

	/** 
	 Sets the text rendering mode and updates the text hints.
	*/
	@Override
	public void setLineJoin(int value)
	{
		// Stored even for values no case handles. Cases that do not set fractional metrics keep
		// whatever was there before.
		alignment = value;

		RenderingHints hints = getGraphics2D().getRenderingHints();

		switch (value)
		{
			case 0:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_OFF);
				break;
			case 1:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
				break;
			case 2:
			case 5:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
				break;
			case 3:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				break;
			case 4:
				hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
				hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
				break;
			default:
				break;
		}
		getGraphics2D().setRenderingHints(hints);
	}

	private void resetTextHints()
	{
		// Sets the field directly instead of calling setLineJoin. The hints written here are
		// independent of the case 0 mapping.
		alignment = 0;

		RenderingHints hints = getGraphics2D().getRenderingHints();
		hints.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
		hints.put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_DEFAULT);
		hints.put(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		getGraphics2D().setRenderingHints(hints);
	}

	/** 
	 Returns a copy of the current transform.
	*/
	@Override
	public Matrix2 getFont()
	{
		return getMatrix().copy();
	}

	@Override
	public void setTransform(Matrix2 value)
	{
		if (value == null)
		{
			throw new NullPointerException("Value of 'value' cannot be null");
		}
		if (value.isValid() == false)
		{
			throw new ArgumentException2("Value of 'value' is invalid");
		}
		value.copyTo(getMatrix());
	}

	@Override
	public Shape getClip3()
	{
		return bounds;
	}

	private static BitmapImage applyFilter(BitmapImage bitmap, Matrix2 cmTransform, int antiAlias)
	{
		BufferedImage buffered = new BufferedImage(bitmap.getWidth(), bitmap.getHeight(), BufferedImage.TYPE_INT_ARGB);
		// Value 7 selects bicubic and every other value selects bilinear. The output is an ARGB
		// image the size of the source, so transformed content outside it is cut off.
		AffineTransformOp filter = new AffineTransformOp(Matrix2.asAffineTransform(cmTransform), antiAlias == 7 ? AffineTransformOp.TYPE_BICUBIC : AffineTransformOp.TYPE_BILINEAR);
		return BitmapImage.wrap(filter.filter(BitmapImage.extractBufferedImage(bitmap), buffered));
	}

	/**
	 * Returns the input unchanged unless at least one axis shrinks. Otherwise the whole image is
	 * box-blurred on both axes, whatever the actual factors are.
	 */
	static BitmapImage scaleImage(BitmapImage image, float sx, float sy)
	{
		float absSx = Math.abs(sx);
		float absSy = Math.abs(sy);
		// do nothing unless the image is scaled down
		if (absSx >= 1 && absSy >= 1)
		{
			return image;
		}

		final int ratioX = 1;
		final int ratioY = ratioX;

		BitmapImage tmpimage = null;
		// Read-only pixel formats cannot take setPixel, so the image is first drawn into a new
		// writable bitmap.
		if (RasterImage.isReadOnly(image.getPixelFormat()))
		{
			tmpimage = new BitmapImage(image.getWidth(), image.getHeight(), 2498570);

			Graphics2 tmpgdi = Graphics2.create(tmpimage);
			tmpgdi.drawImage(image, new Point2(0, 0));
		}
		else
		{
			tmpimage = (BitmapImage)image.deepClone();
		}

		int w = image.getWidth();
		int h = image.getHeight();

		// Snapshot of the source pixels, so the averaging below reads original values rather than
		// pixels already blurred in tmpimage.
		int[][][] colors = new int[w][h][4];
		Color2 c;
		for (int x = 0; x < w; x++)
		{
			for (int y = 0; y < h; y++)
			{
				c = image.getPixel(x, y);
				colors[x][y][0] = (c.getAlpha() & 0xFF);
				colors[x][y][1] = (c.getRed() & 0xFF);
				colors[x][y][2] = (c.getGreen() & 0xFF);
				colors[x][y][3] = (c.getBlue() & 0xFF);
			}
		}
		// average each pixel with its neighbours
		for (int x = 0; x < w; x++)
		{
			for (int y = 0; y < h; y++)
			{
				int alphaSum = 0, redSum = 0, greenSum = 0, blueSum = 0;
				int cnt = 0;
				// The window runs from x-1 to x inclusive, and the same for y. An interior pixel
				// therefore averages four samples, and pixel (0,0) uses only itself. cnt is never
				// zero because (x, y) is always in range.
				for (int fx = Math.max(0, x - ratioX); fx < w && fx >= 0 && fx < x + ratioX; fx++)
				{
					for (int fy = Math.max(0, y - ratioY); fy < h && fy >= 0 && fy < y + ratioY; fy++)
					{
						alphaSum += colors[fx][fy][0];
						redSum += colors[fx][fy][1];
						greenSum += colors[fx][fy][2];
						blueSum += colors[fx][fy][3];
						cnt++;
					}
				}
				tmpimage.setPixel(x, y, Color2.fromArgb(alphaSum / cnt, redSum / cnt, greenSum / cnt, blueSum / cnt));
			}
		}
		return tmpimage;
	}

	// for the listed fonts, moves every character into the 0xF000 range
	private static String maskText(String fn, String text)
	{
		String[] fontNames = SymbolFonts.getNames();
		for (String s : fontNames)
		{
			// Font names match ignoring case, and the first match wins.
			if (s.equalsIgnoreCase(fn))
			{
				char[] chars = text.toCharArray();
				for (int i = 0; i < chars.length; i++)
				{
					// OR rather than add, so 'A' (0x41) becomes 0xF041, and characters that
					// already carry those bits keep their other bits.
					chars[i] |= 0xf000;
				}
				return new String(chars);
			}
		}
		return text;
	}

	private static String stripNulls(String s0)
	{
		// The pattern is a literal NUL character, so every embedded NUL is dropped.
		return s0.replaceAll("\0", "");
	}

	/**
	 * Exact, case-insensitive comparison with java.version. It yields null when the property
	 * cannot be read, so callers must not unbox it blindly.
	 */
	private static Boolean isJavaVersion(String versionChecked)
	{
		try
		{
			return versionChecked.equalsIgnoreCase(System.getProperty("java.version"));
		}
		catch (Exception ignored)
		{
		}
		return null;
	}

    private Integer defaultLineSpacing = 3;

    /**
     * Used as the clip bounds when the Graphics2D reports no clip.
     */
    Rectangle deviceBounds;

    /**
     * Only Calibri is ever replaced, and the replacement is Times New Roman with the style, size,
     * flags, unit and charset kept.
     */
    private static FontLoader substituteFont(FontLoader fontDimensions)
    {
        if (!("Calibri".equalsIgnoreCase(fontDimensions.getName())))
        {
            
            return fontDimensions;
        }
        
        Boolean javaVersion6_45 = isJavaVersion("1.6.0_45");
        Boolean javaVersion7_21 = isJavaVersion("1.7.0_21");
        
        if (!(javaVersion6_45 == null && javaVersion7_21 == null))
        {
            // Substitution happens when both version checks are null, or when either of them is
            // true. It is skipped only when at least one check gives an answer and neither is
            // true.
            if (!(javaVersion6_45 != null && javaVersion6_45) && !(javaVersion7_21 != null && javaVersion7_21))
            {
                
                return fontDimensions;
            }
        }
        return new FontLoader("Times New Roman", fontDimensions.getSize(), fontDimensions.getStyle(),
                fontDimensions.getUnit(), fontDimensions.getGdiCharSet(), fontDimensions.getGdiVerticalFont());
    }

    /**
     * Для шрифта Calibri заменяет завершающий пробел в тексте на 'i'.
     */
    private static String adjustCalibriItalic(String name, String text)
    {
        if (!"Calibri".equalsIgnoreCase(name))
        {
            
            return text;
        }
        // Text of one character, including a lone space, is returned as is. Example: "ab " becomes
        // "abi".
        return (text != null && text.length() > 1 && text.endsWith(" "))
                ? (text.substring(0, text.length() - 1) + "i") : text;
    }

    /**
     * Для одиночных символов Hindi, Tamil и Telugu в шрифтах Mangal, Latha, Gautami и Arial Unicode MS
     * измеряет символ-заменитель и возвращает в compensateSize его размер с поправочной шириной.
     */
    private boolean substituteIndicGlyph(String text, FontLoader fontDimensions, TextFormat options, float x, float y, int[] tabArray, boolean rightToLeft, boolean initComputeParams, boolean trimLeadingSpaces, Ref<SizeF> compensateSize)
    {
        if (compensateSize == null)
        {
            
            return false;
        }
        
        // Only one-character text is handled. Empty text and longer text return false, and
        // compensateSize is left unchanged.
        if (text.length() > 1)
        {
            
            return false;
        }
        
        if (text.length() <= 0)
        {
            
            return false;
        }
        
        char ch = text.charAt(0);
        String fontName = fontDimensions.getName();
        int[] indicFontIndex = new int[]{-1, -1, -1};
        ScriptDetector.Script[] indicScripts = new ScriptDetector.Script[]{ScriptDetector.Script.HINDI, ScriptDetector.Script.TAMIL,
                ScriptDetector.Script.TELUGU};
        // The font index chosen here also selects the row of indicGlyphs: 0 for the script font
        // and 1 for Arial Unicode MS.
        String[][] indicFontName = new String[][]{new String[]{"Mangal", "Arial Unicode MS"}, // Hindi
                new String[]{"Latha", "Arial Unicode MS"}, // Tamil
                new String[]{"Gautami", "Arial Unicode MS"}}; // Telugu
        // Character, Substitute Character, new Effective Width
        double[][][] indicGlyphs =
                {
                        {
                                {0x93E, 0x92A, .427, 0x93F, 0x92A, .509, 0x94D, 0, 0, 0x947, 0, 0, 0x902, 0, 0, 0x940, 0x92A, .427},
                                {0x93E, 0x92A, .565, 0x93F, 0x92A, .565, 0x94D, 0, 0, 0x947, 0, 0, 0x902, 0, 0, 0x940, 0x92A, .565},
                        },
                        {
                                {0xBCD, 0, 0, 0xBBF, 0xB9F, .2, 0xBBE, 0xBB2, .555, 0xBC6, 0xB9A, 1.15, 0xBC7, 0xBC7, .5, 0xBC8, 0xBC8, .605},
                                {0xBCD, 0, 0, 0xBC8, 0xBA9, .944, 0xBC7, 0xBAA, .98, 0xBBF, 0xB9F, .23, 0xBBE, 0xBB2, .666, 0xBC6, 0xB9A, 1.27},
                        },
                        {
                                {0xC4D, 0, 0, 0xC4B, 0, 0, 0xC3F, 0, 0},
                                {0xC4D, 0xC2A, 1.09, 0xC4B, 0xC2A, 1.39, 0xC3F, 0xC2A, .49},
                        }
                };
        double glyphCode = ch;
        boolean ligaturesFound = false;
        for (int f = 0; f < indicFontName.length; f++)
        {
            for (int s = 0; s < indicFontName[f].length; s++)
            {
                // A font matches at most one entry per script. Arial Unicode MS sits in every
                // script row, so it can switch on all three scripts.
                if (indicFontName[f][s].equalsIgnoreCase(fontName))
                {
                    ligaturesFound = true;
                    indicFontIndex[f] = s;
                    break;
                }
            }
        }
        if (!ligaturesFound)
        {
            
            return false;
        }
        
        for (int i = 0; i < indicScripts.length; i++)
        {
            if (indicFontIndex[i] != -1)
            {
                int[][] intArray = ScriptDetector.getRanges(indicScripts[i]);
                for (int j = 0; j < text.length(); j++)
                {
                    char codePoint = text.charAt(j);
                    for (int k = 0; k < intArray.length; k++)
                    {
                        if ((codePoint >= intArray[k][0] && codePoint <= intArray[k][1]))
                        {
                            if (indicFontName[i][indicFontIndex[i]].equalsIgnoreCase(fontName))
                            {
                                // Each row is read as triples of character, substitute and width
                                // factor.
                                for (int index = 0; index < indicGlyphs[i][indicFontIndex[i]].length; index += 3)
                                {
                                    if (indicGlyphs[i][indicFontIndex[i]][index] == glyphCode)
                                    {
                                        double subGlyphCode = indicGlyphs[i][indicFontIndex[i]][index + 1];
                                        double effWidth = indicGlyphs[i][indicFontIndex[i]][index + 2];
                                        SizeF subGlyphSize = measureText(Character.toString((char) (subGlyphCode)), fontDimensions, options, x, y, tabArray, rightToLeft, initComputeParams, false);
                                        // A factor of 0 keeps the substitute's height but gives
                                        // the glyph no width. A zero substitute is still measured,
                                        // for its height.
                                        if (effWidth == 0)
                                        {
                                            compensateSize.value = new SizeF(0, subGlyphSize.getHeight());
                                        }
                                        else
                                        {
                                            // Example: a substitute 10 wide with factor .5 reports
                                            // a width of 5.
                                            compensateSize.value = new SizeF((float) (subGlyphSize.getWidth() * effWidth), subGlyphSize.getHeight());
                                        }
                                        return true;
                                    }
                                }
                            }
                            // A character inside the script's range but missing from the table
                            // ends the search with false; other scripts are not tried.
                            return false;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Возвращает видимую область отсечения в координатах до преобразования устройства.
     *
     * @return the {@link RectangleF} instance.
     */
    @Override
    public RectangleF getBrush()
    {
        if (clipState.getTarget().isEmpty(this))
        {
            return RectangleF.EMPTY;
        }

        Rectangle2D extents = clipState.getTarget().getShape().getBounds2D();

        Shape shape = getGraphics2D().getClip();
        // When the Graphics2D has no clip, the device bounds stand in for it.
        Rectangle2D bounds = shape != null ? shape.getBounds2D() : deviceBounds;

        // The intersection is written into extents itself.
        Rectangle2D.intersect(extents, bounds, extents);

        if (extents.getWidth() <= 0 || extents.getHeight() <= 0)
        {
            return RectangleF.EMPTY;
        }

        AffineTransform tx = getDeviceTransform();

        if (!tx.isIdentity())
        {
            AffineTransform inverse;

            try
            {
                // A device transform that cannot be inverted stops the call with an unchecked
                // exception instead of returning a rectangle.
                inverse = tx.createInverse();
            }
            catch (NoninvertibleTransformException e)
            {
                throw new RuntimeException(e);
            }

            extents = inverse.createTransformedShape(extents).getBounds2D();
        }

        return new RectangleF(extents);
    }

    private void applyTransform(AffineTransform matrix, int mirroringMode)
    {
        Matrix2.multiplyInto(getMatrix().toAffineTransform(), matrix, mirroringMode);
    }

    /**
     * Returns null for a null graphics, so callers may pass an absent surface.
     */
    public static Graphics2D getGraphics2(Graphics2 graphics)
    {
        return graphics == null ? null : graphics.getGraphics2D();
    }

    /**
     * The order is: set the combined transform, draw the image, pass every record to the handler,
     * play back, then restore the saved transform. Later drawing on this surface depends on that
     * restore.
     */
    private void drawWithTransform(MetafileImage image, ContextResultOperation handler, AffineTransform matrix)
    {
        AffineTransform devParentTransform = getGraphics2D().getTransform();
        // The record iterator is taken before anything is drawn, so the handler walks every record
        // from the start.
        ResettableIterator iterator = image.getRecords();

        if (devParentTransform != null)
        {
            // The result is parent × matrix, so image coordinates go through matrix first and then
            // the device transform already in place.
            matrix.preConcatenate(devParentTransform);
        }
        getGraphics2D().setTransform(matrix);

        image.draw(getGraphics2D());

        while (iterator.hasNext())
        {
            handler.execute(image, (EmfRecord) iterator.next(), this, null);
        }

        image.playback(getGraphics2D());

        getGraphics2D().setTransform(devParentTransform);
    }

    @Override
    public void drawMetafile(MetafileImage image, PointF[] points, ContextResultOperation handler)
    {
        // The scale works out to getLineWidth() / horizontal resolution, because getWidth10
        // cancels. Example: 72 over a resolution of 96 gives 0.75.
        float drawingWidth = image.getWidth10() * (getLineWidth() / image.getHorizontalResolution());
        float drawingHeight = image.getHeight9() * (getMiterLimit() / image.getVerticalResolution());

        AffineTransform correction = AffineTransform.getScaleInstance(
                drawingWidth / image.getWidth10(),
                drawingHeight / image.getHeight9());

        RectangleF sizeF = new RectangleF(0, 0, drawingWidth, drawingHeight);

        correction.preConcatenate(new Matrix2(sizeF, points).toAffineTransform());
        // The scale correction is applied first, and then the mapping of the drawing rectangle
        // onto the destination points.
        drawWithTransform(image, handler, correction);
    }

    @Override
    public void drawMetafile(MetafileImage image, Point2[] points, ContextResultOperation handler)
    {
        this.drawMetafile(image, Point2.to_PointF(points), handler);
    }

    @Override
    public void drawMetafile(MetafileImage image, Point2 origin, ContextResultOperation handler)
    {
        this.drawMetafile(image, Point2.to_PointF(origin), handler);
    }

    @Override
    public void drawMetafile(MetafileImage image, PointF origin, ContextResultOperation handler)
    {
        AffineTransform matrix = AffineTransform.getTranslateInstance(origin.getX(), origin.getY());
        float drawingWidth = image.getWidth10() * (getLineWidth() / image.getHorizontalResolution());
        float drawingHeight = image.getHeight9() * (getMiterLimit() / image.getVerticalResolution());

        AffineTransform correction = AffineTransform.getScaleInstance(
                drawingWidth / image.getWidth10(),
                drawingHeight / image.getHeight9());

        // The correction scales first and then translates to origin, so the origin itself is not
        // scaled.
        correction.preConcatenate(matrix);

        drawWithTransform(image, handler, correction);
    }

    @Override
    public void drawMetafile(MetafileImage image, Rectangle2 bounds, ContextResultOperation handler)
    {
        this.drawMetafile(image, RectangleF.fromIntRect(bounds), handler);
    }

    @Override
    public void drawMetafile(MetafileImage image, RectangleF bounds, ContextResultOperation handler)
    {
        float drawingWidth = image.getWidth10() * (getLineWidth() / image.getHorizontalResolution());
        float drawingHeight = image.getHeight9() * (getMiterLimit() / image.getVerticalResolution());

        AffineTransform correction = AffineTransform.getScaleInstance(
                drawingWidth / image.getWidth10(),
                drawingHeight / image.getHeight9());

        RectangleF sizeF = new RectangleF(0, 0, drawingWidth, drawingHeight);
        PointF[] destPoints = new PointF[]{
                new PointF(bounds.getLeft(), bounds.getTop()),
                new PointF(bounds.getRight(), bounds.getTop()),
                new PointF(bounds.getLeft(), bounds.getBottom())};

        correction.preConcatenate(new Matrix2(sizeF, destPoints).toAffineTransform());

        drawWithTransform(image, handler, correction);
    }

    @Override
    public void drawMetafile(MetafileImage image, Point2 origin, Rectangle2 bounds, int mirroringMode, ContextResultOperation handler)
    {
        drawMetafile(image, Point2.to_PointF(origin), RectangleF.fromIntRect(bounds), mirroringMode, handler);
    }

    @Override
    public void drawMetafile(MetafileImage image, PointF origin, RectangleF bounds, int mirroringMode, ContextResultOperation handler)
    {
        RectangleF size = new RectangleF(
                ColorUtils.scaleComponent(mirroringMode, 2, bounds.getX()),
                ColorUtils.scaleComponent(mirroringMode, 2, bounds.getY()),
                ColorUtils.scaleComponent(mirroringMode, 2, bounds.getWidth()),
                ColorUtils.scaleComponent(mirroringMode, 2, bounds.getHeight()));

        AffineTransform correction = new AffineTransform();
        float drawingWidth;
        float drawingHeight;

        // Mode 2 keeps the identity correction, so no resolution scaling is applied.
        if (mirroringMode != 2)
        {
            drawingWidth = image.getWidth10() * (getLineWidth() / image.getHorizontalResolution());
            drawingHeight = image.getHeight9() * (getMiterLimit() / image.getVerticalResolution());

            correction = AffineTransform.getScaleInstance(
                    drawingWidth / image.getWidth10(),
                    drawingHeight / image.getHeight9());
        }


        PointF[] destPoints = new PointF[]{
                origin,
                new PointF(origin.getX() + size.getWidth(), origin.getY()),
                new PointF(origin.getX(), origin.getY() + size.getHeight())};

        AffineTransform matrix = new Matrix2(size, destPoints).toAffineTransform();
        // The current region is saved before clipping to the target box and restored after
        // drawing, so the clip does not leak into later calls.
        ClipRegion boundsRegion = getRegion();

        RectangleF clip = new RectangleF(origin.getX(), origin.getY(), size.getWidth(), size.getHeight());

        clipToRectangle(clip);

        correction.preConcatenate(matrix);
        drawWithTransform(image, handler, correction);

        applyRegionNoSave(boundsRegion);
    }

    @Override
    public void drawMetafile(MetafileImage image, Point2[] points, Rectangle2 bounds, int mirroringMode, ContextResultOperation handler)
    {
        this.drawMetafile(image, Point2.to_PointF(points), RectangleF.fromIntRect(bounds), mirroringMode, handler);
    }

    @Override
    public void drawMetafile(MetafileImage image, PointF[] points, RectangleF bounds, int mirroringMode, ContextResultOperation handler)
    {
        RectangleF size = new RectangleF(
                ColorUtils.scaleComponent(mirroringMode, 2, bounds.getX()),
                ColorUtils.scaleComponent(mirroringMode, 2, bounds.getY()),
                ColorUtils.scaleComponent(mirroringMode, 2, bounds.getWidth()),
                ColorUtils.scaleComponent(mirroringMode, 2, bounds.getHeight()));

        Matrix2 correction = new Matrix2(size, points);

        float bandWidth = image.getHorizontalResolution() / getLineWidth();
        float bandHeight = image.getVerticalResolution() / getMiterLimit();

        AffineTransform aligment = new AffineTransform();

        float drawingWidth;
        float drawingHeight;

        if (mirroringMode != 2)
        {
            drawingWidth = image.getWidth10() * (getLineWidth() / image.getHorizontalResolution());
            drawingHeight = image.getHeight9() * (getMiterLimit() / image.getVerticalResolution());

            aligment = AffineTransform.getScaleInstance(
                    drawingWidth / image.getWidth10(),
                    drawingHeight / image.getHeight9());
        }


        // The path starts at the first point and joins the next three with lines. It is then used
        // as the clip for the draw.
        GraphicsPath path = new GraphicsPath(new PointF[]{
                points[0],
                points[1],
                new PointF(points[1].getX() + points[2].getX() - 2 * points[0].getX(), points[1].getY() + points[2].getY() - 2 * points[0].getY()),
                points[2]
        }, new byte[]{0, 1, 1, 1});

        // Band scaling applies only when the image header is not empty; otherwise correction keeps
        // only the mapping of size onto points.
        if (image.getHeader().hasContent())
        {
            // Each band factor is held at no less than 1.
            bandWidth = bandWidth < 1 ? 1 : bandWidth;
            bandHeight = bandHeight < 1 ? 1 : bandHeight;

            float dimX = image.getSize().getWidth();
            float dimY = image.getSize().getHeight();

            // The bands are stretched only when the image is not square, its size differs from the
            // target, and both bands were clamped to 1. Example: dimX 100 with size width 180 and
            // x 20 gives a band width of 2.
            if (dimX != dimY
                    && (dimX != size.getWidth() || dimY != size.getHeight())
                    && bandWidth == 1 && bandHeight == 1)
            {
                bandWidth *= (size.getWidth() + size.getX()) / dimX;
                bandHeight *= (size.getHeight() + size.getY()) / dimY;
            }

            correction.scale(bandWidth, bandHeight);
        }

        AffineTransform matrix = correction.toAffineTransform();
        // The region is saved, the path is clipped, and the saved region is restored after
        // drawing, as in the other aligned draws.
        ClipRegion boundsRegion = getRegion();
        clipPath(path);

        aligment.preConcatenate(matrix);
        drawWithTransform(image, handler, aligment);
        applyRegionNoSave(boundsRegion);
    }

    @Override
    public void drawMetafile(MetafileImage image, Rectangle2 bounds, Rectangle2 destBounds, int mirroringMode, ContextResultOperation handler)
    {
        this.drawMetafile(image, RectangleF.fromIntRect(bounds), RectangleF.fromIntRect(destBounds), mirroringMode, handler);
    }

    @Override
    public void drawMetafile(MetafileImage image, RectangleF bounds, RectangleF destBounds, int mirroringMode, ContextResultOperation handler)
    {
        RectangleF size = new RectangleF(
                ColorUtils.scaleComponent(mirroringMode, 2, destBounds.getX()),
                ColorUtils.scaleComponent(mirroringMode, 2, destBounds.getY()),
                ColorUtils.scaleComponent(mirroringMode, 2, destBounds.getWidth()),
                ColorUtils.scaleComponent(mirroringMode, 2, destBounds.getHeight()));

        AffineTransform correction = new AffineTransform();
        float drawingWidth;
        float drawingHeight;

        if (mirroringMode != 2)
        {
            drawingWidth = image.getWidth10() * (getLineWidth() / image.getHorizontalResolution());
            drawingHeight = image.getHeight9() * (getMiterLimit() / image.getVerticalResolution());

            correction = AffineTransform.getScaleInstance(
                    drawingWidth / image.getWidth10(),
                    drawingHeight / image.getHeight9());
        }

        PointF[] destPoints = new PointF[]{
                new PointF(bounds.getLeft(), bounds.getTop()),
                new PointF(bounds.getRight(), bounds.getTop()),
                new PointF(bounds.getLeft(), bounds.getBottom())};
        AffineTransform matrix = new Matrix2(size, destPoints).toAffineTransform();
        // The clip is the source bounds, while size taken from destBounds is what gets mapped onto
        // the corners of bounds.
        ClipRegion boundsRegion = this.getRegion();
        clipToRectangle(bounds);
        correction.preConcatenate(matrix);
        drawWithTransform(image, handler, correction);
        applyRegionNoSave(boundsRegion);
    }

    /**
     * Treats the flat array as x,y pairs of a closed polygon and wraps the last edges back to the
     * first points. It needs an even length and at least two points (four floats). Each vertex
     * yields two points, the ends of its edge shifted by offset.
     */
    private PointF[] offsetPolyline(float[] points, float offset)
    {
        List<PointF> result = new ArrayList<PointF>();
        for (int i = 0; i < points.length; i += 2)
        {
            PointF p1 = new PointF(points[i], points[i + 1]);
            PointF p2;
            PointF p3;

            // On the last vertex, the next point wraps to point 0 and the one after wraps to point
            // 1.
            if (i + 2 == points.length)
            {
                p2 = new PointF(points[0], points[1]);
                p3 = new PointF(points[2], points[3]);
            }
            else
            {
                p2 = new PointF(points[i + 2], points[i + 3]);
                p3 = i + 4 == points.length ? new PointF(points[0], points[1]) : new PointF(points[i + 4], points[i + 5]);
            }

            float startAngle = angleBetween(p2, p3);
            float endAngle = angleBetween(p1, p2);
            // Picks the side of the offset by comparing the direction of the next edge with this
            // one. The end angle is first moved into 0..360, so the result is +90 or -90 and never
            // 0.
            float digrees = startAngle - (endAngle < 0 ? endAngle + 360 : endAngle) > 0 ? 90 : -90;
            PointF[] newLine = perpendicularEnds(p1, p2, offset, digrees);

            result.add(newLine[0]);
            result.add(newLine[1]);
        }

        return result.toArray(new PointF[result.size()]);
    }

    private PointF offsetPoint(PointF point, float offset, float angle)
    {
        double radians = Math.toRadians(angle);
        // With angle 0 the point moves straight to y - offset. With angle 90 it moves to x +
        // offset. This matches the zero direction used by angleBetween.
        double x = offset * Math.sin(radians) + point.getX();
        double y = point.getY() - offset * Math.cos(radians);
        return new PointF((float) x, (float) y);
    }

    private float angleBetween(PointF point1, PointF point2)
    {
        double p1X = point1.getX();
        double p1Y = point1.getY();
        double p2X = point2.getX();
        double p2Y = point2.getY();
        double dx = p1X - p2X;
        double dy = p1Y - p2Y;
        // Gives the direction from point2 to point1 in degrees, shifted by -90 so that 0 points
        // along negative y. Example: point1 (0,10) and point2 (0,0) give atan2(10,0)=90, so the
        // result is 0.
        return (float) (Math.atan2(dy, dx) / Math.PI * 180.0 - 90.0);
    }

    private PointF[] perpendicularEnds(PointF point1, PointF point2, float offset, float digrees)
    {
        float angle = angleBetween(point1, point2);
        float angle2 = angle < 0 ? angle + 360 : angle;
        return new PointF[]{offsetPoint(point1, offset, angle2 + digrees), offsetPoint(point2, offset, angle2 + digrees)};
    }

    /**
     * Holds the clip regions together with the origin, depth and angle that make up the transform.
     */
    private static final class GraphicsState
    {
        ClipRegion source;
        ClipRegion target;
        Matrix2 origin;
        int depth;
        float angle;


        public GraphicsState(Graphics2 graphics)
        {
            this(new ClipRegion(), new ClipRegion(), graphics);
        }

        public GraphicsState(ClipRegion source, ClipRegion target, Graphics2 graphics)
        {
            this(new ClipRegion(), new ClipRegion(), graphics.getFont(), graphics.getLineJoin(), graphics.getFlatness());
        }

        public GraphicsState(ClipRegion source, ClipRegion target, Matrix2 origin, int depth, float angle)
        {
            this.source = source;
            this.target = target;

            this.setState(origin, depth, angle);
        }

        public void setState(Matrix2 origin, int depth, float angle)
        {
            this.origin = origin;
            this.depth = depth;
            this.angle = angle;
        }

        public ClipRegion getTarget()
        {
            return target;
        }

        /**
         * The transform is built from the origin matrix, depth and angle; it is not stored.
         */
        public AffineTransform toTransform()
        {
            return ColorUtils.combineTransform(this.origin.toAffineTransform(), this.depth, this.angle);
        }

        public Matrix2 getOrigin()
        {
            return origin;
        }

        public int getDepth()
        {
            return depth;
        }

        public float getAngle()
        {
            return angle;
        }

        public ClipRegion getSource()
        {
            return source;
        }

        /**
         * The copy gets its own copies of both regions and of the origin matrix, so changing it
         * leaves this state alone.
         */
        public GraphicsState copy()
        {
            return new GraphicsState(source.copy(), target.copy(), origin.copy(), depth, angle);
        }

    }
}
