package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.drawing2.Brush2;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.gradient.LineEnds;
import com.aspose.python.pdf.internal.gradient.LinearGradientBrush;
import com.aspose.python.pdf.internal.gradient.Matrix2;
import com.aspose.python.pdf.internal.gradient.PathSnapshot;
import com.aspose.python.pdf.internal.gradient.PatternPaint;
import com.aspose.python.pdf.internal.gradient.Shape2;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.numbers.GeometryUtil;
import com.aspose.python.pdf.internal.paths.PathInfo;
import com.aspose.python.pdf.internal.paths.ScaleUtil;
import com.aspose.python.pdf.internal.paths.ShapeUtil;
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

    private Brush2 clipCallback = null;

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

        this.graphics = (Graphics2D) image.getCurrentFrame().getBufferedImage().getGraphics();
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
            // For a general scale or transform, the square root of the determinant stands in for
            // the scale. Scaling x by 2 and y by 3 gives sqrt(6), about 2.449, so a length of 1
            // becomes about 0.408.
            deviceScale = Math.sqrt(transform.getDeterminant());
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
                PathSnapshot snapshot = new PathSnapshot(ShapeUtil.toPathInfo(shape));
                strokePath(pen, new GraphicsPath(snapshot.getPoints(), snapshot.getTypes()));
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
                    .createStrokedShape(new GraphicsPath(
                    new PointF[]
                {
                new PointF(0.0f, 0.0f),
                new PointF(10.0f, 0.0f)
                },
                new byte[]
                {
                0,
                1
                }))).deepClone();
                info.transform(clippedTransform);
                Shape bigShape = ShapeUtil.toShape(info);
                float height = (float) bigShape.getBounds2D().getHeight();
                float width = (float) bigShape.getBounds2D().getWidth();
                float[] scales = ScaleUtil.getScales(getFont());
                float scaleH = penWithoutCaps.getWidth() / scales[0];
                float scaleV = penWithoutCaps.getWidth() / scales[1];

                boolean smallLine = height < 1.5f || width < 1.5f;
                boolean lowWidth = height <= 1.0f || width <= 1.0f;
                boolean hasSmallScale = scaleV <= 1.0001f || scaleH <= 1.0001f;
                hasSmallScale = hasSmallScale &&
                    (GeometryUtil.compare(scales[0], 1.0) == 0 ||
                        GeometryUtil.compare(scales[1], 1.0) == 0);
                hasSmallScale = hasSmallScale &&
                    penWithoutCaps.getWidth() <= 1.0f &&
                    GeometryUtil.isValidJoin(getLineJoin()) &&
                    GeometryUtil.compare(getFlatness(), 1.0) == 0;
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
            RectF bounds;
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
            m.multiplyBy(Matrix2.fromAffine(clippedTransform), 1);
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
            RectF bounds = ((TextureBrush) brush).getBounds();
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
        float left = (float) graphicsPath.getBounds2D().getMinX();
        float top = (float) graphicsPath.getBounds2D().getMinY();
        int width = image.getWidth10();
        int height = image.getHeight9();

        // The path outline is drawn in black into an image-sized mask. Pixels with non-zero alpha
        // then receive the matching pixel from the brush-filled tile.
        BitmapImage pattern = new BitmapImage(width, height);
        Graphics2 pattern_renderer = Graphics2.create(pattern);
        Brush2 pattern_brush = new Brush2(this, null, false);
        pattern_brush.attach(pattern_renderer);
        pattern_renderer.drawPath(new Pen(Color2.black()), graphicsPath);

        BitmapImage tile = new BitmapImage(width, height);
        Graphics2 tile_renderer = Graphics2.create(tile);
        Brush2 tile_brush = new Brush2(this, null, false);
        tile_brush.attach(tile_renderer);
        tile_renderer.fillRect(pen.getBrush(), new IntRect(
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
                        this.drawImageTransformed(tile, new RectF(i, j, 1.0f, 1.0f), new RectF(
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
    }
}
