package com.aspose.python.pdf.internal.drawing2;

import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.drawing2.Icon;
import com.aspose.python.pdf.internal.gradient.LineEnds;
import com.aspose.python.pdf.internal.gradient.Matrix2;
import com.aspose.python.pdf.internal.gradient.PatternPaint;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.shapes.PathInfo;
import com.aspose.python.pdf.internal.shapes.ShapeUtil;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

class TextRenderer extends Graphics2
{
    private Integer smoothingMode = 3;
    private Integer pixelOffsetMode = 3;
    private int interpolationMode = 4;
    private int textContrast;
    RasterImage image;
    private GraphicsState clipState;
    Rectangle bounds;

    /**
     * One text line: its segments, the widths of its tab stops, the last segment added and the
     * total width.
     */
    class Line2 {
        List<TextSegment2> segments = new ArrayList<TextSegment2>();
        List<Float> tabWidths = new ArrayList<>();
        TextSegment2 lastSegment = null;
        float width = 0;

        @Override
        public String toString() {
            String res = "line: width=" + width + " tabs widthes: ";
            for (int a = 0; a < tabWidths.size(); a++)
                res += a + "-" + tabWidths.get(a) + " ";
            return res;
        }
    }

    /**
     * A run of text with its box, its position in the source text and whether it starts at a tab.
     * setPosition also marks the run as positioned.
     */
    class TextSegment2 {
        float x = 0;
        float y = 0;
        float segmentWidth = 0;
        float height = 0;
        String text = "";
        int position = 0;
        boolean tabbed = false;
        boolean positioned = false;
        public void setPosition(float x, float y) {
            this.x = x;
            this.y = y;
            this.positioned = true;
        }
        @Override
        public String toString() {
            return "(" + x + ", " + y + ", " + segmentWidth + ", " + height + "), pos=" + position +
                    ", text=[" + text + "], tabbed=" + tabbed;
        }
    }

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
        if (getDeviceTransform().isIdentity() && !getCurrentTransform().isIdentity())
            clip = getRegion().copy();

        if (getRegion().getArea().getBounds2D().getHeight() <= 0.5)
            clip = getRegion().copy();

        final Matrix2 scaledCopy = applyScale();
        try
        {
            float dx = com.aspose.python.pdf.internal.geometry.GeometryUtil.computeScale(
                    2,
                    getLineJoin(),
                    getLineWidth(),
                    1.0f);
            float dy = com.aspose.python.pdf.internal.geometry.GeometryUtil.computeScale(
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
            // identity (translation elements 4 and 5 are ignored), the brush is an Icon, or the
            // target is a curved GraphicsPath with more than two points. Everything else goes
            // through drawStroke.
            if (penMatrix[0] != 1.0f ||
                    penMatrix[1] != 0.0f ||
                    penMatrix[2] != 0 ||
                    penMatrix[3] != 1 ||
                    (pen.getBrush() instanceof Icon) ||
                    (target instanceof GraphicsPath &&
                            ((GraphicsPath) target).hasCurves() &&
                            ((GraphicsPath) target).getPointCount() > 2))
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
            setTransform4(scaledCopy);

            applyRegionNoSave(saveClip);
        }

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
                PathInfo pathInfo = (PathInfo) ShapeUtil.toPathInfo(geometry).transform(scaling.toAffineTransform());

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
                    testlessPath.appendRect(new IntRect(wi,hi,wi,hi));
                    Shape testlessShape = transformShape(testlessPath, mr2);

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

                    float[] originMatrix = com.aspose.python.pdf.internal.shapes.MatrixUtil.getScaleFactors(scaling);


                    // The test stroke is scaled by the absolute scale factors of the device
                    // transform. A mirrored transform therefore still gives positive extents.
                    float[] residualBox = ((PathInfo) ShapeUtil.toPathInfo(testlessStroke).transform(new Matrix2(Math.abs(originMatrix[0]), 0, 0, Math.abs(originMatrix[1]), 0, 0).toAffineTransform()))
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
                        ShapeUtil.normalize((PathInfo) ShapeUtil.toPathInfo(pen.createSimpleStroke(mr2, strokeHint).createStrokedShape(drawingShape)).transform(scaling.toAffineTransform()));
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
            if (com.aspose.python.pdf.internal.geometry.GeometryUtil.getDefaultScaleX() != getLineWidth() ||
                    com.aspose.python.pdf.internal.geometry.GeometryUtil.getDefaultScaleY() != getMiterLimit())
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
                setTransform4(trMatrix);

            if (clipSave != null)
                applyRegion(clipSave);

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
        Matrix2 trMatrix = getCurrentTransform();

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
            boolean ix = com.aspose.python.pdf.internal.geometry.GeometryUtil.compare((float) bounds.getX(), x) == 0;
            boolean iy = com.aspose.python.pdf.internal.geometry.GeometryUtil.compare((float) bounds.getY(), y) == 0;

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
            if (com.aspose.python.pdf.internal.geometry.GeometryUtil.getDefaultScaleX() != getLineWidth() ||
                    com.aspose.python.pdf.internal.geometry.GeometryUtil.getDefaultScaleY() != getMiterLimit())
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
                setTransform4(trMatrix);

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
                if (clipState.getDepth() != getLineJoin() && !com.aspose.python.pdf.internal.geometry.GeometryUtil.isUnscaled(getLineJoin()))
                    scale.scale(getLineWidth()/com.aspose.python.pdf.internal.geometry.GeometryUtil.getDefaultScaleX(), getMiterLimit()/com.aspose.python.pdf.internal.geometry.GeometryUtil.getDefaultScaleY());
                else if (clipState.getDepth() != getLineJoin() && com.aspose.python.pdf.internal.geometry.GeometryUtil.isUnscaled(getLineJoin()))
                    scale.scale(com.aspose.python.pdf.internal.geometry.GeometryUtil.getDefaultScaleX()/getLineWidth(), com.aspose.python.pdf.internal.geometry.GeometryUtil.getDefaultScaleY()/getMiterLimit());
                clipSave.getArea().transform(scale);

                applyRegionNoSave(clipSave);
            }

