/*
 * Holds the drawing state that HPGL commands act on while they are turned into page graphics:
 * window, scaling, clip, rotation, pens, fill patterns, fonts and the path being built. Subclasses
 * supply text output, moveTo, endPath and a font helper; G and S are the graphic and source object
 * types they collect. Geometry is derived in order: raster size and origin feed updateBounds, the
 * scale commands set scaleX, scaleY and clipBounds, and applyViewTransform combines them into
 * transformMatrix, re-expressing currentPoint and lastPoint. The PenWriter and GraphicsState share
 * one StateTarget, and getPen copies the current state into the writer. Most setters that change
 * pen, window, rotation, clip or scale drop cachedPath so a stale path copy is not reused.
 */
package com.aspose.python.pdf.internal.hpgl3;

import com.aspose.python.pdf.internal.constants.LineStyle;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging9.GraphicsState;
import com.aspose.python.pdf.internal.imaging9.StateTarget;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.document.FontResource;
import com.aspose.python.pdf.internal.pcl.document.PaintMode;
import com.aspose.python.pdf.internal.pcl.document.PaintStyle;
import com.aspose.python.pdf.internal.pcl.util.FontHelper;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;
import com.aspose.python.pdf.internal.pcl.util.UnpackedRasterWriter;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class HpglPainter<G, S> implements PathSink {
    /**
     * Values above 1 flip the sign of unitScaleY, and updateBounds picks its window and clip
     * layout by testing below 2; getPenType returns this field.
     */
    protected int orientation = 0;
    /**
     * Maps plotter units to page points; applyViewTransform inverts the current value to bring the
     * tracked points back to plotter units before building the next one.
     */
    protected Matrix2 transformMatrix = new Matrix2();
    protected Point2D.Float windowMin;
    /**
     * Window corners in page points, relative to the raster; setWindow and applyPointFactor change
     * the coordinates of these objects in place, and updateBounds only fills them when they are
     * null.
     */
    protected Point2D.Float windowMax;
    /**
     * originPoint moved down by rasterHeight; applyViewTransform translates from here.
     */
    protected Point2D.Float originBottom;
    protected Point2D.Float originRight;
    /**
     * Range in user units from the scale commands; a negative minimum shifts the window offset in
     * applyViewTransform, and null selects the branch that clamps a negative window origin to
     * zero.
     */
    protected Rectangle2D clipBounds;
    /**
     * Clip in plotter units, kept inside defaultClip by setClipRect.
     */
    protected Rectangle2D clipRegion;
    protected Rectangle2D defaultClip;
    protected G graphicsTarget;
    protected PenWriter penWriter;
    /**
     * Shared fallback pattern reused when a raster or cached pattern cannot be found.
     */
    protected SolidPattern solidPattern = new SolidPattern();
    protected FillPattern fillPattern = solidPattern;
    protected FillPattern defaultFillPattern = solidPattern;
    /**
     * Selects the branch in applyPaint: 1 strokes only, 2 fills only, 3 fills and strokes, any
     * other value fills with the current pen color.
     */
    protected int paintMode = 0;
    protected int strokeIndex = 0;
    /**
     * Patterns from defineRaster, keyed by the id that setFillPattern looks up.
     */
    protected Map<Integer, PclPattern> rasterPatterns = new HashMap<Integer, PclPattern>();
    protected Point2D.Float patternOffset = new Point2D.Float(0, 0);
    protected PathData path;
    /**
     * Copy of the previous path that setPath can restore; cleared whenever a setting that shapes
     * the path changes.
     */
    protected PathData cachedPath;
    protected PenState penState = new PenState();
    protected PaintStyle primaryFont;
    protected PaintStyle secondaryFont;
    protected boolean painting = true;
    protected char labelChar;
    protected Point2D.Float currentPoint;
    protected Point2D.Float lastPoint;
    /**
     * The page fields below are set only by setOrientation and serve as the pivot for rotation in
     * applyViewTransform.
     */
    float halfPageWidth;
    float pageCenterY;
    float halfPageHeight;
    protected ChildPainter<? extends HpglPainter> childPainter;
    protected Point2D.Float originPoint;
    /**
     * -1 marks an unset size; updateBounds skips the matching unit scaling while the source size
     * is still -1.
     */
    protected float rasterWidth = -1;
    protected float rasterHeight = -1;
    protected float sourceWidth = -1;
    protected float sourceHeight = -1;
    /**
     * Only multiples of 90 pass setRotationAngle.
     */
    protected int rotationAngle;
    // 72 / 1016: one plotter unit expressed in points
    protected float unitScaleX = 0.070866145f;
    protected float unitScaleY = 0.070866145f;
    /**
     * User-unit scaling set by the scale commands; 1 means plotter units are used directly.
     */
    protected float scaleX = 1;
    protected float scaleY = 1;
    protected boolean customTransform = false;
    protected boolean collecting = false;
    protected boolean pending = false;
    protected boolean labelMode = false;
    protected boolean clipped = false;
    protected boolean invertedY = false;

    protected boolean hidden = false;
    protected boolean clipEnabled = true;
    /**
     * 0xFC is 252, the value for which applyRasterMode leaves a pattern unchanged.
     */
    protected int pclOrientation = 0xFC;
    protected LineStyle lineStyle;
    protected List<S> sourceObjects = new ArrayList<S>();
    protected List<G> graphicObjects = new ArrayList<G>();

    private PclComposer composer;

    protected GraphicsState graphicsState;

    /**
     * Rebuilds pens, patterns, fonts and raster patterns but leaves the window, scale factors,
     * rotation, orientation and current point untouched.
     */
    private void resetState() {
        this.solidPattern = new SolidPattern();
        this.fillPattern = solidPattern;

        // The same target is handed to the pen writer and registered with the graphics state, so
        // later state changes reach the pen through getPen.
        StateTarget stateTarget = new StateTarget();
        this.penWriter = new PenWriter(stateTarget);

        this.graphicsState = new GraphicsState(1);
        this.graphicsState.addTarget(stateTarget);

        this.patternOffset = new Point2D.Float(0, 0);
        this.penState = new PenState();

        // Reads the font manager, so composer must be assigned before this method runs.
        this.primaryFont = new PaintStyle(this.composer.getFontManager().getFont("Courier New", 11.5f, 0));
        this.secondaryFont = new PaintStyle(this.composer.getFontManager().getFont("Courier New", 11.5f, 0));

        // Restoring both factors also undoes any source-to-raster scaling applied by updateBounds.
        this.unitScaleX = 0.070866145f;
        this.unitScaleY = 0.070866145f;

        this.rasterPatterns = new HashMap<Integer, PclPattern>();

        // The lists are replaced, not cleared, so lists handed out earlier by the getters keep
        // their old contents.
        this.sourceObjects = new GenericList<S>();
        this.graphicObjects = new GenericList<G>();

    }

    public HpglPainter(PclComposer composer) {
        // Must come first because resetState reads fonts through the composer.
        this.composer = composer;

        resetState();

        this.primaryFont = new PaintStyle(this.composer.getFontManager().getFont("Courier New", 11.5f, 0));
        this.secondaryFont = new PaintStyle(this.composer.getFontManager().getFont("Courier New", 11.5f, 0));


        PathData.initialize();
    }


    public void reset() {
        // Moves the pen back to the origin before the pen and pattern state is rebuilt; the window
        // and scaling remain as they were.
        this.currentPoint = new Point2D.Float(0, 0);
        resetState();
    }

    /**
     * Only stores the flag; unlike the one-argument overload it leaves cachedPath in place.
     */
    public void setClipped(boolean value, float[] path) {
        this.clipped = value;
    }

    public void setDashArray(float[] array) {

    }

    public abstract void writeText(String text);

    public abstract void moveTo(float x, float y);

    public abstract void endPath();

    public PaintStyle getFont(boolean primary) {
        if (primary) {
            return primaryFont;
        } else {
            return secondaryFont;
        }
    }

    public void setFont(PaintStyle font, boolean primary) {
        if (primary) {
            primaryFont = font;
        } else {
            secondaryFont = font;
        }
    }

    public void enablePainting() {
        this.painting = true;
    }

    public void disablePainting() {
        this.painting = false;
    }

    public boolean isPainting() {
        return painting;
    }

    public abstract FontHelper getFontHelper();

    /**
     * Orientations above 1 make unitScaleY negative while keeping its size. Only resetState puts
     * it back.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (orientation > 1) {
            unitScaleY = -Math.abs(unitScaleY);
        }
        // Example for a 612 by 792 page: halfPageHeight is |792 - 612| / 2 = 90, halfPageWidth is
        // 306 and pageCenterY is -396.
        float pw = this.composer.getPageSettings().getPageSize().getWidth();
        float ph = this.composer.getPageSettings().getPageSize().getHeight();

        halfPageHeight = (float) Math.abs((ph - pw) / 2);
        halfPageWidth = (float) (pw / 2);

        pageCenterY = (float) (-ph / 2);
    }

    public List<G> getGraphicsList() {
        return graphicObjects;
    }

    public void beginCollect() {
        // Only the source list is emptied; graphicObjects keeps what was drawn before.
        sourceObjects.clear();

        collecting = true;
        pending = false;
    }

    public void markPending() {
        pending = true;
    }

    public void endCollect() {
        collecting = false;
    }

    public void beginLabel(char label) {
        labelMode = true;
        labelChar = label;
    }

    public void endLabel() {
        labelMode = false;
    }

    public void applyGraphicsState(boolean penDown, OpCodes code) {

    }

    public void drawEllipse(float x, float y, boolean wedge, boolean filled) {

    }

    public void drawWedge(float startAngle, float sweepAngle, float chordTolerance, boolean arc) {

    }

    public void lineTo(float x, float y) {

    }

    public void drawRectangle(float x, float y, float width, float height, boolean set) {

    }

    public void drawBezier(float x1, float y1, float x2, float y2, float x3, boolean grq) {

    }

    public void drawPolygon(float[] points, boolean filled) {

    }

    /**
     * Requires originPoint to be set. Example: rasterWidth 600 and sourceWidth 1200 halve
     * unitScaleX; the factor multiplies the current value, so each further call compounds it until
     * resetState restores it.
     */
    protected void updateBounds() {
        if (sourceWidth != -1) {
            this.unitScaleX *= (rasterWidth / sourceWidth);
        }

        if (sourceHeight != -1) {
            this.unitScaleY *= (rasterHeight / sourceHeight);
        }

        this.originBottom = new Point2D.Float(this.originPoint.x, this.originPoint.y + rasterHeight);
        this.originRight = new Point2D.Float(this.originPoint.x + rasterWidth, this.originPoint.y);

        // Orientations 0 and 1 keep the window origin at the top-left of the raster; higher values
        // start it at the bottom, matching the negative unitScaleY.
        if (orientation < 2) {
            if (this.windowMin == null) {
                this.windowMin = new Point2D.Float(0, 0);
            }

            if (this.windowMax == null) {
                this.windowMax = new Point2D.Float(rasterWidth, rasterHeight);
            }

            // Converts the raster size from points to plotter units: 612 points divided by
            // 0.070866145 gives about 8636 units.
            this.defaultClip = new Rectangle2D.Float(0, 0, rasterWidth / unitScaleX, rasterHeight / unitScaleY);
        } else {
            if (windowMin == null) {
                windowMin = new Point2D.Float(0, rasterHeight);
            }

            if (windowMax == null) {
                windowMax = new Point2D.Float(rasterWidth, 0);
            }

            // With unitScaleY negative here, the y origin is negative and the height argument is
            // zero.
            this.defaultClip = new Rectangle2D.Float(0, rasterHeight / unitScaleY, rasterWidth / unitScaleX, 0);
        }
    }

    protected void applyViewTransform() {
        // Builds the inverse of the previous mapping so both tracked points return to plotter
        // units before the new mapping is applied; a singular matrix is rethrown as an unchecked
        // exception.
        AffineTransform matrix = new AffineTransform(transformMatrix.getM11(), transformMatrix.getM12(), transformMatrix.getM21(), transformMatrix
                .getM22(), transformMatrix.getOffsetX(), transformMatrix.getOffsetY());
        try {
            matrix.invert();
        } catch (NoninvertibleTransformException e) {
            throw new RuntimeException(e);
        }
        Point2D.Float pt = new Point2D.Float();
        matrix.transform(this.currentPoint, pt);
        currentPoint = pt;

        if (this.lastPoint != null) {
            Point2D.Float lastPt = new Point2D.Float();
            matrix.transform(this.lastPoint, lastPt);
            lastPoint = lastPt;
        }

        float windowX = windowMin.x;
        float windowY = windowMin.y;
        // Example with clipBounds: a user minimum x of -100, unitScaleX 0.0709 and scaleX 2 moves
        // windowX right by about 14.2 points, so user origin 0 lands inside the window.
        if (this.clipBounds != null) {
            if (clipBounds.getMinX() < 0) {
                windowX -= (float) clipBounds.getMinX() * unitScaleX * scaleX;
            }

            if (clipBounds.getMinY() < 0) {
                windowY -= (float) clipBounds.getMinY() * unitScaleY * scaleY;
            }
        } else {
            if (windowMin.x < 0) {
                windowX = 0;
            }
            if (windowMin.y < 0) {
                windowY = 0;
            }
        }

        // Y is subtracted and the y scale is negated, so plotter y increases upward while the page
        // offset is measured downward from originBottom.
        float x = originBottom.x + windowX;
        float y = originBottom.y - windowY;
        float sx = unitScaleX * scaleX;
        float sy = -unitScaleY * scaleY;

        Matrix2 tr = new Matrix2();
        // Rotation is applied about the page center point from setOrientation, then the
        // translation and finally the scale are combined into one matrix.
        tr.rotateAt(-rotationAngle, new PointF(halfPageWidth, pageCenterY));
        Matrix2 moveMatrix = new Matrix2();
        moveMatrix.translate(x, y);
        tr.multiply(moveMatrix, 1);

        Matrix2 scaleMatrix = new Matrix2();
        scaleMatrix.scale(sx, sy);

        tr.concatenate(scaleMatrix);

        // Both points are re-expressed in the new mapping so later commands continue from the same
        // visual position.
        currentPoint = PointF.toPoint2D(tr.transformPoint(new PointF(currentPoint.x, currentPoint.y)));
        if (lastPoint != null) {
            lastPoint = PointF.toPoint2D(tr.transformPoint(new PointF(lastPoint.x, lastPoint.y)));
        }

        transformMatrix = tr;
    }

    public void setWindow(float[] window, boolean reset) {
        // The old diagonal and window are captured before any change, because applyScale compares
        // them with the new window.
        if (orientation < -1) {
            return;
        }
        float factor = getDiagonalLength();
        Rectangle2D oldWindow = getWindowRect();
        // A null window resets it to the full raster.
        if (window == null) {
            this.windowMin = new Point2D.Float(0, 0);
            this.windowMax = new Point2D.Float(rasterWidth, rasterHeight);
        } else {

            if (window.length < 2) {
                return;
            }

            // Old width and height, reused when only two values are given so the window moves
            // without resizing.
            float pageWidth = windowMax.x - windowMin.x;
            float pageHeight = windowMax.y - windowMin.y;
            // When reset is set, values are percentages of the raster: window[0] = 10 with
            // rasterWidth 600 gives windowMin.x = 60.
            if (reset) {
                windowMin.x = rasterWidth * window[0] / 100f;
                windowMin.y = rasterHeight * window[1] / 100f;


                // More than two values are read as four, indexes 0 to 3.
                if (window.length > 2) {
                    windowMax.x = rasterWidth * window[2] / 100f;
                    windowMax.y = rasterHeight * window[3] / 100f;
                } else {
                    windowMax.x = windowMin.x + pageWidth;
                    windowMax.y = windowMin.y + pageHeight;
                }
            } else {
                // Otherwise values go through PCLCalculator.convertCoordinate instead of the
                // percentage rule.
                windowMin.x = PCLCalculator.convertCoordinate(window[0]);
                windowMin.y = PCLCalculator.convertCoordinate(window[1]);

                if (window.length > 2) {
                    windowMax.x = PCLCalculator.convertCoordinate(window[2]);
                    windowMax.y = PCLCalculator.convertCoordinate(window[3]);
                } else {
                    windowMax.x = windowMin.x + pageWidth;
                    windowMax.y = windowMin.y + pageHeight;
                }
            }
        }

        this.cachedPath = null;

        applyScale(factor, oldWindow);
    }

    public Rectangle2D getWindowRect() {
        return new Rectangle2D.Float(windowMin.x, windowMin.y, windowMax.x - windowMin.x, windowMax.y - windowMin.y);
    }

    /**
     * The array holds two corners, x1, y1, x2, y2; defaultClip must already exist from
     * updateBounds, and the result never extends beyond it.
     */
    public void setClipRect(float[] rect) {
        if (rect == null) {
            this.clipRegion = (Rectangle2D.Float) defaultClip.clone();
        } else {
            clipRegion = new Rectangle2D.Float(rect[0], rect[1], rect[2] - rect[0], rect[3] - rect[1]);
            clipRegion = clipRegion.createIntersection(defaultClip);
        }
    }

    public Rectangle2D getClipRegion() {
        return clipRegion;
    }

    public void setClipRegion(Rectangle2D clipRegion) {
        this.clipRegion = clipRegion;
    }

    public G getGraphicsTarget() {
        return graphicsTarget;
    }

    public void setGraphicsTarget(G graphicsTarget) {
        this.graphicsTarget = graphicsTarget;
    }

    /**
     * Copies the current graphics state into the writer on each call, so callers get the pen as
     * the state currently describes it.
     */
    public PenWriter getPen() {
        if (penWriter != null) {
            penWriter.applyState(graphicsState.getCurrentState());
        }
        return penWriter;
    }

    public void setPen(PenWriter pen) {
        this.penWriter = pen;
    }

    /**
     * When relative is true the width argument is ignored and a default applies: 0.1 percent of
     * the window diagonal for relative pens, else PenWriter.defaultWidth. When false and pens use
     * relative widths, width is a percentage of the diagonal: diagonal 1000 and width 0.35 give
     * 3.5.
     */
    public void setLineWidth(float width, int target, boolean relative) {
        float penWidth;
        if (!relative) {
            if (penWriter.isRelativeWidth()) {
                penWidth = width * getDiagonalLength() / 100f;
            } else {
                penWidth = PCLCalculator.convertWidth(width);
            }
        } else {
            if (penWriter.isRelativeWidth()) {
                penWidth = 0.1f * getDiagonalLength() / 100;
            } else {
                penWidth = PenWriter.defaultWidth;
            }
        }
        // -1 targets the current pen; any other value names a pen index.
        if (target == -1) {
            this.penWriter.setWidth(penWidth);
        } else {

            this.penWriter.setPenWidth(penWidth, target);
        }

        // A shading fill takes the new width unless the target is pen 0.
        if (this.fillPattern instanceof ShadingPattern) {
            if (target != 0) {
                ((ShadingPattern) this.fillPattern).setPenWidth(penWidth);
            }
        }

        cachedPath = null;
    }

    public FillPattern getFillPattern() {
        return fillPattern;
    }

    public void setFillPattern(int type, float patId, float angle) {
        // Types below 3 create a fresh solid pattern rather than reusing solidPattern.
        if (type < 3) {
            this.fillPattern = new SolidPattern();
        } else if (type == FillType.HATCHING.getValue() || type == FillType.CROSS_HATCH.getValue()) {
            boolean scaledClip = false;
            float spacing;
            // A zero or negative id makes spacing 1 percent of the window diagonal and marks the
            // pattern relative, so applyScale can resize it when the window changes; a positive id
            // is a spacing in plotter units converted to points.
            if (patId < 0 || patId == 0) {
                spacing = getDiagonalLength() / 100;
                scaledClip = true;
            } else {
                spacing = patId * unitScaleX * Math.abs(scaleX);
            }

            if (type == FillType.HATCHING.getValue()) {
                // Line width is divided by |scaleX| so the drawn width does not grow with the user
                // scale.
                fillPattern = new HatchPattern2(spacing, angle, penWriter.getWidth(penWriter.getCurrentPen()) / Math.abs(scaleX));
            } else {
                fillPattern = new CrossHatchPattern(spacing, angle, penWriter.getWidth(penWriter.getCurrentPen()) /
                        Math.abs(scaleX));
            }

            fillPattern.setRelative(scaledClip);
            fillPattern.setScaled(customTransform);
        } else if (type == FillType.SHADING.getValue()) {
            fillPattern = FontFactory.create((int) patId);
        } else if (type == FillType.RASTER.getValue()) {
            // A raster id that is missing or only a placeholder from defineRaster falls back to
            // the shared solid pattern.
            PclPattern raster = this.rasterPatterns.get((int) patId);
            if (raster != null) {
                if (raster.isPlaceholder()) {
                    this.fillPattern = solidPattern;
                } else {
                    this.fillPattern = raster;
                }
            } else {
                this.fillPattern = solidPattern;
            }
        } else if (type == FillType.PCL_CROSS_HATCH_PATTERN.getValue()) {
            this.fillPattern = HatchPatterns.createPattern((int) patId);
        } else if (type == FillType.PCL_USER_DEFINED.getValue()) {
            PclPattern cachedPattern = this.composer.getPatternCache().getPattern((int) patId);
            if (cachedPattern != null) {
                this.fillPattern = cachedPattern;
            } else {
                fillPattern = solidPattern;
            }
        }
        // Runs for every type, including unknown ones, which keep the previous pattern but still
        // receive the new color and offset.
        this.fillPattern.setColor(getPenColor(penWriter.getCurrentPen()));
        // The offset is copied so later calls to setPatternOffset do not move an already chosen
        // pattern.
        this.fillPattern.setOffset((Point2D.Float) this.patternOffset.clone());
    }

    protected void applyRasterMode(FillPattern pattern) {
        // Acts only with clipping disabled and a pclOrientation other than 252: the pattern
        // becomes transparent, also inverted for 90, and opaque again for 240.
        if (!clipEnabled && pclOrientation != 252) {
            pattern.setTransparent(true);
            if (pclOrientation == 90) {
                pattern.setInverted(true);
            } else if (pclOrientation == 240) {
                pattern.setTransparent(false);
            }
        }
    }

    public void defineRaster(int id, int bitsPerPixel, int rasterDepth, byte[] data) {
        // For id 1 any negative size or empty data only marks the pattern as a placeholder,
        // creating the entry if needed, and the stored data is left as it was.
        if (id == 1 && (bitsPerPixel < 0 || rasterDepth < 0 || data == null || data.length == 0)) {
            PclPattern raster = this.rasterPatterns.get(id);
            if (raster == null) {
                raster = new PclPattern(FillType.RASTER, id);
                rasterPatterns.put(id, raster);
            }
            raster.setPlaceholder(true);
        } else {
            Object[] rawData = UnpackedRasterWriter.unpack(data, bitsPerPixel, rasterDepth);
            data = TypeHelper.castObject(rawData[0], byte[].class);
            rasterDepth = TypeHelper.unboxValue(rawData[1], int.class);
            // Width is total bits divided by rasterDepth: 32 bytes with rasterDepth 16 give width
            // 16. Any earlier pattern with this id is replaced.
            int width = 8 * data.length / rasterDepth;
            PclPattern pattern = new PclPattern(FillType.RASTER, id, width, rasterDepth, data);
            this.rasterPatterns.put(id, pattern);
        }
    }

    public Point2D.Float getPatternOffset() {
        return patternOffset;
    }

    public void setPatternOffset(float x, float y) {
        this.patternOffset.x = x;
        this.patternOffset.y = y;
    }

    public boolean isClipEnabled() {
        return clipEnabled;
    }

    public void setClipEnabled(boolean clipEnabled) {
        this.clipEnabled = clipEnabled;
    }

    public int getPclOrientation() {
        return pclOrientation;
    }

    public void setPclOrientation(int pclOrientation) {
        this.pclOrientation = pclOrientation;
    }

    public void setPaintMode(int mode, int target) {
        this.paintMode = mode;
        this.strokeIndex = target;
    }

    public int getPaintMode() {
        return paintMode;
    }

    public int getStrokeIndex() {
        return strokeIndex;
    }

    protected void applyPaint(PaintStyle paint) {
        // strokeIndex 0 means no outline: stroke-only mode becomes invisible and the fill modes
        // skip the stroke.
        switch (paintMode) {
            case 1: {
                if (this.strokeIndex != 0) {
                    paint.setStrokeColor(getPenColor(strokeIndex));
                    paint.setStrokeWidth(penWriter.getWidth(strokeIndex));
                    paint.setPaintMode(PaintMode.STROKE);
                } else {
                    paint.setPaintMode(PaintMode.INVISIBLE);
                }
                break;
            }
            case 2: {
                paint.setFill(this.fillPattern.getPaint());
                paint.setPaintMode(PaintMode.FILL);
                break;
            }
            case 3: {
                paint.setFill(this.fillPattern.getPaint());
                if (this.strokeIndex != 0) {
                    paint.setStrokeColor(getPenColor(strokeIndex));
                    paint.setStrokeWidth(penWriter.getWidth(strokeIndex));
                    paint.setPaintMode(PaintMode.FILL_STROKE);
                } else {
                    paint.setPaintMode(PaintMode.FILL);
                }
                break;
            }
            default: {
                paint.setFill(getPenColor(penWriter.getCurrentPen()));
                if (this.strokeIndex != 0) {
                    paint.setStrokeColor(getPenColor(strokeIndex));
                    paint.setStrokeWidth(penWriter.getWidth(strokeIndex));
                    paint.setPaintMode(PaintMode.FILL_STROKE);
                } else {
                    paint.setPaintMode(PaintMode.FILL);
                }
                break;
            }
        }
    }

    protected FontResource getCurrentPenColor() {
        return penWriter.getColor(penWriter.getCurrentPen());
    }

    protected FontResource getPenColor(int index) {
        return penWriter.getColor(index);
    }

    public PathData getPath() {
        return path;
    }

    public void setPath(PathData path) {
        // An existing path is always copied into cachedPath before it is replaced.
        if (this.path != null) {
            cachedPath = (PathData) this.path.clone();
        } else if (path == null || path.getCommand() != 99) {
            cachedPath = null;
        }

        if (path != null) {
            // Command 99 with no path and a pen that has not moved since the path was cleared
            // brings back a copy of the cached path; currentPoint must be non-null here.
            if (path.getCommand() == 99 && this.path == null && this.currentPoint.equals(this.lastPoint)) {
                if (cachedPath != null) {
                    this.path = (PathData) cachedPath.clone();
                } else {
                    this.path = null;
                }
            } else {
                this.path = path;
                cachedPath = null;
            }
        } else {
            this.path = null;
            // Records where the path ended so the next command-99 check can tell whether the pen
            // moved.
            this.lastPoint = (Point2D.Float) this.currentPoint.clone();
        }
    }

    public PenState getPenState() {
        return penState;
    }

    public void setPenState(PenState penState) {
        this.penState = penState;
        this.cachedPath = null;
    }

    public char getLabelChar() {
        return labelChar;
    }

    public void setLabelChar(char labelChar) {
        this.labelChar = labelChar;
    }

    public Point2D.Float getCurrentPoint() {
        return currentPoint;
    }

    public void setCurrentPoint(Point2D.Float currentPoint) {
        this.currentPoint = currentPoint;
    }

    public ChildPainter<? extends HpglPainter> getChildPainter() {
        return childPainter;
    }

    public Point2D.Float getOriginPoint() {
        return originPoint;
    }

    public void setOriginPoint(Point2D.Float originPoint) {
        this.originPoint = (Point2D.Float) originPoint.clone();
    }

    public float getRasterWidth() {
        return rasterWidth;
    }

    public void setRasterWidth(float rasterWidth) {
        this.rasterWidth = rasterWidth;
    }

    public float getRasterHeight() {
        return rasterHeight;
    }

    public void setRasterHeight(float rasterHeight) {
        this.rasterHeight = rasterHeight;
    }

    public float getSourceWidth() {
        return sourceWidth;
    }

    public void setSourceWidth(float sourceWidth) {
        this.sourceWidth = sourceWidth;
    }

    public float getSourceHeight() {
        return sourceHeight;
    }

    public void setSourceHeight(float sourceHeight) {
        this.sourceHeight = sourceHeight;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    public void setRotationAngle(int rotationAngle) {
        // 180, -90 and 450 are accepted; 45 throws.
        if (rotationAngle != 0 && rotationAngle % 90 != 0) {
            throw new IllegalArgumentException("Only angles that are multiples of 90 are supported in HPGL/2, but received " +
                    rotationAngle);
        }
        this.rotationAngle = rotationAngle;
        this.cachedPath = null;
    }

    public float getUnitScaleX() {
        return unitScaleX;
    }

    public void setUnitScaleX(float unitScaleX) {
        this.unitScaleX = unitScaleX;
    }

    public float getUnitScaleY() {
        return unitScaleY;
    }

    public void setUnitScaleY(float unitScaleY) {
        this.unitScaleY = unitScaleY;
    }

    public void applyScaleMode(LineStyle style) {
        // Values are read as x from clip[0] to clip[1] and y from clip[2] to clip[3]; anything
        // other than four values is ignored.
        float[] clip = style.getValues();
        if (clip == null || clip.length != 4) {
            return;
        }
        if (style.getMode().equals(PclConstants.Anisotropic)) {
            // Equal bounds on either axis would divide by zero, so the call returns without
            // changing anything.
            if (clip[0] == clip[1] || clip[2] == clip[3]) {
                return;
            }
            // Scale is the window size in plotter units over the user range: a 612 point window is
            // about 8636 units, so a range of 0 to 1000 gives scaleX of about 8.64. The fixed
            // constant is used, so updateBounds adjustments to unitScaleX do not enter.
            float osizeX = Math.abs(clip[1] - clip[0]);
            float osizeY = Math.abs(clip[3] - clip[2]);
            this.scaleX =
                    (windowMax.x - windowMin.x) / 0.070866145f /
                            osizeX;
            this.scaleY =
                    (windowMax.y - windowMin.y) / 0.070866145f /
                            osizeY;
            clipBounds = new Rectangle2D.Float(clip[0], clip[2], osizeX, osizeY);
        } else if (style.getMode().equals(PclConstants.PointFactor)) {
            // In this mode clip[1] and clip[3] are the factors themselves, and the bounds are
            // derived from the window scaled by them.
            this.scaleX = clip[1];
            this.scaleY = clip[3];
            float oppositeX = (windowMax.x - windowMin.x) * clip[1];
            float oppositeY = (windowMin.y - windowMax.y) * clip[3];
            clipBounds = new Rectangle2D.Float(clip[0], clip[2] - oppositeY, oppositeX, oppositeY);
        }
        // Reached for any mode string, so an unrecognized mode still records the style and enables
        // the custom transform.
        this.lineStyle = (LineStyle) style.clone();
        customTransform = true;
        cachedPath = null;
    }

    public void applyPointFactor(LineStyle style) {
        float[] clip = style.getValues();
        if (clip == null || clip.length != 4) {
            return;
        }

        float x = style.getHorizontalPercent();
        float y = style.getVerticalPercent();

        float osizeX = Math.abs(clip[1] - clip[0]);
        float osizeY = Math.abs(clip[3] - clip[2]);

        // Starts from the same per-axis factors as the anisotropic case before forcing them equal.
        this.scaleX = (windowMax.x - windowMin.x) / 0.070866145f / osizeX;
        this.scaleY = (windowMax.y - windowMin.y) / 0.070866145f / osizeY;

        // keep the smaller factor on both axes and center the picture by the given percentage
        if (Math.abs(this.scaleX) < Math.abs(this.scaleY)) {
            this.scaleY = this.scaleX;
            float sizeY = osizeY * this.scaleY * 0.070866145f;
            // Example: window height 500 points, scaled picture 300 points, y = 50 gives 200
            // points of slack, so windowMin.y moves down by 100.
            float originY = (float) (windowMax.y - windowMin.y - sizeY) * (y / 100f);


            windowMin.y += originY;
            windowMax.y = windowMin.y + sizeY;
        } else {
            this.scaleX = this.scaleY;
            float sizeX = osizeX * this.scaleY * 0.070866145f;
            float originX = (float) (windowMax.x - windowMin.x - sizeX) * (x / 100f);


            windowMin.x += originX;
            windowMax.x = windowMin.x + sizeX;
        }

        // Unlike applyScaleMode, the style object itself is stored, not a clone.
        clipBounds = new Rectangle2D.Float(clip[0], clip[2], osizeX, osizeY);
        lineStyle = style;
        customTransform = true;
        cachedPath = null;
    }

    protected float getDiagonalLength() {
        // Window diagonal in points, the base for relative pen widths and hatch spacing.
        return PCLCalculator.diagonal(windowMin.x, windowMax.x, windowMin.y, windowMax.y);
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public boolean isCustomTransform() {
        return customTransform;
    }

    public void setCustomTransform(boolean customTransform) {
        this.customTransform = customTransform;

        // Turning it off returns to plain plotter units and clears clipBounds, so
        // applyViewTransform uses its clamping branch.
        if (!customTransform) {
            lineStyle = null;
            clipBounds = null;
            scaleX = 1;
            scaleY = 1;
        }
    }

    public boolean isCollecting() {
        return collecting;
    }

    public void setCollecting(boolean collecting) {
        this.collecting = collecting;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isLabelMode() {
        return labelMode;
    }

    public void setLabelMode(boolean labelMode) {
        this.labelMode = labelMode;
    }

    public boolean isClipped() {
        return clipped;
    }

    public void setClipped(boolean clipped) {
        this.clipped = clipped;
        this.cachedPath = null;
    }

    public boolean isInvertedY() {
        return invertedY;
    }

    public void setInvertedY(boolean invertedY) {
        this.invertedY = invertedY;
    }

    public List<S> getSourceObjects() {
        return sourceObjects;
    }

    public void setSourceObjects(List<S> sourceObjects) {
        this.sourceObjects = sourceObjects;
    }

    public List<G> getGraphicObjects() {
        return graphicObjects;
    }

    public void setGraphicObjects(List<G> graphicObjects) {
        this.graphicObjects = graphicObjects;
    }

    public LineStyle getLineStyle() {
        return lineStyle;
    }

    public int getPenType() {
        return orientation;
    }


    public GraphicsState getGraphicsState() {
        return graphicsState;
    }

    public void setGraphicsState(GraphicsState graphicsState) {
        // Null or an equal state is ignored; otherwise the outgoing state's transferTo runs while
        // it is still the current field value, then the field is replaced.
        if (graphicsState == null || graphicsState.equals(this.graphicsState)) {
            return;
        }
        this.graphicsState.transferTo(graphicsState);
        this.graphicsState = graphicsState;
    }

    public PclComposer getComposer() {
        return this.composer;
    }

    /**
     * Drops a trailing unpaired coordinate: seven values become six; even-length arrays are
     * returned as the same instance.
     */
    protected float[] trimToEven(float[] points) {
        if (points.length % 2 > 0) {
            int newSize = points.length / 2 * 2;
            float[] newPoints = new float[newSize];
            System.arraycopy(points, 0, newPoints, 0, newSize);
            points = newPoints;
        }
        return points;
    }

    /**
     * Classifies the direction from point1 to point2 into steps of 90: (0,0) to (-1,1) gives 90,
     * (0,0) to (1,-1) gives 270, and cases not matched, such as x and y both increasing, return 0.
     */
    protected float getAngle(Point2D.Float point1, Point2D.Float point2) {
        float angle = 0.0f;
        if (point2.x < point1.x && point2.y > point1.y) {
            angle = 90;
        } else if (point2.x < point1.x && point2.y == point1.y) {
            angle = 180;
        } else if (point2.x < point1.x && point2.y < point1.y) {
            angle = 180;
        } else if (point2.x == point1.x && point2.y < point1.y) {
            angle = 180;
        } else if (point2.x > point1.x && point2.y < point1.y) {
            angle = 270;
        } else if (point2.x > point1.x && point2.y == point1.y) {
            angle = 0;
        } else if (point2.x == point1.x && point2.y > point1.y) {
            angle = 0;
        } else if (point2.x == point1.x && point2.y == point1.y) {
            return 0;
        }
        return angle;
    }

    protected void applyScale(float scaleX, Rectangle2D oldWindow) {
        // The parameter carries the diagonal before the window change, so the ratio is new over
        // old: a diagonal going from 1000 to 2000 gives 2, doubling relative pen widths and
        // relative shading spacing.
        float windowRatio = getDiagonalLength() / scaleX;
        if (this.penWriter.isRelativeWidth()) {
            penWriter.scaleWidths(windowRatio);
        }

        if (this.fillPattern instanceof ShadingPattern) {
            if (this.fillPattern.isRelative() || this.fillPattern.isScaled()) {
                float lineWidth = ((ShadingPattern) fillPattern).getSpacing();
                lineWidth *= windowRatio;
                ((ShadingPattern) fillPattern).setSpacing(lineWidth);
            }
        }
        // The child painter is refreshed first, then its font height follows the window's height
        // change and its character width follows the width change; oldWindow must have nonzero
        // size.
        if (childPainter != null) {
            childPainter.update();
            if (childPainter.getContent() != null) {
                if (childPainter.isScalable()) {

                    float ratioHeight = (float) (this.getWindowRect().getHeight() / oldWindow.getHeight());
                    // getFont(painting) picks the primary font while painting is enabled and the
                    // secondary one otherwise.
                    float fontHeight = getFont(painting).getHeight() * ratioHeight;

                    this.getFontHelper().setFontSize(fontHeight, isPainting());

                    float ratioWidth = (float) (this.getWindowRect().getWidth() / oldWindow.getWidth());
                    float fontWidth = childPainter.getCharWidth() * ratioWidth;
                    childPainter.setCharWidth(fontWidth);
                }
            }
        }
    }

    /**
     * Zero until setOrientation has run.
     */
    public float getHalfPageWidth() {
        return halfPageWidth;
    }

    public float getPageCenterY() {
        return pageCenterY;
    }
}
