/*
 * Strokes and fills vector paths and AWT shapes on the Graphics2D held by a Graphics2DGraphics
 * wrapper. Strokes enter through drawPath, which rescales very large paths, splits compound-line
 * pens into separate line strokes and then uses drawRasterizedPath to adjust the path and apply
 * custom caps before drawWithPen picks a direct Graphics2D stroke (drawStrokedShape) or a built
 * outline that is filled (strokeShape). Fills enter through fillPath or fillShapeWithBrush and end
 * in fillShapeOutline and fillTransformed. Most steps change the Graphics2D transform, clip or
 * stroke, or the width and transform of a mutable pen, and put the old values back in finally
 * blocks, so the methods can call each other in nested fashion.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;


import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.imaging.internal.path2.CustomLineCap;
import com.aspose.python.pdf.internal.imaging.internal.path2.GraphicsState;
import com.aspose.python.pdf.internal.imaging.internal.path2.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.PathData;
import com.aspose.python.pdf.internal.imaging.internal.drawing.HatchBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.geometry.GeneralShape;
import com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtils;
import com.aspose.python.pdf.internal.imaging.internal.geometry.MatrixHelper;
import com.aspose.python.pdf.internal.imaging.internal.geometry.ShapeConverter;
import com.aspose.python.pdf.internal.imaging.internal.p660.ColorUtils;

import java.awt.Paint;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.TexturePaint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;

/**
 * Keeps no drawing state of its own besides the wrapper and one fixed translation; changes made
 * during a call go to the pen, brush or graphics objects and are undone before the call returns.
 */
class PenRenderer {
    /**
     * Target of every draw and fill; getGraphics2D gives the AWT context whose transform, clip,
     * stroke and paint the methods change and restore.
     */
    private final Graphics2DGraphics graphics;
    // half-pixel shift applied to fills in some rendering modes
    private final AffineTransform halfPixelOffset = AffineTransform.getTranslateInstance(0.5, 0.5);

    public PenRenderer(Graphics2DGraphics graphics) {

        this.graphics = graphics;
    }

    /**
     * Passes rounding=true so the very-large-shape check in drawCompoundPath may run;
     * strokeHugeShape calls drawCompoundPath with false, so a path that was already scaled down is
     * not scaled a second time.
     */
    public void drawPath(Pen pen, VectorPath vectorPath) {

        drawCompoundPath(pen, vectorPath, true);
    }

    /**
     * fillHugeShape returns true only when it has already filled the path at reduced scale;
     * otherwise the path becomes an AWT shape and is filled normally.
     */
    public void fillPath(Brush2 brush, VectorPath vectorPath) {

        if (!this.fillHugeShape(brush, vectorPath)) {
            fillShapeWithBrush(brush, VectorPath.toShape(vectorPath));
        }
    }