            if (clipSave != null && clipReapplied)
            {
                clipState.getTarget().getArea().reset();
                clipState.getTarget().getArea().add(clipSave.getArea());

                restoreRegion();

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
            // ClippedFill and Icon, and only when that matrix is not identity. The original brush
            // matrix is saved first and put back in the finally block.
            if (!(brush instanceof ClippedFill) &&
                    !(brush instanceof Icon) &&
                    !getMatrix().isIdentity())
            {
                brushMatrix = brush.getMatrix();
                brush.multiplyOrdered(getMatrix(), 1);
            }

            if (brush instanceof PatternPaint &&
                    brush instanceof PatternPaint &&
                    ((PatternPaint) brush).getPatternType() !=
                            4)
            {
                if (brushMatrix == null)
                {
                    brushMatrix = brush.getMatrix();
                }

                int patternType = ((PatternPaint)brush).getPatternType();
                // Pattern types 1, 2 and 3 have their origin moved to the top-left of the pattern
                // bounds. Type 4 is excluded above.
                if ((patternType == 1) ||
                        (patternType == 2) ||
                        (patternType == 3))
                {
                    ((PatternPaint) brush).setOrigin(
                            ((PatternPaint) brush).getBounds().getX(),
                            ((PatternPaint) brush).getBounds().getY());
                }
            }

            if (!(brush instanceof ClippedFill) && !(brush instanceof Icon))
            {
                Matrix2 matrix = Matrix2.fromAffineTransform(com.aspose.python.pdf.internal.geometry.GeometryUtil.adjustTransform(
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
    public void drawImage2(Color2 colorModel)
    {
        final int savedCompositeMode = getCompositeMode();

        // The clip state, the Graphics2D clip and the composite mode are all captured here and put
        // back in the finally block, whatever the paint does.
        final GraphicsState savedClip = clipState.snapshot();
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
                if (!(clipState.getDepth() == getLineJoin() && com.aspose.python.pdf.internal.geometry.GeometryUtil.isUnscaled(getLineJoin())))
                    scale.scale(getLineWidth()/com.aspose.python.pdf.internal.geometry.GeometryUtil.getDefaultScaleX(), getMiterLimit()/com.aspose.python.pdf.internal.geometry.GeometryUtil.getDefaultScaleY());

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
    public void drawRectF(Pen pen, IntRect rect, float scaleX, float scaleY)
    {
        drawLineFloat(pen, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(),
                scaleX, scaleY);
    }

    @Override
    public void drawIntRect(Pen pen, RectF rect, float scaleX, float scaleY)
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

        path.appendPolylineF(points);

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

}