    /**
     * Returns true only for an even-length array with at least two entries that is not exactly {0,
     * 1}. For example {0, 0.3, 0.7, 1} gives true, {0, 1} gives false because it is one full-width
     * line, and {0, 0.5, 1} gives false because its length is odd.
     */
    private boolean hasCompoundLines(Pen pen) {

        float[] compoundArray = pen.getCompoundArray();
        if (compoundArray != null && compoundArray.length > 1) {
            if (compoundArray.length % 2 == 1) {
                return false;
            } else if (compoundArray.length == 2 && compoundArray[0] == 0.0F && compoundArray[1] == 1.0F) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    private void drawCompoundPath(Pen pen, VectorPath vectorPath, boolean rounding) {
        // A null pen or path still goes to drawRasterizedPath, which throws ArgumentNullException
        // for it.
        if (vectorPath == null || pen == null) {
            this.drawRasterizedPath(pen, vectorPath, false);
        } else {

            if (rounding && this.strokeHugeShape(pen, vectorPath)) {
                return;
            }

            // Compound pens try the special forms first: a path of two points, then a path of four
            // points forming a rectangle; any other path goes down to the generic branches.
            if (this.hasCompoundLines(pen)) {
                FloatPoint[] rectCorners = getRectangleCorners(vectorPath);
                if (rectCorners == null) {
                    rectCorners = getSquareCorners(vectorPath);
                    if (rectCorners != null) {
                        // With dash style 0 each of the four edges is drawn on its own through
                        // drawSegment; the non-zero extension makes drawDashedLine lengthen or
                        // shorten each compound line so the edges meet at the corners.
                        if (pen.getDashStyle() == 0) {
                            this.drawSegment(pen, rectCorners[0].getX(), rectCorners[0].getY(), rectCorners[1].getX(), rectCorners[1].getY(), 1.5707963267948966D);
                            this.drawSegment(pen, rectCorners[1].getX(), rectCorners[1].getY(), rectCorners[2].getX(), rectCorners[2].getY(), 1.5707963267948966D);
                            this.drawSegment(pen, rectCorners[2].getX(), rectCorners[2].getY(), rectCorners[3].getX(), rectCorners[3].getY(), 1.5707963267948966D);
                            this.drawSegment(pen, rectCorners[3].getX(), rectCorners[3].getY(), rectCorners[0].getX(), rectCorners[0].getY(), 1.5707963267948966D);
                            return;
                        }

                        // drawCompoundRectangle returns false only when the pen has no compound
                        // array, and then the flow continues to the generic handling below.
                        if (this.drawCompoundRectangle(pen, rectCorners)) {
                            return;
                        }
                    }
                }

                float[] f1 = pen.getCompoundArray();
                // Taken when the compound array starts at 0 and ends at 1 and either corners were
                // found or the array holds exactly four entries (two lines); every other compound
                // pen is drawn unchanged by drawRasterizedPath.
                if ((rectCorners == null && f1.length == 4 || rectCorners != null) && f1[0] == 0.0F && f1[f1.length - 1] == 1.0F) {
                    if (rectCorners != null) {
                        // For corner points found above, only the segment between the first two
                        // corners is drawn through drawLineSegmentsPoints.
                        drawLineSegmentsPoints(pen, rectCorners[0], rectCorners[1]);
                    } else {

                        // startOffset and endOffset are the widths of the first and last lines.
                        // Example: width 10 and {0, 0.2, 0.7, 1} give startOffset 2, endOffset 3
                        // and a leftPen width of 10 - 2.5 = 7.5.
                        float startOffset = f1[1] * pen.getWidth();
                        float endOffset = (f1[f1.length - 1] - f1[f1.length - 2]) * pen.getWidth();
                        VectorPath leftStroke = (VectorPath) vectorPath.deepClone();
                        VectorPath rightStroke = (VectorPath) vectorPath.deepClone();
                        Pen leftPen = (Pen) pen.deepClone();
                        leftPen.setWidth(pen.getWidth() - (startOffset + endOffset) / 2.0F);
                        float scale = 1000.0F;
                        // The copy is enlarged 4 times before flattening at tolerance 0.25 and
                        // then by 1000 more; the pen width is enlarged by the same 4000, and the
                        // stroked result is scaled back by 0.25 / 1000, so rightStroke ends in the
                        // original coordinates.
                        rightStroke.applyTransform(new Matrix2(4.0F, 0.0F, 0.0F, 4.0F, 0.0F, 0.0F));
                        rightStroke.flatten((Matrix2) null, 0.25F);
                        rightStroke.applyTransform(new Matrix2(scale, 0.0F, 0.0F, scale, 0.0F, 0.0F));
                        leftPen.setWidth(leftPen.getWidth() * scale * 4.0F);
                        rightStroke.renderStroke(leftPen);
                        rightStroke.applyTransform(new Matrix2(0.25F / scale, 0.0F, 0.0F, 0.25F / scale, 0.0F, 0.0F));
                        // Comparing the bounds of the plain path with those of the stroked copy
                        // gives how far the stroke reaches past the path in each direction.
                        Rectangle2D leftBounds = leftStroke.getBounds2D();
                        Rectangle2D rightBounds = rightStroke.getBounds2D();
                        VectorPath leftClipped = (VectorPath) leftStroke.deepClone();
                        // leftClipped is the path scaled so its bounds match the stroked bounds,
                        // then moved back onto the original centre. Example: bounds 100 wide and
                        // stroked bounds 107.5 wide give a factor of 1.075.
                        leftClipped.applyTransform(new Matrix2((float) (rightBounds.getWidth() / leftBounds.getWidth()), 0.0F, 0.0F, (float) (rightBounds.getHeight() / leftBounds.getHeight()), 0.0F, 0.0F));
                        Rectangle2D leftTransformedBounds = leftClipped.getBounds2D();
                        leftClipped.applyTransform(new Matrix2(1.0F, 0.0F, 0.0F, 1.0F, (float) (leftBounds.getCenterX() - leftTransformedBounds.getCenterX()), (float) (leftBounds.getCenterY() - leftTransformedBounds.getCenterY())));
                        VectorPath rightClipped = (VectorPath) leftStroke.deepClone();
                        // rightClipped shrinks by the same amount leftClipped grew: with 100 and
                        // 107.5 the factor is (200 - 107.5) / 100 = 0.925, again re-centred on the
                        // original centre.
                        rightClipped.applyTransform(new Matrix2((float) ((leftBounds.getWidth() * 2.0D - rightBounds.getWidth()) / leftBounds.getWidth()), 0.0F, 0.0F, (float) ((leftBounds.getHeight() * 2.0D - rightBounds.getHeight()) / leftBounds.getHeight()), 0.0F, 0.0F));
                        Rectangle2D rightTransformedBounds = rightClipped.getBounds2D();
                        rightClipped.applyTransform(new Matrix2(1.0F, 0.0F, 0.0F, 1.0F, (float) (leftBounds.getCenterX() - rightTransformedBounds.getCenterX()), (float) (leftBounds.getCenterY() - rightTransformedBounds.getCenterY())));
                        Pen leftStrokePen = (Pen) pen.deepClone();
                        Pen rightStrokePen = (Pen) pen.deepClone();
                        // Both pens get the single solid line {0, 1} and the width of the first or
                        // last compound line, so the outer copy and inner copy each draw one plain
                        // line.
                        leftStrokePen.setCompoundArray(new float[]{0.0F, 1.0F});
                        rightStrokePen.setCompoundArray(new float[]{0.0F, 1.0F});
                        leftStrokePen.setWidth(startOffset);
                        rightStrokePen.setWidth(endOffset);
                        this.drawRasterizedPath(leftStrokePen, leftClipped, false);
                        this.drawRasterizedPath(rightStrokePen, rightClipped, false);
                    }
                } else {
                    this.drawRasterizedPath(pen, vectorPath, false);
                }
            } else {
                this.drawRasterizedPath(pen, vectorPath, false);
            }
        }
    }

    /**
     * Works on a deep clone of the pen because adjustClosedDashedPath may change its caps and line
     * join; the graphics transform read here is put back in finally.
     */
    private void drawRasterizedPath(Pen pen, VectorPath vectorPath, boolean flag) {

        if (pen == null) {
            throw new ArgumentNullException("Value of 'pen' cannot be null");
        } else if (vectorPath == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        } else {
            Matrix2 transform2 = this.graphics.getTransform2();
            // Text modes 4 and 2 make adjustClosedDashedPath use its larger shift values.
            boolean textModeActive = this.graphics.getTextMode() == 4 || this.graphics.getTextMode() == 2;
            Pen workingPen = (Pen) pen.deepClone();
            VectorPath workingPath = adjustClosedDashedPath(workingPen, vectorPath, textModeActive);

            try {

                // A path with fewer than two segments is drawn as is, with the same shape passed
                // as both members of the pair.
                if (workingPath.getPath().getSegmentCount() < 2) {
                    this.drawShapePair(workingPen, VectorPath.toShape(workingPath), VectorPath.toShape(workingPath));
                } else {

                    // Only paths with three or more segments are reassembled, which may replace
                    // thin, nearly axis-aligned figures.
                    if (workingPath.getPath().getSegmentCount() >= 3) {
                        workingPath = this.reassemblePath(workingPath);
                    }

                    // Point type 0 marks the start of a subpath and bit 0x80 marks a point that
                    // closes one; pathStarts is sized by point count, which is enough because each
                    // start is a point.
                    byte[] pointTypes = workingPath.getPointTypes();
                    int[] pathStarts = new int[pointTypes.length];
                    int pathCount = 0;
                    int closeFlagCount = 0;
                    for (int i = 0; i < pointTypes.length; ++i) {
                        if (pointTypes[i] == 0) {
                            pathStarts[pathCount++] = i;
                        }

                        if ((pointTypes[i] & 0x80) != 0) {
                            ++closeFlagCount;
                        }
                    }

                    // A single closed subpath drawn with alignment 1 has its corners moved by the
                    // pen width before stroking.
                    if (pathCount == 1 && closeFlagCount == 1 && workingPen.getAlignment() == 1) {
                        workingPath = offsetPathCorners(workingPath, workingPen.getWidth());
                    }

                    CustomLineCap[] customCaps = workingPen.getCustomCaps();
                    // With custom caps each subpath is stroked on its own so every subpath gets
                    // caps at its own ends; without them the whole path is drawn once below.
                    if (customCaps[0] != null || customCaps[1] != null) {

                        if (pathCount == 1) {
                            this.strokeEndpoints(workingPen, workingPath);
                        } else {

                            FloatPoint[] pathPoints = workingPath.getPoints();

                            for (int i = 0; i < pathCount; ++i) {
                                // Each subpath runs from its start to the next start, or to the
                                // end for the last one. Example: starts {0, 4} in 7 points give
                                // lengths 4 and 3.
                                int subpathLength = (i == pathCount - 1 ? pointTypes.length : pathStarts[i + 1]) - pathStarts[i];
                                byte[] subpathTypes = new byte[subpathLength];
                                FloatPoint[] subpathPoints = new FloatPoint[subpathLength];

                                for (int j = 0; j < subpathLength; ++j) {
                                    subpathPoints[j] = pathPoints[pathStarts[i] + j].copy();
                                    subpathTypes[j] = pointTypes[pathStarts[i] + j];
                                }

                                this.strokeEndpoints(workingPen, new VectorPath(subpathPoints, subpathTypes));
                            }

                        }
                    } else {
                        this.drawShapePair(workingPen, VectorPath.toShape(workingPath), VectorPath.toShape(workingPath));
                    }
                }
            } finally {
                // Restores the graphics transform even when drawing throws.
                this.graphics.setTransform2(transform2);
            }
        }
    }

    private void strokeEndpoints(Pen pen, VectorPath vectorPath) {

        if (vectorPath == null) {
            throw new ArgumentNullException("Value of 'path' cannot be null");
        } else {
            GeneralShape geometry = vectorPath.getPath();
            // Caps apply only to open paths with at least two segments; other paths get two null
            // caps and are drawn without them.
            CustomLineCap[] caps = !geometry.isClosed() && geometry.getSegmentCount() >= 2 ? pen.getCustomCaps() : new CustomLineCap[]{null, null};
            VectorPath clonedBase = (VectorPath) vectorPath.deepClone();
            // Both slots first hold the same clone; applyCap returns a new pair, and the end cap
            // is applied to slot 1 of the pair produced by the start cap.
            VectorPath[] pathArray = new VectorPath[]{clonedBase, clonedBase};
            // A cap is skipped when the pen width is 0 or less and the cap has no outline path.
            if (caps[0] != null && (pen.getWidth() > 0.0F || caps[0].getOutlinePath() != null)) {
                pathArray = CustomLineCap.applyCap(clonedBase, pen.getNonNegativeWidth(), caps[0], true);
            }

            if (caps[1] != null && (pen.getWidth() > 0.0F || caps[1].getOutlinePath() != null)) {
                pathArray = CustomLineCap.applyCap(pathArray[1], pen.getNonNegativeWidth(), caps[1], false);
            }

            // Slot 0 becomes the shape and slot 1 the second shape; drawWithPen strokes the second
            // shape when it is not null.
            this.drawShapePair(pen, VectorPath.toShape(pathArray[0]), VectorPath.toShape(pathArray[1]));
        }
    }

    /**
     * Pens with a custom cap are turned back into a VectorPath and sent through drawRasterizedPath
     * so the caps are applied; other pens go to drawWithPen, with flag forwarded as its last
     * argument.
     */
    void drawShape(Pen pen, Shape shape, boolean flag) {
        if (pen != null) {
            CustomLineCap[] caps = pen.getCustomCaps();
            if (caps[0] != null || caps[1] != null) {
                PathData pathData = new PathData(ShapeConverter.toGeneralShape(shape));
                this.drawRasterizedPath(pen, new VectorPath(pathData.getPoints(), pathData.getPointTypes()), flag);
                return;
            }
        }

        this.drawWithPen(pen, shape, null, false, flag);
    }

    /**
     * Pens with a custom cap take the full drawPath route, including the large-shape and
     * compound-line handling; others go to drawLayered without a second shape.
     */
    void drawShapeStroke(Pen pen, Shape shape) {
        if (pen != null) {
            CustomLineCap[] caps = pen.getCustomCaps();
            if (caps[0] != null || caps[1] != null) {
                PathData pathData = new PathData(ShapeConverter.toGeneralShape(shape));
                this.drawPath(pen, new VectorPath(pathData.getPoints(), pathData.getPointTypes()));
                return;
            }
        }

        this.drawLayered(pen, shape, null, false);
    }

    private void drawShapePair(Pen pen, Shape shape1, Shape shape2) {
        drawLayered(pen, shape1, shape2, false);
    }

    /**
     * flag reaches drawWithPen as the value later handed to strokeShape, while the last argument
     * stays false.
     */
    void drawLayered(Pen pen, Shape shape1, Shape shape2, boolean flag) {
        this.drawWithPen(pen, shape1, shape2, flag, false);
    }

    /**
     * Throws for a null pen and then for a null shape; shape2, when present, is the geometry that
     * is stroked.
     */
    private void drawWithPen(Pen pen, Shape shape, Shape shape2, boolean flag, boolean flag2) {

        if (pen == null) {
            throw new ArgumentNullException("Value of 'pen' cannot be null");
        } else {
            Shape geometry = shape2 == null ? shape : shape2;
            // Type codes are 0 for paths, 1 for lines, 2 for rectangles, 3 for ellipses and -1
            // otherwise; the checks run in order, so a later match replaces an earlier one.
            int type = -1;
            if (geometry instanceof GeneralPath || geometry instanceof Path2D) {
                type = 0;
            }

            if (geometry instanceof Line2D) {
                type = 1;
            }

            if (geometry instanceof Rectangle2D) {
                type = 2;
            }

            if (geometry instanceof Ellipse2D) {
                type = 3;
            }

            if (geometry == null) {
                throw new ArgumentNullException("Value of 'shape' cannot be null");
            } else {
                Shape oldClip = this.graphics.getGraphics2D().getClip();
                // Clip and adjusted transform are saved here and restored in finally whichever
                // branch draws.
                Matrix2 oldTransform = this.graphics.getAdjustedTransform();

                try {
                    int hintMode = 2;
                    ColorUtils.scaleFactor(hintMode, this.graphics.getRenderHint(), this.graphics.getMiterLimit());
                    ColorUtils.scaleFactor(hintMode, this.graphics.getRenderHint(), this.graphics.getStrokeWidth());
                    float[] elements = pen.getTransform().getElements();
                    // The direct stroke is used only when the first four pen-matrix elements are
                    // 1, 0, 0, 1 (translation is ignored), the brush is not a HatchBrush, and
                    // the geometry is not a path with several subpaths and more than two points.
                    // A VectorPath reaches here as the Path2D of VectorPath.toShape.
                    if (elements[0] == 1.0F && elements[1] == 0.0F && elements[2] == 0.0F && elements[3] == 1.0F && !(pen.getBrush() instanceof HatchBrush) && (!(geometry instanceof Path2D) || new GeneralShape(geometry).getFigureCount() <= 1 || new GeneralShape(geometry).getPointCount() <= 2)) {

                        // Direct route: draws with drawCaps true and forwards the type code.
                        this.drawStrokedShape(pen, geometry, shape, true, flag2, type);
                    } else {
                        // Other pens and geometries are built as an outline and filled by
                        // strokeShape.
                        this.strokeShape(pen, shape, shape2, flag);
                    }
                } finally {
                    this.graphics.setTransform2(oldTransform);
                    this.graphics.getGraphics2D().setClip(oldClip);
                }

            }
        }
    }

    /**
     * Only mutable pens are changed. The pen transform and the given transform are added to a
     * clone of the device transform, so the caller's transform object is left alone.
     */
    private void adjustPenWidth(Pen pen, AffineTransform transform, AffineTransform deviceTransform) {
        if (pen.mutable) {
            if (!pen.getTransform().isIdentity()) {
                deviceTransform = (AffineTransform) deviceTransform.clone();
                deviceTransform.preConcatenate(pen.getTransform().toAffine());
            }

            if (!transform.isIdentity()) {
                deviceTransform = (AffineTransform) deviceTransform.clone();
                deviceTransform.preConcatenate(transform);
            }

            // minWidth is one device pixel measured in user units, rounded down to a multiple of
            // 0.5. Example: a largest scale of 0.4 gives 2.5, kept as 2.5; a scale of 0.3 gives
            // 3.33, which becomes 3.
            float minWidth = this.computeScale(deviceTransform, 1.0F);
            int whole = (int) minWidth;
            float fraction = minWidth - (float) whole;
            if (fraction < 0.5D) {
                minWidth = (float) whole;
            } else {
                minWidth = (float) whole + 0.5F;
            }

            // The pen is widened only when it is thinner than that minimum; callers keep the old
            // width and put it back after drawing.
            if (minWidth > pen.getWidth()) {
                pen.setWidth(minWidth);
            }

        }
    }

    /**
     * Returns value divided by the largest scale the transform applies. For type bits 36
     * (TYPE_GENERAL_SCALE | TYPE_GENERAL_TRANSFORM) that scale is taken as the square root of the
     * determinant's absolute value.
     */
    private float computeScale(AffineTransform transform, float value) {
        double scale;
        if ((transform.getType() & 36) != 0) {
            scale = Math.sqrt(Math.abs(transform.getDeterminant()));
        } else {
            // Other transforms use the largest singular value: a, b/2 and c form the matrix of the
            // transform multiplied by its own transpose, and its largest eigenvalue is (a + c +
            // root) / 2. Example: pure scales 2 and 3 give a=4, c=9, b=0, root=5, eigenvalue 9 and
            // scale 3.
            double scaleX = transform.getScaleX();
            double shearX = transform.getShearX();
            double shearY = transform.getShearY();
            double scaleY = transform.getScaleY();
            double a = scaleX * scaleX + shearY * shearY;
            double b = 2.0D * (scaleX * shearX + shearY * scaleY);
            double c = shearX * shearX + scaleY * scaleY;
            double root = Math.sqrt(b * b + (a - c) * (a - c));
            double largestEigenvalue = (a + c + root) / 2.0D;
            scale = Math.sqrt(largestEigenvalue);
        }

        return (float) ((double) value / scale);
    }

    /**
     * Builds the stroke outline by hand and fills it, with the Graphics2D transform set to the
     * identity-hints matrix for the whole call; the old transform, stroke and pen width are
     * restored in finally.
     */
    private void strokeShape(Pen pen, Shape shape, Shape shape2, boolean flag) {
        Shape target = shape2 == null ? shape : shape2;
        Shape originalTarget = target;
        AffineTransform oldTransform = this.graphics.getGraphics2D().getTransform();
        Stroke oldStroke = this.graphics.getGraphics2D().getStroke();
        float oldWidth = pen.getWidth();

        try {
            this.graphics.getGraphics2D().setTransform(Matrix2.IDENTITY_HINTS.toAffine());
            // Compound-line pens keep their width; other pens are widened to at least about one
            // device pixel.
            if (!this.hasCompoundLines(pen)) {
                this.adjustPenWidth(pen, oldTransform, this.graphics.getDeviceTransform());
            }

            // deviceTransform joins the device transform with the Graphics2D transform that was
            // active on entry.
            AffineTransform deviceTransform = this.graphics.getDeviceTransform();
            if (!oldTransform.isIdentity()) {
                deviceTransform = (AffineTransform) deviceTransform.clone();
                deviceTransform.preConcatenate(oldTransform);
            }

            double areaScale = pen.computeAreaScale(deviceTransform);
            boolean textMode4 = this.graphics.getTextMode() == 4;
            // Stroke mode 0 is used above the area-scale threshold. In text mode 4 the threshold
            // is about 0.04 and the low-scale mode is 2; otherwise the threshold is about 1 and
            // the low-scale mode is 1.
            int strokeMode = areaScale <= (textMode4 ? 0.03999999538064003D : 1.000000001D) ? (textMode4 ? 2 : 1) : 0;
            Matrix2 deviceMatrix = Matrix2.fromAffine(deviceTransform);
            boolean thinStroke = false;
            boolean fillOutline = true;
            AffineTransform identity = (new Matrix2()).toAffine();
            Shape transformedTarget = transformShape(target, identity);
            // The target is stroked in user space with a plain stroke and the outline is then
            // mapped to device space, so the stroke width scales with the device matrix.
            GeneralShape strokedShape = ShapeConverter.toGeneralShape(pen.createPlainStroke(identity, null, strokeMode, flag).createStrokedShape(transformedTarget)).transformed(deviceMatrix.toAffine());
            Shape strokedAwtShape = ShapeConverter.toAwtShape(strokedShape);
            // An empty outline skips the probe and keeps the defaults, so it is filled as an
            // outline below.
            if (!strokedShape.getPathIterator(null).isDone()) {
                // measure the stroke thickness on a reference rectangle
                VectorPath probePath = new VectorPath();
                // The probe is a 1000 by 1000 rectangle at (1000, 1000), stroked undashed with the
                // same pen and mode so the dash pattern cannot affect the measured thickness.
                probePath.addRectangle(new RectI(1000, 1000, 1000, 1000));
                Shape probeShape = transformShape(VectorPath.toShape(probePath), identity);
                Pen probePen = (Pen) pen.deepClone();
                probePen.setDashStyle(0);
                Shape probeStroke = probePen.createStroke(identity, null, strokeMode, flag).createStrokedShape(probeShape);
                float[] elements = MatrixHelper.elements(deviceMatrix);
                float[] bounds = ShapeConverter.toGeneralShape(probeStroke).transformed(new Matrix2(Math.abs(elements[0]), 0.0F, 0.0F, Math.abs(elements[1]), 0.0F, 0.0F).toAffine()).getBounds();
                float thicknessX = Math.abs(bounds[4] - bounds[6]);
                float thicknessY = Math.abs(bounds[3] - bounds[1]);
                // Limit is 0.5 when flag is set and 0.75 otherwise. Both thicknesses at or under
                // the limit mark a thin stroke; only one under the limit keeps the outline fill;
                // neither under the limit leaves the defaults.
                float limit = flag ? 0.5F : 0.75F;
                if (thicknessX <= limit && thicknessY <= limit) {
                    thinStroke = true;
                    fillOutline = false;
                } else if (thicknessX <= limit || thicknessY <= limit) {
                    thinStroke = false;
                    fillOutline = true;
                }
            }

            // Only the case where both thicknesses are small draws a hairline, with a clone whose
            // transform is reset; a width above 1 that stays above 1.25 device units on both axes
            // is clamped to 1.
            if (thinStroke && !fillOutline) {
                Pen thinPen = (Pen) pen.deepClone();
                thinPen.setTransform(new Matrix2());
                float[] elements = MatrixHelper.elements(deviceMatrix);
                float dpiScale = (float) ColorUtils.scaleFactor(1, this.graphics.getRenderHint(), 1.0D);
                if (thinPen.getWidth() > 1.0F && thinPen.getWidth() * elements[0] / dpiScale > 1.25F && thinPen.getWidth() * elements[1] / dpiScale > 1.25F) {
                    thinPen.setWidth(1.0F);
                }

                // The hairline goes through drawStrokedShape without caps and with shape type -1.
                this.drawStrokedShape(thinPen, shape2 == null ? originalTarget : shape2, originalTarget, false, false, -1);
            } else {
                // Reached with thinStroke false and fillOutline true, so the device-space outline
                // is filled and not drawn.
                fillShapeOutline(pen.getBrush(), strokedAwtShape, thinStroke, fillOutline);
            }

            // Width goes back before the caps are drawn so the caps use the caller's width; caps
            // follow the original shape, not shape2.
            if (pen.mutable) {
                pen.setWidth(oldWidth);
            }

            CustomLineCap.drawCaps(this.graphics, pen, pen.customStartCap, pen.customEndCap, ShapeConverter.toAwtShape(shape));
        } finally {
            this.graphics.getGraphics2D().setTransform(oldTransform);
            this.graphics.getGraphics2D().setStroke(oldStroke);
            if (pen.mutable) {
                pen.setWidth(oldWidth);
            }
        }

    }

    /**
     * Strokes through Graphics2D: a thin line becomes one draw of the device-space shape, and
     * anything else gets a pen-built Stroke with brush transforms; caps are drawn afterwards in
     * user space when drawCaps is set.
     */
    private void drawStrokedShape(Pen pen, Shape shape, Shape shape1, boolean drawCaps, boolean flag, int shapeType) {
        float oldWidth = pen.getWidth();
        Matrix2 oldPenTransform = pen.getTransform();
        Stroke oldStroke = this.graphics.getGraphics2D().getStroke();
        AffineTransform oldTransform = this.graphics.getGraphics2D().getTransform();
        boolean patternBrush = pen.getBrush() instanceof HatchBrush;
        // HatchBrush pens are first painted pixel by pixel through drawSubpaths before the normal
        // stroke logic runs.
        if (patternBrush) {
            this.drawSubpaths(pen, ShapeConverter.toVectorPath(shape != null && drawCaps ? shape : shape1));
        }

        try {
            AffineTransform deviceTransform = this.graphics.getDeviceTransform();
            // sourceShape is shape when it exists and caps are wanted, otherwise shape1; caps are
            // always drawn on shape1.
            Shape sourceShape = ShapeConverter.toAwtShape(shape != null && drawCaps ? shape : shape1);
            Shape capShape = ShapeConverter.toAwtShape(shape1);
            GeneralShape workingShape = (GeneralShape) ShapeConverter.toGeneralShape(sourceShape).deepClone();
            // untransformedShape keeps a user-space copy for the clip that fillTexturedStroke
            // builds.
            Shape untransformedShape = ShapeConverter.toAwtShape((GeneralShape) workingShape.deepClone());
            // A texture PatternBrush at width exactly 1 keeps the shape in user space; every other
            // case is mapped to device space.
            if (!(pen.getBrush() instanceof com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush) || pen.getWidth() != 1.0F) {
                workingShape.transform(deviceTransform);
            }

            Shape deviceShape = ShapeConverter.toAwtShape(workingShape);
            boolean strokeNeeded = true;
            // Only pens without custom caps, with an identity transform and dash style 0 may take
            // the hairline route.
            if (pen.getCustomCaps()[0] == null && pen.getCustomCaps()[1] == null && pen.getTransform().isIdentity() && pen.getDashStyle() == 0) {
                Pen plainPen = pen.cloneWithoutCaps();
                plainPen.setStartCap(0);
                plainPen.setEndCap(0);
                // stroke a short reference segment to measure the device line height
                GeneralShape sampleShape = (GeneralShape) ShapeConverter.toGeneralShape(plainPen.createStroke(null, 0, null).createStrokedShape(VectorPath.toShape(new VectorPath(new FloatPoint[]{new FloatPoint(0.0F, 0.0F), new FloatPoint(10.0F, 0.0F)}, new byte[]{0, 1})))).deepClone();
                sampleShape.transform(deviceTransform);
                float lineHeight = (float) ShapeConverter.toAwtShape(sampleShape).getBounds2D().getHeight();
                float[] elements = MatrixHelper.elements(this.graphics.getTransform2());
                float widthX = plainPen.getWidth() / elements[0];
                // thinLine needs the width to be at most about 1 after dividing by one of the two
                // graphics matrix values, one of those values equal to 1, a width of at most 1,
                // the render hint set and alpha equal to 1.
                boolean thinLine = (plainPen.getWidth() / elements[1] <= 1.0001F || widthX <= 1.0001F)
                        && (ColorUtils.compare(elements[0], 1.0D) == 0 || ColorUtils.compare(elements[1], 1.0D) == 0)
                        && plainPen.getWidth() <= 1.0F
                        && ColorUtils.isHintSet(this.graphics.getRenderHint())
                        && ColorUtils.compare(this.graphics.getAlpha(), 1.0D) == 0;
                // Lines that come out at most about one device pixel thick are drawn once as the
                // device shape with the current Graphics2D stroke, and no Stroke is built from the
                // pen.
                if (plainPen.getWidth() < lineHeight && lineHeight < 1.5F || lineHeight <= 1.0F || thinLine) {
                    strokeNeeded = false;
                    if (!patternBrush) {
                        Paint paint = plainPen.getBrush().getPaint();
                        // A texture PatternBrush at width 1 draws with the device transform set
                        // and, depending on the isVisible test of the shape's path, a clip made
                        // from its stroked outline scaled by 1.0048 about its centre and moved by
                        // 0.45. Example: centre (50, 50) maps (60, 50) to about (60.50, 50.45).
                        if (pen.getBrush() instanceof com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush && pen.getWidth() == 1.0F) {
                            this.graphics.getGraphics2D().setTransform(deviceTransform);
                            VectorPath clipPath = VectorPath.fromShape(deviceShape);
                            if (!clipPath.isVisible()) {
                                Rectangle2D clipBounds = clipPath.getBounds2D();
                                float centerX = (float) clipBounds.getCenterX();
                                float centerY = (float) clipBounds.getCenterY();
                                clipPath.renderStroke(new Pen(ArgbColor.baseColor(), 1.3F));
                                clipPath.applyTransform(new Matrix2(1.0F, 0.0F, 0.0F, 1.0F, -centerX, -centerY));
                                clipPath.applyTransform(new Matrix2(1.0048F, 0.0F, 0.0F, 1.0048F, centerX + 0.45F, centerY + 0.45F));
                                this.graphics.getGraphics2D().clip(VectorPath.toShape(clipPath));
                            }
                        }

                        this.graphics.getGraphics2D().setPaint(paint);
                        this.graphics.getGraphics2D().draw(deviceShape);
                    }
                }
            }

            // General route: widen the pen if needed, fold the brush transform into it, set the
            // Stroke, and let the brush-specific helpers set the Graphics2D transform; otherwise
            // the device transform is appended to the current one.
            if (strokeNeeded) {
                this.adjustPenWidth(pen, oldTransform, deviceTransform);
                int wrapMode = this.applyBrushTransform(pen);
                Stroke stroke = pen.createStroke(null, 0, this.graphics);
                this.graphics.getGraphics2D().setStroke(stroke);
                Brush2 brush = pen.getBrush();
                Ref<Shape> shapeHolder = new Ref<>(sourceShape);
                if (!this.transformTexturedShape(brush, shapeHolder, deviceTransform, wrapMode, shapeType) && !this.transformGradientShape(brush, shapeHolder, deviceTransform, wrapMode, shapeType)) {
                    this.graphics.getGraphics2D().transform(deviceTransform);
                }

                Shape strokeTarget = shapeHolder.value;
                Paint paint = brush.getPaint();
                this.graphics.getGraphics2D().getClip();
                this.graphics.getGraphics2D().setPaint(paint);
                // Clip is saved because fillTexturedStroke can narrow it; it is restored right
                // after the draw.
                Shape clip = this.graphics.getGraphics2D().getClip();

                try {
                    this.fillTexturedStroke(pen, brush, paint, stroke, untransformedShape, deviceTransform);
                    this.graphics.getGraphics2D().draw(strokeTarget);
                } finally {
                    this.graphics.getGraphics2D().setClip(clip);
                }
            }

            // Caps are drawn in user space with the original transform and width.
            if (drawCaps) {
                this.graphics.getGraphics2D().setTransform(oldTransform);
                if (pen.mutable) {
                    pen.setWidth(oldWidth);
                }

                CustomLineCap.drawCaps(this.graphics, pen, pen.customStartCap, pen.customEndCap, capShape);
            }
        } finally {
            this.graphics.getGraphics2D().setTransform(oldTransform);
            this.graphics.getGraphics2D().setStroke(oldStroke);
            // Mutable pens also get their transform back, since applyBrushTransform multiplies the
            // brush transform into it.
            if (pen.mutable) {
                pen.setWidth(oldWidth);
                pen.setTransform(oldPenTransform);
            }

        }

    }

    /**
     * Returns the brush wrap mode, or 0 without any change for a mutable pen whose brush is
     * neither ImageBrush nor a texture PatternBrush. Wrap mode 4 leaves the pen transform as is.
     */
    private int applyBrushTransform(Pen pen) {
        Brush2 brush = pen.getBrush();
        boolean imageBrush = brush instanceof ImageBrush;
        boolean textureBrush = brush instanceof com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush;
        if (!imageBrush && !textureBrush && pen.mutable) {
            return 0;
        }

        int wrapMode = 0;
        if (imageBrush) {
            wrapMode = ((ImageBrush) brush).getWrapMode();
        } else if (textureBrush) {
            wrapMode = ((com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush) brush).getWrapMode();
        }

        // Except for wrap mode 4, the brush transform is multiplied into the pen so the Stroke
        // follows the brush.
        if (wrapMode != 4) {
            Matrix2 brushMatrix = brush.getTransform().copy();
            brushMatrix.dispose();
            pen.multiplyTransform(brushMatrix);
        }

        return wrapMode;
    }

    /**
     * Handles only ImageBrush and returns true for it: sets the Graphics2D transform itself and
     * maps the shape through the brush transform held in the Ref.
     */
    private boolean transformTexturedShape(Brush2 brush, Ref<Shape> shapeHolder, AffineTransform transform, int wrapMode, int shapeType) {
        if (!(brush instanceof ImageBrush)) {
            return false;
        } else {
            Matrix2 brushMatrix;
            Matrix2 combined;
            RectangleF sourceRect;
            // Wrap modes 1, 2 and 3 first set the brush transform from the source rectangle's
            // location and size; the Graphics2D transform becomes the brush transform combined
            // with the given transform.
            if (wrapMode != 4) {
                if (wrapMode == 1 || wrapMode == 2 || wrapMode == 3) {
                    sourceRect = ((ImageBrush) brush).getSourceRect();
                    ((ImageBrush) brush).setTransform(sourceRect.getLocation(), sourceRect.getSize());
                }

                brushMatrix = brush.getTransform().copy();
                combined = brush.getTransform().copy();
                combined.multiply(Matrix2.fromAffine(transform), 1);
                this.graphics.getGraphics2D().setTransform(combined.toAffine());
                combined.dispose();
                brushMatrix.dispose();
                shapeHolder.value = brushMatrix.toAffine().createTransformedShape(shapeHolder.value);
            } else if (wrapMode != 4) {
                if (wrapMode == 1 || wrapMode == 2 || wrapMode == 3) {
                    sourceRect = ((ImageBrush) brush).getSourceRect();
                    ((ImageBrush) brush).setTransform(sourceRect.getLocation(), sourceRect.getSize());
                }

                brushMatrix = brush.getTransform().copy();
                this.graphics.getGraphics2D().setTransform(brushMatrix.toAffine());
                brushMatrix.dispose();
                shapeHolder.value = brushMatrix.toAffine().createTransformedShape(shapeHolder.value);
                this.graphics.getGraphics2D().transform(transform);
            } else {
                brushMatrix = brush.getTransform().copy();
                combined = brush.getTransform().copy();
                combined.multiply(Matrix2.fromAffine(transform), 1);
                this.graphics.getGraphics2D().setTransform(combined.toAffine());
                combined.dispose();
                brushMatrix.dispose();
                shapeHolder.value = brushMatrix.toAffine().createTransformedShape(shapeHolder.value);
            }

            return true;
        }
    }

    /**
     * This is the texture PatternBrush counterpart of transformTexturedShape. It returns false for
     * every other brush so the caller can fall back to the device transform.
     */
    private boolean transformGradientShape(Brush2 brush, Ref<Shape> shapeHolder, AffineTransform transform, int wrapMode, int shapeType) {
        if (!(brush instanceof com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush)) {
            return false;
        } else {
            Matrix2 brushMatrix;
            Matrix2 combined;
            // Both branches set the Graphics2D transform to the brush transform combined with the
            // given one and map the shape by the brush transform alone.
            if (wrapMode != 4) {
                brushMatrix = brush.getTransform().copy();
                combined = brush.getTransform().copy();
                combined.multiply(Matrix2.fromAffine(transform), 1);
                this.graphics.getGraphics2D().setTransform(combined.toAffine());
                combined.dispose();
                brushMatrix.dispose();
                shapeHolder.value = brushMatrix.toAffine().createTransformedShape(shapeHolder.value);
            } else {
                brushMatrix = brush.getTransform().copy();
                combined = brush.getTransform().copy();
                combined.multiply(Matrix2.fromAffine(transform), 1);
                this.graphics.getGraphics2D().setTransform(combined.toAffine());
                combined.dispose();
                brushMatrix.dispose();
                shapeHolder.value = brushMatrix.toAffine().createTransformedShape(shapeHolder.value);
            }

            return true;
        }
    }

    /**
     * Narrows the Graphics2D clip in place and has no effect unless the paint is a TexturePaint;
     * drawStrokedShape saves the clip before calling and restores it after the draw.
     */
    private void fillTexturedStroke(Pen pen, Brush2 brush, Paint paint, Stroke stroke, Shape shape, AffineTransform transform) {
        boolean imageBrush = pen.getBrush() instanceof ImageBrush;
        boolean textureBrush = pen.getBrush() instanceof com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush;
        // Only a TexturePaint with wrap mode 4 is clipped. The clip is the source rectangle
        // (ImageBrush) or the image bounds at the origin (texture PatternBrush), intersected with the
        // stroke outline mapped by the brush transform.
        if (paint instanceof TexturePaint && (imageBrush && ((ImageBrush) pen.getBrush()).getWrapMode() == 4 || textureBrush && ((com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush) pen.getBrush()).getWrapMode() == 4)) {
            VectorPath clipPath = new VectorPath();
            if (imageBrush) {
                clipPath.addRectangle(((ImageBrush) brush).getSourceRect());
            }

            if (textureBrush) {
                clipPath.addRectangle(new RectangleF(new FloatPoint(0.0F, 0.0F), ((com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush) brush).getImage().getBounds()));
            }

            Matrix2 transformMatrix = brush.getTransform();
            transformMatrix.dispose();
            Shape clipShape = ShapeConverter.toAwtShape(clipPath);
            // The stroke outline comes from the user-space shape and is mapped by the brush
            // transform; both clip calls intersect with the clip already set.
            Shape strokedShape = stroke.createStrokedShape(shape);
            Shape finalShape = transformMatrix.toAffine().createTransformedShape(strokedShape);
            this.graphics.getGraphics2D().clip(clipShape);
            this.graphics.getGraphics2D().clip(finalShape);
        }
    }

    /**
     * Draws with a hatch brush through two bitmaps the size of the target image, both given the
     * current graphics state: a mask with the path drawn by a base-color pen, and a layer filled
     * with the brush.
     */
    private void drawSubpaths(Pen pen, VectorPath path) {
        float startX = (float) path.getBounds2D().getMinX();
        float startY = (float) path.getBounds2D().getMinY();
        int width = this.graphics.image.getWidth();
        int height = this.graphics.image.getHeight();
        Bitmap maskBitmap = new Bitmap(width, height);
        GraphicsContext maskContext = GraphicsContext.create(maskBitmap);
        new GraphicsState(this.graphics, null, false).applyTo(maskContext);
        maskContext.drawShapeObject(new Pen(ArgbColor.baseColor()), path);
        Bitmap fillBitmap = new Bitmap(width, height);
        GraphicsContext fillContext = GraphicsContext.create(fillBitmap);
        new GraphicsState(this.graphics, null, false).applyTo(fillContext);
        // The fill rectangle starts at the rounded top-left of the path bounds and is at least one
        // pixel larger than the image. Example: minimum (3.6, 7.2) gives RectI(4, 7, width + 5,
        // height + 8).
        fillContext.fillTextShape(pen.getBrush(), new RectI(Math.round(startX), Math.round(startY), width + Math.round(startX) + 1, height + Math.round(startY) + 1));

        // copy the brush pixels wherever the mask was painted
        for (int i = 0; i < width; ++i) {
            for (int j = 0; j < height; ++j) {
                if (maskBitmap.getPixel(i, j).getAlpha() != 0) {
                    if (this.graphics.image instanceof Bitmap) {
                        ((Bitmap) this.graphics.image).setPixel(i, j, fillBitmap.getPixel(i, j));
                    } else {
                        this.graphics.drawImage(fillBitmap, new RectangleF(i, j, 1.0F, 1.0F), new RectangleF(i, j, 1.0F, 1.0F), fillContext.getRenderHint());
                    }
                }
            }
        }

    }

    /**
     * Fills only; no outline is drawn.
     */
    void fillShape(Brush2 brush, Shape shape) {
        fillShapeOutline(brush, shape, false, true);
    }

    /**
     * Brushes other than SolidBrush and HatchBrush temporarily take the graphics transform when
     * it is not the identity; that transform is restored in finally. The outline is drawn before
     * the fill.
     */
    private void fillShapeOutline(Brush2 brush, Shape shape, boolean drawOutline, boolean fill) {
        Matrix2 originalTransform = null;

        try {
            // The temporary transform is set only for brushes other than SolidBrush and HatchBrush
            // when the graphics matrix is not the identity, and only that case is undone in
            // finally.
            if (!(brush instanceof SolidBrush) && !(brush instanceof HatchBrush) && !this.graphics.getTransformMatrix().isIdentity()) {
                originalTransform = brush.getTransform();
                brush.setTransformMatrix(this.graphics.getTransformMatrix());
            }

            if (!(brush instanceof SolidBrush) && !(brush instanceof HatchBrush)) {
                // The brush transform is adjusted for render hint and alpha, and set only when the
                // result has a transform.
                AffineTransform adjustedTransform = ColorUtils.adjustTransform(brush.getTransform().toAffine(), this.graphics.getRenderHint(), this.graphics.getAlpha());
                Matrix2 matrix = Matrix2.fromAffine(adjustedTransform);
                if (matrix.hasTransform()) {
                    brush.setTransform(matrix);
                }
            }

            // A SolidBrush sets its own paint; other brushes are passed to setPaint as the Paint
            // themselves.
            if (brush instanceof SolidBrush) {
                this.graphics.getGraphics2D().setPaint(brush.getPaint());
            } else {
                this.graphics.getGraphics2D().setPaint(brush);
            }

            // OutlineBrush shapes are snapped to whole coordinates before drawing.
            if (brush instanceof OutlineBrush) {
                shape = this.roundShapePoints(shape);
            }

            // The outline is drawn before the fill, so the fill paints over it.
            if (drawOutline) {
                this.graphics.getGraphics2D().draw(shape);
            }

            if (fill) {
                this.fillTransformed(shape);
            }
        } finally {
            if (originalTransform != null) {
                brush.setTransform(originalTransform);
            }

        }

    }

    /**
     * Rounds each point in the PathData array with Math.round, where halves go up: (2.5, -1.5)
     * becomes (3, -1).
     */
    private Shape roundShapePoints(Shape shape) {
        PathData pathData = VectorPath.fromShape(shape).getPathData();
        FloatPoint[] points = pathData.getPoints();

        for (FloatPoint point : points) {
            point.setX(Math.round(point.getX()));
            point.setY(Math.round(point.getY()));
        }

        return VectorPath.toShape(new VectorPath(points, pathData.getPointTypes()));
    }

    /**
     * Returns the ShapeConverter conversion of the shape, and maps it through the transform only
     * when the transform is non-null and not the identity.
     */
    public static Shape transformShape(Shape shape, AffineTransform affineTransform) {
        Shape result = ShapeConverter.toAwtShape(shape);
        if (affineTransform != null && !affineTransform.isIdentity()) {
            return affineTransform.createTransformedShape(result);
        }

        return result;
    }

    /**
     * Taken only for paths wider or taller than 8000 units under a device transform whose first or
     * second matrix value is below 0.0002 in absolute value; returns true when it filled the path.
     */
    private boolean fillHugeShape(Brush2 brush, VectorPath shapePath) {
        if (shapePath != null && brush != null) {
            Rectangle2D bounds = shapePath.getBounds2D();
            if (bounds.getWidth() > 8000.0D || bounds.getHeight() > 8000.0D) {
                float[] elements = MatrixHelper.elements(Matrix2.fromAffine(this.graphics.getDeviceTransform()));
                if (Math.abs(elements[0]) < 0.0002F || Math.abs(elements[1]) < 0.0002F) {
                    VectorPath scalePath = (VectorPath) shapePath.deepClone();
                    Matrix2 oldTransform = this.graphics.getTransform2();

                    try {
                        // The path shrinks by 100 while the graphics transform grows by 100, and
                        // the brush transform shrinks by 100 so its pattern stays in step.
                        // Example: a 20000-unit path is filled as 200 units.
                        scalePath.applyTransform(new Matrix2(0.01F, 0.0F, 0.0F, 0.01F, 0.0F, 0.0F));
                        this.graphics.scaleTransform(100.0F, 100.0F);
                        Matrix2 brushTransform = brush.getTransform();
                        // The brush transform is copied before scaling and set back in the inner
                        // finally; the graphics transform is restored in the outer one.
                        Matrix2 savedBrushTransform = brushTransform.copy();
                        brushTransform.scale(0.01F, 0.01F);

                        try {
                            brush.setTransform(brushTransform);
                            fillShapeWithBrush(brush, VectorPath.toShape(scalePath));
                        } finally {
                            brush.setTransform(savedBrushTransform);
                        }
                    } finally {
                        this.graphics.setTransform2(oldTransform);
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same size and scale tests as fillHugeShape, but strokes a pen clone whose width is divided
     * by 100 and whose brush transform is scaled by 0.01.
     */
    private boolean strokeHugeShape(Pen pen, VectorPath shapePath) {
        if (shapePath != null && pen != null) {
            Rectangle2D bounds = shapePath.getBounds2D();
            if (bounds.getWidth() > 8000.0D || bounds.getHeight() > 8000.0D) {
                float[] elements = MatrixHelper.elements(Matrix2.fromAffine(this.graphics.getDeviceTransform()));
                if (Math.abs(elements[0]) < 0.0002F || Math.abs(elements[1]) < 0.0002F) {
                    VectorPath scalePath = (VectorPath) shapePath.deepClone();
                    Matrix2 oldTransform = this.graphics.getTransform2();
                    float oldWidth = pen.getWidth();

                    try {
                        scalePath.applyTransform(new Matrix2(0.01F, 0.0F, 0.0F, 0.01F, 0.0F, 0.0F));
                        this.graphics.scaleTransform(100.0F, 100.0F);
                        Pen scaledPen = (Pen) pen.deepClone();
                        scaledPen.setWidth(oldWidth / 100.0F);
                        Brush2 brush = scaledPen.getBrush();
                        Matrix2 brushTransform = brush.getTransform();
                        brushTransform.scale(0.01F, 0.01F);
                        brush.setTransform(brushTransform);
                        scaledPen.setBrush(brush);
                        // rounding=false keeps drawCompoundPath from entering this method again
                        // with the already-scaled path.
                        this.drawCompoundPath(scaledPen, scalePath, false);
                    } finally {
                        this.graphics.setTransform2(oldTransform);
                        pen.setWidth(oldWidth);
                    }

                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the two points of a two-point path when its isVisible test is false, otherwise null.
     */
    private static FloatPoint[] getRectangleCorners(VectorPath shapePath) {
        PathData pathData = shapePath.getPathData();
        return pathData.getPoints().length == 2 && !shapePath.isVisible() ? pathData.getPoints() : null;
    }

    /**
     * Accepts four points only when the isVisible test is false, opposite sides are equal within
     * 1e-4 and the two edges out of corner 0 differ in angle by a right angle within 1e-4.
     * Example: (0,0), (10,0), (10,5), (0,5) has sides 10 and 5 and is accepted.
     */
    private static FloatPoint[] getSquareCorners(VectorPath shapePath) {
        FloatPoint[] corners = shapePath.getPathData().getPoints();
        return corners.length != 4 || shapePath.isVisible() || !(Math.abs(GeometryUtils.distance(corners[0], corners[1]) - GeometryUtils.distance(corners[2], corners[3])) < 1.0E-4D) || !(Math.abs(GeometryUtils.distance(corners[0], corners[3]) - GeometryUtils.distance(corners[2], corners[1])) < 1.0E-4D) || !(Math.abs(Math.abs(GeometryUtils.angle(corners[0], corners[1]) - GeometryUtils.angle(corners[0], corners[3])) - 1.5707963267948966D) < 1.0E-4D) ? null : new FloatPoint[]{corners[0], corners[1], corners[2], corners[3]};
    }

    /**
     * Draws the rectangle once with the full compound pen, clipped to the gaps between compound
     * lines; returns false only when the pen has no compound array.
     */
    private boolean drawCompoundRectangle(Pen pen, FloatPoint[] corners) {
        if (!pen.hasCompoundArray()) {
            return false;
        } else {
            float[] compoundArray = pen.getCompoundArray();
            double width = pen.getWidth();
            FloatPoint origin = corners[0];
            float left = origin.getX();
            float top = origin.getY();
            // Width is the distance from corner 0 to corner 1 and height the distance from corner
            // 0 to corner 3.
            float rectWidth = GeometryUtils.lineLength(left, top, corners[1].getX(), corners[1].getY());
            float rectHeight = GeometryUtils.lineLength(left, top, corners[3].getX(), corners[3].getY());
            // start is the outer edge of the pen band, half the pen width above the top edge.
            double start = top - width / 2.0D;
            double[] lineOffsets = new double[compoundArray.length / 2];
            double[] lineWidths = new double[compoundArray.length / 2];
            double[] gapOffsets = new double[compoundArray.length / 2 - 1];
            double[] gapWidths = new double[compoundArray.length / 2 - 1];

            for (int i = 0; i < compoundArray.length; i += 2) {
                lineOffsets[i / 2] = start + compoundArray[i] * width;
                lineWidths[i / 2] = start + compoundArray[i + 1] * width - lineOffsets[i / 2];
            }

            VectorPath rectPath = new VectorPath();
            rectPath.addRectangle(left + 0.5F, top + 0.75F, rectWidth, rectHeight + 0.0F);
            Pen outlinePen = (Pen) pen.deepClone();
            PathList oldRegion = this.graphics.getClip2().getRegion();
            PathList gapRegion = this.graphics.getClip2().getRegion();

            // the gaps between compound lines become the clip region
            for (int i = 0; i < gapOffsets.length; ++i) {
                gapOffsets[i] = start + compoundArray[i * 2 + 1] * width;
                gapWidths[i] = start + compoundArray[i * 2 + 2] * width - gapOffsets[i];
                float insetY = (float) (gapOffsets[i] + gapWidths[i] / 2.0D - top);
                float insetX = insetY;
                VectorPath gapPath = new VectorPath();
                gapPath.addRectangle(left + insetX + 0.5F, top + insetY + 1.25F, rectWidth - 2.0F * insetX, rectHeight - 2.0F * insetY + 0.25F);
                gapPath.renderStroke(new Pen(ArgbColor.baseColor(), (float) gapWidths[i]));
                gapRegion.addPath(gapPath);
            }

            // The gap outlines are added to the region from the current clip and used as the clip
            // while the rectangle is drawn; the old region is set back right after.
            this.graphics.setClip2(gapRegion);
            this.drawPath(outlinePen, rectPath);
            this.graphics.setClip2(oldRegion);
            return true;
        }
    }

    /**
     * Zero-length segments draw nothing. Widths of 1 or less, or a null pen, draw one line; wider
     * pens try drawDashedLine and fall back to one line when it returns false.
     */
    private void drawSegment(Pen pen, float x1, float y1, float x2, float y2, double extension) {
        if (x1 != x2 || y1 != y2) {
            if (pen == null || pen.getWidth() <= 1.0F) {
                this.drawStraightLine(pen, x1, y1, x2, y2);
            } else if (!this.drawDashedLine(pen, x1, y1, x2, y2, extension)) {
                this.drawStraightLine(pen, x1, y1, x2, y2);
            }

        }
    }

    /**
     * Extension 0 leaves the ends of each compound line where the segment ends.
     */
    boolean drawDashedSegment(Pen pen, float x1, float y1, float x2, float y2) {
        return this.drawDashedLine(pen, x1, y1, x2, y2, 0.0D);
    }

    /**
     * Draws each compound line as its own straight line offset from the segment, then draws the
     * caps on short stubs; returns false only when the pen has no compound array.
     */
    private boolean drawDashedLine(Pen pen, float x1, float y1, float x2, float y2, double extension) {
        if (!pen.hasCompoundArray()) {
            return false;
        }

        float[] compoundArray = pen.getCompoundArray();
        double width = pen.getWidth();
        FloatPoint start = new FloatPoint(x1, y1);
        FloatPoint end = new FloatPoint(x2, y2);
        double angle = GeometryUtils.angle(start, end);
        float length = GeometryUtils.lineLength(x1, y1, x2, y2);
        // Lines are laid out from top, half the pen width above y1. Example: width 10, y1 50, {0,
        // 0.3, 0.7, 1} give lines at 45 and 52, each 3 wide.
        double top = y1 - width / 2.0D;
        double[] lineOffsets = new double[compoundArray.length / 2];
        double[] lineWidths = new double[compoundArray.length / 2];

        for (int i = 0; i < compoundArray.length; i += 2) {
            lineOffsets[i / 2] = top + compoundArray[i] * width;
            lineWidths[i / 2] = top + compoundArray[i + 1] * width - lineOffsets[i / 2];
        }

        CustomLineCap[] caps = pen.getCustomCaps();
        float[] elements = MatrixHelper.elements(this.graphics.getTransform2());
        float scale = MatrixHelper.scaleFactor(Matrix2.fromAffine(ColorUtils.adjustTransform(this.graphics.getTransform2().toAffine(), this.graphics.getRenderHint(), this.graphics.getAlpha())));
        boolean nothingDrawn = true;
        Shape clip = this.graphics.getGraphics2D().getClip();

        try {
            if (pen.getDashStyle() == 0 && (Math.abs(angle) == 0.0D || Math.abs(angle) == 3.141592653589793D || Math.abs(angle) == 1.5707963267948966D)) {
                VectorPath axisPath = new VectorPath();
                if (extension == 0.0D) {
                    axisPath.addLine(start, end);
                } else {
                    FloatPoint extendedEnd = GeometryUtils.offsetPoint(start, angle, length + width / 2.0D + 0.25099998712539673D);
                    axisPath.addLine(GeometryUtils.offsetPoint(end, angle + 3.141592653589793D, length + width / 2.0D + 0.25099998712539673D), extendedEnd);
                }

                Pen widerPen = (Pen) pen.deepClone();
                widerPen.setWidth(widerPen.getWidth() + 0.75F);
                axisPath.renderStroke(widerPen);
            }

            for (int i = 0; i < compoundArray.length; i += 2) {
                double lineOffset = lineOffsets[i / 2];
                double lineWidth = lineWidths[i / 2];
                // Widths whose fractional part is above 0.1 are rounded to the nearest whole
                // number: 2.5 becomes 3, while 2.05 stays.
                if (Math.abs(lineWidth - (int) lineWidth) > 0.1D) {
                    lineWidth = (int) (lineWidth + 0.5D);
                }

                Pen linePen = pen.cloneWithoutCaps();
                linePen.setWidth((float) lineWidth);
                FloatPoint lineCenter = new FloatPoint(x1, (float) (lineOffset + lineWidth / 2.0D));
                FloatPoint lineStart = GeometryUtils.offsetPoint(new FloatPoint(x1, (float) (top + width / 2.0D)), lineCenter.getY() < y1 ? angle - 1.5707963267948966D : angle + 1.5707963267948966D, Math.abs(lineCenter.getY() - y1));
                FloatPoint lineEnd = GeometryUtils.offsetPoint(lineStart, angle, length);

                try {
                    // Dash lengths are multiplied by width / lineWidth so each thin line dashes in
                    // step with the full pen. Example: {3, 1} with width 10 and line width 3
                    // becomes {10, 3.33}.
                    float[] dashPattern = pen.getDashPattern();
                    if (dashPattern != null && dashPattern.length > 0) {
                        for (int j = 0; j < dashPattern.length; ++j) {
                            dashPattern[j] = (float) (dashPattern[j] * width / lineWidth);
                        }

                        linePen.setDashPattern(dashPattern);
                    }
                } catch (OutOfMemoryException e) {
                    // the line is drawn without a dash pattern
                }

                // Each line gets flat ends; the pen's own caps are drawn once after the loop.
                linePen.setStartCap(0);
                linePen.setEndCap(0);
                FloatPoint from = lineStart;
                FloatPoint to = lineEnd;
                float[] capLengths = new float[]{0.0F, 0.0F};
                // A start cap that is not path-based shortens the line through applyCap, and an
                // empty result means the cap covers the whole line. A path-based cap is scaled,
                // rotated and placed at from; if from and its eight 0.001 neighbours are all
                // outside it, or to is outside it, the line is shortened by the cap length,
                // otherwise the cap covers the whole line.
                if (caps[0] != null) {
                    if (!caps[0].isPathBased()) {
                        VectorPath segmentPath = new VectorPath();
                        segmentPath.addLine(from, to);
                        VectorPath cappedPath = CustomLineCap.applyCap(segmentPath, pen.getNonNegativeWidth(), caps[0], true)[1];
                        if (cappedPath.getPointCount() == 0) {
                            capLengths[0] = length;
                        } else {
                            from = cappedPath.getPoints()[0];
                            to = cappedPath.getPoints()[1];
                        }
                    } else {
                        Matrix2 capMatrix = CustomLineCap.capTransform(elements, scale, pen.getNonNegativeWidth(), caps[0].isPathBased());
                        VectorPath capPath = (VectorPath) (caps[0].isPathBased() ? caps[0].getCapPath().deepClone() : caps[0].getOutlinePath().deepClone());
                        capPath.applyTransform(capMatrix);
                        capPath.applyTransform(Matrix2.fromAffine(AffineTransform.getRotateInstance(angle + 1.5707963267948966D)));
                        capPath.applyTransform(new Matrix2(1.0F, 0.0F, 0.0F, 1.0F, from.getX(), from.getY()));
                        float delta = 0.001F;
                        if (!capPath.contains(from.getX(), from.getY()) && !capPath.contains(from.getX() - delta, from.getY() + delta)
                                && !capPath.contains(from.getX() + delta, from.getY() - delta)
                                && !capPath.contains(from.getX() + delta, from.getY() + delta)
                                && !capPath.contains(from.getX() - delta, from.getY() - delta) && !capPath.contains(from.getX() - delta, from.getY())
                                && !capPath.contains(from.getX() + delta, from.getY()) && !capPath.contains(from.getX(), from.getY() + delta)
                                && !capPath.contains(from.getX(), from.getY() - delta) || !capPath.contains(to.getX(), to.getY())) {
                            capLengths[0] = caps[0].getScale() * capMatrix.getElements()[0];
                            from = GeometryUtils.offsetPoint(from, angle, capLengths[0]);
                        } else {
                            capLengths[0] = length;
                        }
                    }
                } else if (pen.getStartCap() == 1) {
                    from = GeometryUtils.offsetPoint(from, angle + 3.141592653589793D, pen.getNonNegativeWidth() / 2.0F);
                }

                // Mirrors the start cap at the end, with the cap path turned a further half
                // circle.
                if (caps[1] != null) {
                    if (!caps[1].isPathBased()) {
                        VectorPath segmentPath = new VectorPath();
                        segmentPath.addLine(from, to);
                        VectorPath cappedPath = CustomLineCap.applyCap(segmentPath, pen.getNonNegativeWidth(), caps[1], false)[1];
                        if (cappedPath.getPointCount() == 0) {
                            capLengths[1] = length;
                        } else {
                            from = cappedPath.getPoints()[0];
                            to = cappedPath.getPoints()[1];
                        }
                    } else {
                        Matrix2 capMatrix = CustomLineCap.capTransform(elements, scale, pen.getNonNegativeWidth(), caps[1].isPathBased());
                        VectorPath capPath = (VectorPath) (caps[1].isPathBased() ? caps[1].getCapPath().deepClone() : caps[1].getOutlinePath().deepClone());
                        capPath.applyTransform(capMatrix);
                        capPath.applyTransform(Matrix2.fromAffine(AffineTransform.getRotateInstance(angle + 1.5707963267948966D + 3.141592653589793D)));
                        capPath.applyTransform(new Matrix2(1.0F, 0.0F, 0.0F, 1.0F, to.getX(), to.getY()));
                        float delta = 0.001F;
                        if (!capPath.contains(to.getX(), to.getY()) && !capPath.contains(to.getX() - delta, to.getY() + delta)
                                && !capPath.contains(to.getX() + delta, to.getY() - delta)
                                && !capPath.contains(to.getX() + delta, to.getY() + delta)
                                && !capPath.contains(to.getX() - delta, to.getY() - delta) && !capPath.contains(to.getX() - delta, to.getY())
                                && !capPath.contains(to.getX() + delta, to.getY()) && !capPath.contains(to.getX(), to.getY() + delta)
                                && !capPath.contains(to.getX(), to.getY() - delta) || !capPath.contains(from.getX(), from.getY())) {
                            capLengths[1] = caps[1].getScale() * capMatrix.getElements()[0];
                            to = GeometryUtils.offsetPoint(to, angle + 3.141592653589793D, capLengths[1]);
                        } else {
                            capLengths[1] = length;
                        }
                    }
                } else if (pen.getEndCap() == 1) {
                    to = GeometryUtils.offsetPoint(to, angle, pen.getNonNegativeWidth() / 2.0F);
                }

                // A line is drawn only when the two cap lengths together are shorter than the
                // segment.
                if (capLengths[0] + capLengths[1] < length) {
                    if (extension != 0.0D) {
                        FloatPoint oldTo = to.copy();
                        // With an extension each end moves outward by width * (0.5 - line start).
                        // Example: width 10 gives +5 for a line starting at 0 and -2 for one
                        // starting at 0.7, so outer lines grow and inner lines shrink.
                        double shift = width * (0.5D - compoundArray[i]) * 1.0D;
                        double distance = GeometryUtils.distance(from, to);
                        to = GeometryUtils.offsetPoint(from, angle, distance + shift);
                        from = GeometryUtils.offsetPoint(oldTo, angle + 3.141592653589793D, distance + shift);
                    }

                    this.drawStraightLine(linePen, from.getX(), from.getY(), to.getX(), to.getY());
                    nothingDrawn = false;
                }
            }
        } finally {
            this.graphics.getGraphics2D().setClip(clip);
        }

        // The start cap is drawn with the full pen on a 2-unit stub from the segment start, when a
        // custom start cap exists or when a line was drawn and the start cap is not 0, 16 or 1.
        if (caps[0] != null || !nothingDrawn && pen.getStartCap() != 0 && pen.getStartCap() != 16 && pen.getStartCap() != 1) {
            Pen startCapPen = pen.cloneWithoutCaps();
            startCapPen.setStartCap(pen.getStartCap());
            startCapPen.setEndCap(0);
            if (caps[0] != null) {
                startCapPen.setCustomStartCap(pen.getCustomStartCap());
            }

            FloatPoint capEnd = GeometryUtils.offsetPoint(start, angle, 2.0D);
            this.drawStraightLine(startCapPen, x1, y1, capEnd.getX(), capEnd.getY());
        }

        // The end cap is drawn the same way on the last 2 units of the segment.
        if (caps[1] != null || !nothingDrawn && pen.getEndCap() != 0 && pen.getEndCap() != 16 && pen.getEndCap() != 1) {
            Pen endCapPen = pen.cloneWithoutCaps();
            endCapPen.setStartCap(0);
            endCapPen.setEndCap(pen.getEndCap());
            if (caps[1] != null) {
                endCapPen.setCustomEndCap(pen.getCustomEndCap());
            }

            FloatPoint capStart = GeometryUtils.offsetPoint(start, angle, length - 2.0F);
            this.drawStraightLine(endCapPen, capStart.getX(), capStart.getY(), x2, y2);
        }

        return true;
    }

    public void drawLineSegmentsPoints(Pen pen, FloatPoint start, FloatPoint end) {
        drawLineSegments(pen, start.getX(), start.getY(), end.getX(), end.getY());
    }

    public void drawVectorLine(Pen pen, IntPoint start, IntPoint end) {
        this.drawLineSegments(pen, start.getX(), start.getY(), end.getX(), end.getY());
    }

    public void drawIntLine(Pen pen, int x1, int y1, int x2, int y2) {
        drawLineSegments(pen, x1, y1, x2, y2);
    }

    /**
     * Math.round on a double rounds halves up, so 2.5 gives 3 and -2.5 gives -2.
     */
    private double roundValue(double value) {
        return Math.round(value);
    }

    /**
     * Zero-length lines draw nothing. A pen whose width is not at least 0, meaning negative or
     * NaN, is drawn as a chain of unit strokes; other pens use one line or the compound-line
     * route.
     */
    public void drawLineSegments(Pen pen, float x1, float y1, float x2, float y2) {
        if (x1 == x2 && y1 == y2) {
            return;
        }

        if (pen != null && !(pen.getWidth() >= 0.0F)) {
            boolean swapped = false;
            // Points are swapped so y1 is never above y2, and the steps below always move down.
            if (y2 < y1) {
                float temp = y2;
                y2 = y1;
                y1 = temp;
                temp = x1;
                x1 = x2;
                x2 = temp;
                swapped = true;
            }

            float epsilon = 1.0E-4F;
            float dx = x2 - x1;
            float dy = y2 - y1;
            float absDx = Math.abs(dx);
            float absDy = Math.abs(dy);
            float signX = Math.signum(dx);
            float signY = Math.signum(dy);
            if (absDy > epsilon || absDx > epsilon) {
                // Horizontal and vertical lines are drawn as the whole line plus a one-pixel stub
                // before the start and after the end.
                if (absDy < epsilon) {
                    this.drawShapeStroke(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x1 + signX), Math.round(y1)));
                    this.drawShapeStroke(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2)));
                    this.drawShapeStroke(pen, new Line2D.Double(Math.round(x2), Math.round(y2), Math.round(x2 + signX), Math.round(y2)));
                } else if (absDx < epsilon) {
                    this.drawShapeStroke(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x1), Math.round(y1 + signY)));
                    this.drawShapeStroke(pen, new Line2D.Double(Math.round(x1), Math.round(y1), Math.round(x2), Math.round(y2)));
                    this.drawShapeStroke(pen, new Line2D.Double(Math.round(x2), Math.round(y2), Math.round(x2), Math.round(y2 + signY)));
                } else if (absDx <= absDy) {
                    // step along y, drawing single-pixel segments
                    double step = absDy / (absDy + (absDy / absDx > 1.0F ? absDy / absDx - 1.0F : 0.0F));
                    for (int i = 0; i <= this.roundValue(absDx); i++) {
                        double y = this.roundValue(y1 + i * step * dy / absDx);
                        double x = this.roundValue(x1 + i * signX);
                        int j;
                        for (j = 0; j < Math.floor(absDy * step / absDx); j++) {
                            this.drawShapeStroke(pen, new Line2D.Double(x, y + j * signY, x, y + (j + 1) * signY));
                        }

                        double lastY = y + j * signY;
                        if (i <= this.roundValue(absDx)) {
                            this.drawShapeStroke(pen, new Line2D.Double(x, lastY, x, this.roundValue(y1 + (i + 1) * step * dy / absDx)));
                        }
                    }
                } else {
                    // step along x, drawing single-pixel segments
                    double step = absDx / (absDx + (absDx / absDy > 1.0F ? absDx / absDy - 1.0F : 0.0F));
                    for (int i = 0; i <= this.roundValue(absDy); i++) {
                        double x = this.roundValue(x1 + i * step * dx / absDy);
                        double y = this.roundValue(y1 + i * signY);
                        int j;
                        for (j = 0; j < Math.floor(absDx * step / absDy); j++) {
                            this.drawShapeStroke(pen, new Line2D.Double(x + j * signX, y, x + (j + 1) * signX, y));
                        }

                        double lastX = x + j * signX;
                        if (i <= this.roundValue(absDy)) {
                            this.drawShapeStroke(pen, new Line2D.Double(lastX, y, this.roundValue(x1 + (i + 1) * step * dx / absDy), y));
                        }
                    }
                }
            }

            return;
        }

        // Widths of 1 or less, or a null pen, draw one line; wider pens try the compound-line
        // route and fall back to one line when it returns false.
        if (pen == null || pen.getWidth() <= 1.0F || !this.drawDashedSegment(pen, x1, y1, x2, y2)) {
            this.drawStraightLine(pen, x1, y1, x2, y2);
        }
    }

    private void drawStraightLine(Pen pen, float x1, float y1, float x2, float y2) {
        this.drawLineChecked(pen, x1, y1, x2, y2, false);
    }

    /**
     * A width above 1 is truncated to an integer on a copy of the pen passed in, so 2.7 becomes 2
     * and the caller's pen keeps its own width.
     */
    private void drawLineChecked(Pen pen, float x1, float y1, float x2, float y2, boolean flag) {
        if (x1 != x2 || y1 != y2) {
            if (pen != null && pen.getWidth() > 1.0F) {
                pen = (Pen) pen.deepClone();
                pen.setWidth((float) ((int) pen.getWidth()));
            }

            this.drawShape(pen, new Line2D.Float(x1, y1, x2, y2), flag);
        }
    }

    /**
     * Returns the path unchanged unless the dash style is 5 or 2, the path is closed and has more
     * than two points; a dash pattern that throws OutOfMemoryException also leaves the path
     * unchanged.
     */
    static VectorPath adjustClosedDashedPath(Pen pen, VectorPath path, boolean textModeActive) {
        if (pen.getDashStyle() != 5 && pen.getDashStyle() != 2 || !path.getPath().isClosed() || path.getPointCount() <= 2) {
            return path;
        }

        try {
            pen.getDashPattern();
        } catch (OutOfMemoryException e) {
            return path;
        }

        FloatPoint[] points = path.getPoints();
        byte[] types = path.getPointTypes();
        FloatPoint first = points[0];
        FloatPoint last = points[points.length - 1];
        FloatPoint[] newPoints;
        byte[] newTypes;
        // When the ends differ by more than 1e-4, the last point is added at the front as a new
        // start (type 0) and the old first point becomes a line point (type 1), so the closing
        // edge is drawn as a real segment.
        if (GeometryUtils.distance(first, last) > 1.0E-4D) {
            newPoints = new FloatPoint[points.length + 1];
            newTypes = new byte[types.length + 1];

            for (int i = 0; i < points.length; ++i) {
                newPoints[i + 1] = points[i];
                newTypes[i + 1] = types[i];
            }

            newPoints[0] = last;
            newTypes[0] = 0;
            newTypes[1] = 1;
        } else {
            newPoints = new FloatPoint[points.length + 1];
            newTypes = new byte[types.length + 1];

            for (int i = 0; i < points.length; ++i) {
                newPoints[i + 1] = points[i];
                newTypes[i + 1] = types[i];
            }

            newPoints[0] = last;
            // When the ends coincide, normal is the mean of the first and last edge angles plus
            // pi/2.
            double normal = (GeometryUtils.angle(first, points[1]) + GeometryUtils.angle(last, points[points.length - 2])) / 2.0D + 1.5707963267948966D;
            float[] dashPattern = pen.getDashPattern();
            float maxDash = 0.0F;
            for (float dash : dashPattern) {
                if (maxDash < dash) {
                    maxDash = dash;
                }
            }

            // A pattern whose longest dash is under 1, with neither the second point nor the last
            // point of line type 1, returns the original points with the close bit cleared on the
            // last type, flat caps and line join 1.
            if (maxDash < 1.0F && (types[1] & ~0x80 & 0xff) != 1 && (types[types.length - 1] & ~0x80 & 0xff) != 1) {
                types[types.length - 1] = (byte) (types[types.length - 1] & ~0x80 & 0xff);
                pen.setStartCap(0);
                pen.setEndCap(0);
                pen.setLineJoin(1);
                return new VectorPath(points, types);
            }

            pen.setLineJoin(1);
            // Otherwise the new start is pushed along normal by max(10, width - 1) in text mode or
            // max(10, width - 0.1) otherwise, and both ends move by -shift on each axis. Example:
            // width 4 in text mode gives a distance of 10 and a shift of 0.2.
            if (textModeActive) {
                float shift = 0.2F;
                double distance = Math.max(10.0F, pen.getWidth() - shift * 5.0F);
                newPoints[0] = GeometryUtils.offsetPoint(newPoints[0], normal, distance);
                newPoints[0].setX(newPoints[0].getX() - shift);
                newPoints[0].setY(newPoints[0].getY() - shift);
                newPoints[newPoints.length - 1].setX(newPoints[newPoints.length - 1].getX() - shift);
                newPoints[newPoints.length - 1].setY(newPoints[newPoints.length - 1].getY() - shift);
            } else {
                float shift = 0.1F;
                double distance = Math.max(10.0F, pen.getWidth() - shift);
                newPoints[0] = GeometryUtils.offsetPoint(newPoints[0], normal, distance);
                newPoints[0].setX(newPoints[0].getX() - shift);
                newPoints[0].setY(newPoints[0].getY() - shift);
                newPoints[newPoints.length - 1].setX(newPoints[newPoints.length - 1].getX() - shift);
                newPoints[newPoints.length - 1].setY(newPoints[newPoints.length - 1].getY() - shift);
            }

            newTypes[0] = 0;
            newTypes[1] = 1;
        }

        VectorPath result = new VectorPath(newPoints, newTypes);
        float[] dashPattern = pen.getDashPattern();
        float dashSum = 0.0F;

        for (int i = 0; i < dashPattern.length; ++i) {
            dashSum += dashPattern[i];
        }

        // The result is cleared, so nothing is drawn, when its isVisible test is false, dash cap
        // is 2 and the pattern sums to a whole number such as {3, 1} = 4.
        if (!result.isVisible() && pen.getDashCap() == 2
                && ColorUtils.compare((double) dashSum, (double) (int) dashSum) == 0) {
            result.clear();
        }

        return result;
    }

    /**
     * Only a path with several figures whose isVisible test is true is split; the original object
     * comes back unless alignToAxis replaced at least one figure.
     */
    private VectorPath reassemblePath(VectorPath shapePath) {
        if (shapePath.getPath().getFigureCount() > 1 && shapePath.isVisible()) {
            VectorPath[] subpaths = shapePath.splitFigures(false);
            boolean changed = false;

            for (int i = 0; i < subpaths.length; ++i) {
                Ref<VectorPath> pathHolder = new Ref<>(subpaths[i]);
                if (this.alignToAxis(pathHolder)) {
                    changed = true;
                    subpaths[i] = pathHolder.value;
                }
            }

            if (!changed) {
                return shapePath;
            } else {
                VectorPath combined = new VectorPath();

                for (VectorPath subpath : subpaths) {
                    combined.addPath(subpath, false);
                }

                return combined;
            }
        } else {
            return shapePath;
        }
    }

    /**
     * head and tail are where perpendiculars dropped from firstPoint and lastPoint meet the line
     * start-end; 10 only sets a second point on each perpendicular. The path runs head, start,
     * end, tail and is closed when closed is set.
     */
    private static VectorPath buildMiterJoin(FloatPoint start, FloatPoint end, FloatPoint firstPoint, FloatPoint lastPoint, boolean closed) {
        double normal = GeometryUtils.angle(start, end) + 1.5707963267948966D;
        FloatPoint head = GeometryUtils.intersect(start, end, firstPoint, GeometryUtils.offsetPoint(firstPoint, normal, 10.0D));
        FloatPoint tail = GeometryUtils.intersect(start, end, lastPoint, GeometryUtils.offsetPoint(lastPoint, normal, 10.0D));
        VectorPath path = new VectorPath();
        path.addLine(head, start);
        path.addLine(start, end);
        path.addLine(end, tail);
        if (closed) {
            path.closeFigure();
        }

        return path;
    }

    /**
     * Works on the diagonal of the figure's bounds from bottom-left to top-right; a diagonal
     * within 0.0175 radians of horizontal or vertical means the figure is nearly flat along one
     * axis.
     */
    private boolean alignToAxis(Ref<VectorPath> pathHolder) {
        VectorPath path = pathHolder.value;
        if (!path.isVisible()) {
            return false;
        } else {
            FloatPoint leftBottom = new FloatPoint((float) path.getBounds2D().getMinX(), (float) path.getBounds2D().getMaxY());
            FloatPoint rightTop = new FloatPoint((float) path.getBounds2D().getMaxX(), (float) path.getBounds2D().getMinY());
            FloatPoint startPoint = path.getPoints()[0];
            FloatPoint endPoint = path.getLastPoint();
            boolean closed = (path.getPointTypes()[path.getPointTypes().length - 1] & 128) != 0;
            VectorPath rotated = (VectorPath) path.deepClone();
            double angle = GeometryUtils.angle(leftBottom, rightTop);
            double tolerance = 0.017500000074505806D;
            if ((!(angle <= tolerance) || !(angle >= -tolerance)) && !(Math.abs(angle - 1.5707963267948966D) <= tolerance) && !(Math.abs(angle + 1.5707963267948966D) <= tolerance)) {
                return false;
            } else {
                // The copy is turned by minus the diagonal angle and mapped by the graphics
                // transform; a width or height under 1.5 replaces the figure by buildMiterJoin,
                // keeping the original start, end and closed state.
                Matrix2 rotation = new Matrix2();
                rotation.rotate(-((float) Math.toDegrees(angle)));
                rotated.applyTransform(rotation);
                rotated.applyTransform(this.graphics.getTransform2());
                RectangleF rotatedBounds = new RectangleF((float) rotated.getBounds2D().getMinX(), (float) rotated.getBounds2D().getMinY(), (float) rotated.getBounds2D().getWidth(), (float) rotated.getBounds2D().getHeight());
                if (rotatedBounds.getWidth() < 1.5F || rotatedBounds.getHeight() < 1.5F) {
                    pathHolder.value = buildMiterJoin(leftBottom, rightTop, startPoint, endPoint, closed);
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Treats the points as a closed polygon whose last edge returns to point 0, and compares each
     * pair of edges that share no vertex, including across the wrap; the intersection must lie on
     * both segments. Runs in time quadratic in the point count.
     */
    private static boolean hasSelfIntersection(FloatPoint[] points) {

        for (int i = 0; i < points.length; i++) {
            for (int j = 0; j < points.length; j++) {
                if (i != j) {

                    if (i != j + 1 && i != j - 1) {
                        int nextI = i < points.length - 1 ? i + 1 : 0;
                        int nextJ = j < points.length - 1 ? j + 1 : 0;
                        if (i != nextJ && j != nextI) {
                            FloatPoint intersection = GeometryUtils.intersect(points[i], points[nextI], points[j], points[nextJ]);
                            if (intersection != null && GeometryUtils.onSegment(points[i], points[nextI], intersection) && GeometryUtils.onSegment(points[j], points[nextJ], intersection)) {
                                return true;
                            }
                        }
                    }
                }
            }
        }

        return false;
    }

    private static FloatPoint computeOffsetPoint(FloatPoint a, FloatPoint b, FloatPoint c, float offset, boolean sign) {
        double angleAB = GeometryUtils.angle(a, b);
        double angleBC = GeometryUtils.angle(b, c);
        // Both angles are moved into 0 to 2 pi so the difference below gives the turn at b.
        if (angleAB < 0.0D) {
            angleAB += 6.283185307179586D;
        }

        if (angleBC < 0.0D) {
            angleBC += 6.283185307179586D;
        }

        // The angle between the two edges at b. Example: a (0,0), b (10,0), c (10,10) give 0 and
        // pi/2, so the angle is pi/2.
        double angle = 3.141592653589793D - angleBC + angleAB;
        // Distance along the bisector to a point offset / 2 from both edges, equal to (offset / 2)
        // / sin(angle / 2). Example: pi/2 and offset 4 give 2 / 0.707 = 2.83; sign flips the
        // direction.
        double diagonal = (double) (offset / 2.0F) / Math.cos(1.5707963267948966D - angle / 2.0D);
        if (sign) {
            diagonal = -diagonal;
        }

        return GeometryUtils.offsetPoint(b, angleAB - angle / 2.0D, diagonal);
    }

    private static VectorPath offsetPathCorners(VectorPath path, float offset) {
        // Runs only for an offset above 1, at least three points, no curves, a false isVisible
        // test and no self-intersection; any other path is returned unchanged.
        if (!(offset <= 1.0F) && path.getPointCount() >= 3 && !path.hasCurvedSegments() && !path.isVisible()) {
            FloatPoint[] points = path.getPoints();
            byte[] types = path.getPointTypes();
            if (hasSelfIntersection(points)) {
                return path;
            } else {
                FloatPoint[] offsetPoints1 = new FloatPoint[points.length];
                byte[] newTypes1 = new byte[types.length];

                for (int i = 0; i < offsetPoints1.length; ++i) {
                    int a = i > 0 ? i - 1 : offsetPoints1.length - 1;
                    int b = i < offsetPoints1.length - 1 ? i + 1 : 0;
                    offsetPoints1[i] = computeOffsetPoint(points[a], points[i], points[b], offset, true);
                    newTypes1[i] = types[i];
                }

                // Perimeters include the closing edge. A first pass with a shorter perimeter is
                // kept; otherwise the points are rebuilt on the other side without a second check.
                // Example: a 10-unit square with offset 4 moves each corner by 2 on each axis,
                // giving 24 against 40.
                float originalLength = (float) (GeometryUtils.pathLength(points, 0, points.length) + GeometryUtils.distance(points[points.length - 1], points[0]));
                if (GeometryUtils.pathLength(offsetPoints1, 0, offsetPoints1.length) + GeometryUtils.distance(offsetPoints1[offsetPoints1.length - 1], offsetPoints1[0]) < originalLength) {
                    return new VectorPath(offsetPoints1, newTypes1);
                } else {
                    // the first pass moved the corners outwards, so offset to the other side
                    for (int i = 0; i < offsetPoints1.length; ++i) {
                        int a = i > 0 ? i - 1 : offsetPoints1.length - 1;
                        int b = i < offsetPoints1.length - 1 ? i + 1 : 0;
                        offsetPoints1[i] = computeOffsetPoint(points[a], points[i], points[b], offset, false);
                    }

                    return new VectorPath(offsetPoints1, newTypes1);
                }
            }
        } else {
            return path;
        }
    }

    /**
     * Throws for a null brush or shape. Maps the shape to device space itself, fills it with the
     * Graphics2D transform set to the identity-hints matrix when in identity mode, and restores
     * clip, transforms and the brush transform afterwards.
     */
    void fillShapeWithBrush(Brush2 brush, Shape shape) {
        if (brush == null) {
            throw new ArgumentNullException("Value of 'brush' cannot be null");
        } else if (shape == null) {
            throw new ArgumentNullException("Value of 'shape' cannot be null");
        } else {
            Shape clip = this.graphics.getGraphics2D().getClip();
            Matrix2 brushTransform = brush.getTransform();
            Shape clipShape = ShapeConverter.toAwtShape(shape);
            Matrix2 oldGraphicsTransform = this.graphics.getTransform2();
            this.graphics.getAdjustedTransform();
            AffineTransform oldTransform = null;
            if (this.graphics.isIdentityMode()) {
                oldTransform = this.graphics.getGraphics2D().getTransform();
                // bitmapTransform joins the device transform with the current Graphics2D
                // transform.
                AffineTransform bitmapTransform = this.graphics.getDeviceTransform();
                if (!oldTransform.isIdentity()) {
                    bitmapTransform = (AffineTransform) bitmapTransform.clone();
                    bitmapTransform.preConcatenate(oldTransform);
                }

                Rectangle2D shapeBounds = clipShape.getBounds2D();
                int shapeLeft = (int) shapeBounds.getX();
                int shapeTop = (int) shapeBounds.getY();
                boolean alignedX = ColorUtils.compare((float) shapeBounds.getX(), (float) shapeLeft) == 0;
                boolean alignedY = ColorUtils.compare((float) shapeBounds.getY(), (float) shapeTop) == 0;
                if (bitmapTransform.isIdentity() && brush instanceof SolidBrush) {
                    if (this.graphics.getTextMode() != 4 && this.graphics.getTextMode() == 2) {
                    }
                } else if (brush instanceof ImageBrush && !((ImageBrush) brush).isTiled()) {
                    if (!ColorUtils.isHintSet(this.graphics.getRenderHint())) {
                        float dpiScale = (float) ColorUtils.scaleFactor(1, this.graphics.getRenderHint(), 1.0D);
                        VectorPath vectorPath = ShapeConverter.toVectorPath(clipShape);
                        vectorPath.applyTransform(new Matrix2(1.0F / dpiScale, 0.0F, 0.0F, 1.0F / dpiScale, 0.0F, 0.0F));
                        if (this.graphics.getTransform2().hasTransform()) {
                            vectorPath.applyTransform(this.graphics.getTransform2());
                        }

                        VectorPath ceiledPath = this.toMatrixPath(vectorPath);
                        if (this.graphics.getTransform2().hasTransform()) {
                            Matrix2 graphicsMatrix = this.graphics.getTransform2();
                            graphicsMatrix.dispose();
                            ceiledPath.applyTransform(graphicsMatrix);
                        }

                        ceiledPath.applyTransform(new Matrix2(dpiScale, 0.0F, 0.0F, dpiScale, 0.0F, 0.0F));
                        clipShape = ShapeConverter.toAwtShape(ceiledPath);
                    }

                    // Bounds off whole coordinates are moved to the nearest whole position when
                    // bitmapTransform is the identity. Example: x 10.3 moves by -0.3 and x 10.6 by
                    // +0.4.
                    boolean shiftNeeded = !(shapeBounds.getX() == (float) shapeLeft && shapeBounds.getY() == (float) shapeTop);
                    double shiftX = Math.round(shapeBounds.getX()) - shapeBounds.getX();
                    double shiftY = Math.round(shapeBounds.getY()) - shapeBounds.getY();
                    if (shiftNeeded && bitmapTransform.isIdentity()) {
                        clipShape = AffineTransform.getTranslateInstance(shiftX / bitmapTransform.getScaleX(), shiftY / bitmapTransform.getScaleY()).createTransformedShape(clipShape);
                    }
                }

                clipShape = transformShape(clipShape, bitmapTransform);
            } else {
                // Outside identity mode only the device transform is applied; the Graphics2D
                // transform is kept.
                AffineTransform deviceTransform = this.graphics.getDeviceTransform();
                if (!deviceTransform.isIdentity()) {
                    clipShape = deviceTransform.createTransformedShape(clipShape);
                }

                if (brush instanceof com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush && ((com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush) brush).getWrapMode() == 4 && this.graphics.getInterpolation() == 4) {
                    ((com.aspose.python.pdf.internal.imaging.internal.stroking.PatternBrush) brush).setTransformMode(this.graphics.getInterpolation());
                }
            }

            // The shape is already in device space, so the Graphics2D transform is set to the
            // identity-hints matrix for the fill and restored in finally.
            if (oldTransform != null) {
                this.graphics.getGraphics2D().setTransform(Matrix2.IDENTITY_HINTS.toAffine());
            }

            try {
                this.fillShape(brush, clipShape);
            } finally {
                if (oldTransform != null) {
                    this.graphics.getGraphics2D().setTransform(oldTransform);
                }

                if (oldGraphicsTransform != null) {
                    this.graphics.setTransform2(oldGraphicsTransform);
                }

                this.graphics.getGraphics2D().setClip(clip);
                // The brush transform is put back only when it no longer equals the one saved on
                // entry.
                if (brushTransform != null && !brushTransform.equals(brush.getTransform())) {
                    brush.setTransform(brushTransform);
                }

            }

        }
    }

    /**
     * Rounds each point up with Math.ceil in the array from getPoints: (2.1, -2.9) becomes (3,
     * -2).
     */
    private VectorPath toMatrixPath(VectorPath path) {
        FloatPoint[] points = path.getPoints();
        byte[] types = path.getPointTypes();

        for (int i = 0; i < types.length; ++i) {
            points[i] = new FloatPoint((float) Math.ceil(points[i].getX()), (float) Math.ceil(points[i].getY()));
        }

        return new VectorPath(points, types);
    }

    private void fillTransformed(Shape shape) {
        int interpolation = this.graphics.getInterpolation();
        int mode = this.graphics.getTextMode();
        // Interpolation 0, 3 or 1 together with text mode 4 or 2 shifts the fill by half a pixel;
        // other combinations fill the shape as given.
        if ((interpolation == 0 || interpolation == 3 || interpolation == 1) && (mode == 4 || mode == 2)) {
            shape = this.halfPixelOffset.createTransformedShape(shape);
        }

        this.graphics.getGraphics2D().fill(shape);
    }
}
