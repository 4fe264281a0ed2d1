/*
 * Turns HPGL-style drawing calls (arcs, polygons, polylines, rectangles, ellipses, pie slices,
 * text) into shapes held by a PaintContext2 that maps page units to raster coordinates. Drawing
 * methods call setOrientation(0) first when not initialized, which rebuilds the paint context from
 * the current graphics state. Path elements gather between beginCollect and endCollect:
 * markPending groups line segments into PathGroups split at subpath markers, and endCollect packs
 * them into a PathDocument stored as, or appended to, the graphics state's source. addPathNode
 * then applies the state's line and fill settings to that source and adds it, with any pending
 * glyph paths, to the paint context.
 */
package com.aspose.python.pdf.internal.hpgl3;

import com.aspose.python.pdf.internal.graphicsstate2.FontContext;
import com.aspose.python.pdf.internal.graphicsstate2.GraphicsState;
import com.aspose.python.pdf.internal.graphicsstate2.Orientation;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.composer.Pcl6PdfComposer2;
import com.aspose.python.pdf.internal.pcl.document.ArcShape;
import com.aspose.python.pdf.internal.pcl.document.ClipRegion;
import com.aspose.python.pdf.internal.pcl.document.LineSegment;
import com.aspose.python.pdf.internal.pcl.document.PaintContext2;
import com.aspose.python.pdf.internal.pcl.document.PaintMode;
import com.aspose.python.pdf.internal.pcl.document.PaintStyle;
import com.aspose.python.pdf.internal.pcl.document.PathDocument;
import com.aspose.python.pdf.internal.pcl.document.PathElement;
import com.aspose.python.pdf.internal.pcl.document.PathGroup;
import com.aspose.python.pdf.internal.pcl.document.PathProperties;
import com.aspose.python.pdf.internal.pcl.document.PathShape;
import com.aspose.python.pdf.internal.pcl.document.PolyCurveShape;
import com.aspose.python.pdf.internal.pcl.document.RectShape;
import com.aspose.python.pdf.internal.pcl.document.RoundRectShape;
import com.aspose.python.pdf.internal.pcl.document.SubpathMarker;
import com.aspose.python.pdf.internal.pcl.document.TextGlyph;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;
import com.aspose.python.pdf.internal.pcl.util.SoftFontHelper;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

/**
 * Helper class to collect painting commands and then call painter
 *
 */
public class PclPathComposer extends HpglPathComposer implements PathOutput {
    /**
     * Set by setOrientation and cleared by getGraphicsList; while false, drawing methods rebuild
     * the paint context before using it.
     */
    private boolean initialized;
    /**
     * Re-read from the composer at the start of most methods, so it follows whichever graphics
     * state the composer currently holds.
     */
    private GraphicsState graphicsState2;
    SoftFontHelper softFont;

    public PclPathComposer(PclComposer composer) {
        super(composer);
        // The composer must be a Pcl6PdfComposer2, otherwise this cast throws ClassCastException.
        graphicsState2 = (GraphicsState) ((Pcl6PdfComposer2) composer).getGraphicsState();
        glyphPlacer = new GlyphLayouter(this);
        currentPoint = new Point2D.Float(0, 0);
        softFont = new SoftFontHelper(composer, true);
    }

    @Override
    public void beginCollect() {
        if (initialized == false) {
            setOrientation(0);
        }

        graphicsState2 = (GraphicsState) ((Pcl6PdfComposer2) getComposer()).getGraphicsState();
        // Starts a fresh collection: pending elements and groups are dropped, and setting the
        // container to null discards any earlier one.
        pathElements.clear();
        collecting = true;
        pending = false;
        groupedPaths.clear();
        graphicsState2.setContainer((null));
    }

    /**
     * Converts the flat pathElements list into groupedPaths. For example, [L1, L2, M, L3] becomes
     * a finished group (L1, L2), the marker M, and a group (L3). Elements that are neither
     * LineSegment nor SubpathMarker are not carried over.
     */
    @Override
    public void markPending() {
        pending = true;
        // With nothing collected, only the pending flag changes and groupedPaths is left as is.
        if (pathElements.size() < 1) {
            return;
        }

        PathGroup group = new PathGroup();
        for (PathElement element : pathElements) {
            if (element instanceof LineSegment) {
                group.getElements().add((LineSegment) element);
            } else if (element instanceof SubpathMarker) {
                if (group.getElements().size() > 0) {
                    // store previous sub path
                    group.finish();
                    groupedPaths.add(group);
                    group = new PathGroup();
                }

                groupedPaths.add((SubpathMarker) element);
            }
        }

        if (group.getElements().size() > 0) {
            groupedPaths.add(group);
        }

        pathElements.clear();
    }

    @Override
    public void endCollect() {
        graphicsState2 = (GraphicsState) ((Pcl6PdfComposer2) getComposer()).getGraphicsState();
        collecting = false;
        // collecting is cleared before markPending, which moves any elements still in pathElements
        // into groupedPaths before they are copied into the document.
        markPending();
        PathDocument document = new PathDocument();
        for (PathShape shape : groupedPaths) {
            document.getShapes().add(shape);
        }

        groupedPaths.clear();
        if (document.getShapes().size() > 0) {
            // The first non-empty document becomes the source. Later ones are nested into that
            // source as a shape, which requires the source to be a PathDocument.
            if (graphicsState2.getSource() == null) {
                graphicsState2.setContainer(document);
            } else {
                ((PathDocument) graphicsState2.getSource()).getShapes().add(document);
            }
        }
    }

    /**
     * Closes any open collection so its elements reach the source, then does nothing further if
     * the source is empty.
     */
    public void addPathNode() {
        graphicsState2 = (GraphicsState) ((Pcl6PdfComposer2) getComposer()).getGraphicsState();
        if (collecting) {
            endCollect();
        }

        if (graphicsState2.isSourceEmpty()) {
            return;
        }

        PathProperties props = graphicsState2.getSource();
        // Line width, cap, join, dash and paints are copied onto the source before it is queued
        // for painting.
        applyProperties(props);
        ((PaintContext2) paintContext).getShapes().add(props);
        // Glyphs that showText stored in the graphics state's items (showPath true) are added here
        // as shapes of the current collection.
        if (graphicsState2.getItems().size() > 0) {
            for (TextGlyph glyph : graphicsState2.getItems()) {
                addShape(glyph.getPath());
            }
        }
    }

    public void showText(char[] data, int[] width, int[] height, boolean showPath) {
        if (initialized == false) {
            setOrientation(0);
        }

        textState = getComposer().getTextState(true);
        graphicsState2 = (GraphicsState) ((Pcl6PdfComposer2) getComposer()).getGraphicsState();
        // A negative vertical character scale flips the sign of the spacing. For example, char
        // scale (2, -1) with clip scaleX 3 gives spacing -6.
        if (graphicsState2.getCharScale().y < 0) {
            glyphPlacer.setSpacing(-graphicsState2.getCharScale().x * graphicsState2.getClipPath().getScaleX());
        } else {
            glyphPlacer.setSpacing(graphicsState2.getCharScale().x * graphicsState2.getClipPath().getScaleX());
        }

        // Font size is the text size times the vertical char scale times the clip Y scale; for
        // example, 12 × 1 × 2 = 24.
        float fontSize = (textState.getFontSize()) * (graphicsState2.getCharScale().y) * (graphicsState2.getClipPath().getScaleY());
        softFont.setSize(fontSize, true);
        if (graphicsState2.getTextOrientation() == Orientation.Vertical) {
            glyphPlacer.setOrientation(TextDirection.UP);
        } else {
            glyphPlacer.setOrientation(TextDirection.RIGHT);
        }

        PaintStyle style = getComposer().getTextState(true).getPaintStyle();
        float x = (float) currentPoint.x;
        float y = (float) currentPoint.y;
        Point2D.Float point;
        // Per-glyph layout is used when an advance array exists for the current direction (widths
        // when horizontal, heights when vertical). Otherwise the whole string is laid out in one
        // call.
        if ((graphicsState2.getTextOrientation() == Orientation.Horizontal && width != null) || (graphicsState2.getTextOrientation() == Orientation.Vertical && height != null)) {
            //  evaluate individual glyphs that could be independently positioned
            TextGlyph res;
            for (int i = 0; i < data.length; i++) {
                res = ((GlyphLayouter) glyphPlacer).layoutGlyph(data[i], x, y, style);
                res.setAngle(rotationAngle + graphicsState2.getCharAngle());
                if (res == null) {
                    continue;
                }

                // With showPath the glyph is only kept in the graphics state for a later
                // addPathNode; otherwise its path is queued now and the glyph is recorded in the
                // paint context.
                if (showPath) {
                    graphicsState2.getItems().add(res);
                } else {
                    addShape(res.getPath());
                    ((PaintContext2) paintContext).getGlyphs().add(res);
                }
                // The value from getAdvance is held and restored via setRotation after the cursor
                // moves, so rotationAngle applies only while advancing this glyph.
                float angle = glyphPlacer.getAdvance();
                glyphPlacer.setRotation(rotationAngle);
                point = null;
                if (graphicsState2.getTextOrientation() == Orientation.Vertical) {
                    // Vertical text passes y and x swapped and advances by the height; for
                    // example, height 10 with unitScaleY -300 gives a step of -3000.
                    point = glyphPlacer.advanceCursor(y, x, (height[i]) * unitScaleY, 0);
                } else {
                    point = glyphPlacer.advanceCursor(x, y, (width[i]) * unitScaleX, 0);
                }

                x = (float) point.x;
                y = (float) point.y;
                glyphPlacer.setRotation(angle);
            }

            // Storing the final position lets the next call continue from where this text ended.
            currentPoint.x = x;
            currentPoint.y = y;
        } else {
            List<TextGlyph> glyphs = ((GlyphLayouter) glyphPlacer).layoutGlyphs(data, x, y, style);
            float angle = glyphPlacer.getAdvance();
            glyphPlacer.setRotation(rotationAngle);
            if (glyphs.size() > 0) {
                if (showPath) {
                    for (TextGlyph entry : glyphs) {
                        // In bulk layout each glyph takes the clip path's rotation, whereas
                        // per-glyph layout adds the char angle to rotationAngle.
                        entry.setAngle(graphicsState2.getClipPath().getRotation());
                        graphicsState2.getItems().add(entry);
                    }
                } else {
                    for (TextGlyph entry : glyphs) {
                        entry.setAngle(graphicsState2.getClipPath().getRotation());
                        addShape(entry.getPath());
                        ((PaintContext2) paintContext).getGlyphs().add(entry);
                    }
                }
            }

            glyphPlacer.setRotation(angle);
            flushText();
        }
    }

    private void updateSoftFont() {
        // The soft font is refreshed only when the text state reports a change.
        if (getComposer().getTextState(true).isDirty()) {
            softFont.update(getComposer().getTextState(true));
        }
    }


    /**
     * Records an arc in pathElements, or a rectangle when start equals end, and moves the current
     * point to end.
     */
    public void addArc(Rectangle2D.Float bounds, Point2D.Float start, Point2D.Float end, boolean clockwise) {
        if (initialized == false) {
            setOrientation(0);
        }

        if (collecting == false) {
            collecting = true;
        }


        PathElement element;
        if (start.equals(end)) {
            // Equal start and end points mean a full figure, so the bounding box is stored with
            // its y moved to the bottom edge (y + height).
            element = new RectShape(bounds.x, (bounds.y + bounds.height), bounds.width, bounds.height);
            pathElements.add(element);
            pending = true;
        } else {
            // calculate center point
            Point2D.Float center = new Point2D.Float(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
            // An endpoint at the center would give a zero radius and no defined angle, so it is
            // rejected.
            if (center.equals(start) || center.equals(end)) {
                throw new IllegalArgumentException("Neither start point of arc nor end point of arc must not be equal to center of the arc.");
            }

            // The radius comes from the start point only; for bounds (0, 0, 20, 20) the center is
            // (10, 10) and start (20, 10) gives radius 10.
            float radius = PCLCalculator.distance(center.x, start.x, center.y, start.y);

            //Calculate arc's start and end angle in arc element's rectangle
            float start_angle = PCLCalculator.angle(center.x, center.y, start.x, start.y);
            float end_angle = PCLCalculator.angle(center.x, center.y, end.x, end.y);

            // For counterclockwise arcs both angles are rotated by 180 degrees.
            if (clockwise == false) {
                start_angle += 180;
                end_angle += 180;
            }

            element = new ArcShape(center.x, center.y, radius, start_angle, end_angle);
            pathElements.add(element);
        }

        currentPoint.x = end.x;
        currentPoint.y = end.y;
    }

    @Override
    public void drawPolygon(float[] path, boolean filled) {
        if (initialized == false) {
            setOrientation(0);
        }

        if (collecting == false) {
            collecting = true;
        }

        // The current point is divided into base-class units for super.drawPolygon and scaled back
        // afterwards. For example, (600, -600) with scales 300 and -300 becomes (2, 2) during the
        // call.
        currentPoint = new Point2D.Float((float) currentPoint.x / unitScaleX, (float) currentPoint.y / unitScaleY);
        super.drawPolygon(path, filled);
        currentPoint = new Point2D.Float((float) currentPoint.x * unitScaleX, (float) currentPoint.y * unitScaleY);

    }

    public void addPolyline(float[] path, boolean isCullRequired) {
        if (initialized == false) {
            setOrientation(0);
        }

        if (collecting == false) {
            collecting = true;
        }

        // invertedY is replaced by isCullRequired only for this call and then restored, while
        // clipped stays true. The path is passed to the base setDashArray in unscaled units.
        boolean tmp = invertedY;
        invertedY = isCullRequired;
        clipped = true;
        currentPoint = new Point2D.Float(currentPoint.x / unitScaleX, currentPoint.y / unitScaleY);
        super.setDashArray(path);
        currentPoint = new Point2D.Float(currentPoint.x * unitScaleX, currentPoint.y * unitScaleY);
        invertedY = tmp;
    }

    public void addArcPath(Rectangle2D.Float bounds, Point2D.Float start, Point2D.Float end, boolean storeArcOnly) {
        if (initialized == false) {
            setOrientation(0);
        }

        PathShape element;
        if (start.equals(end)) {
            element = new RectShape(bounds.x, (bounds.y + bounds.height), bounds.width, bounds.height);
        } else {
            // calculate center point
            Point2D.Float center = new Point2D.Float(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
            if (center.equals(start) || center.equals(end)) {
                throw new IllegalArgumentException("Neither start point of arc nor end point of arc must not be equal to center of the arc.");
            }

            float radius = PCLCalculator.distance(center.x, start.x, center.y, start.y);

            //Calculate arc's start and end angle in arc element's rectangle
            float start_angle = PCLCalculator.angle(center.x, center.y, start.x, start.y);
            float end_angle = PCLCalculator.angle(center.x, center.y, end.x, end.y);
            // Both angles are moved into the range from 0 to 360, then start is raised by 360 when
            // below end, so the arc runs from end up to start. For example, start -90 becomes 270
            // and end stays 45, giving an arc from 45 to 270.
            if (end_angle < 0) {
                end_angle += 360;
            }

            if (start_angle < 0) {
                start_angle += 360;
            }

            // keep the start angle above the end angle
            if (start_angle < end_angle) {
                start_angle += 360;
            }

            ArcShape shape = new ArcShape(center.x, center.y, radius, end_angle, start_angle);

            PathGroup group = new PathGroup();
            group.getElements().add(shape);
            // A straight segment from start to end is grouped with the arc.
            float[] arr = {start.x, start.y, end.x, end.y};
            PolyCurveShape curve = new PolyCurveShape(arr);
            group.getElements().add(curve);
            element = group;
        }

        // When storeArcOnly is set, the shape joins the collected paths and the current point
        // moves to the bounds corner. Otherwise it is painted at once with the current properties
        // and the current point is unchanged.
        if (storeArcOnly) {
            if (collecting == false) {
                collecting = true;
            }

            addShape(element);
            currentPoint.x = bounds.x;
            currentPoint.y = bounds.y;
        } else {
            setSingleShape(element);
        }
    }

    public void addRect(Rectangle2D.Float bounds, boolean storeRectOnly) {
        if (initialized == false) {
            setOrientation(0);
        }

        // Unlike addArc, the rectangle keeps bounds.y as given.
        RectShape shape = new RectShape(bounds.x, bounds.y, bounds.width, bounds.height);
        if (storeRectOnly) {
            addShape(shape);
            currentPoint.x = bounds.x;
            currentPoint.y = bounds.y;
        } else {
            setSingleShape(shape);
        }
    }

    public void addEllipse(Rectangle2D.Float bounds, boolean storeEllipseOnly) {
        if (initialized == false) {
            setOrientation(0);
        }

        // The ellipse is stored as a RoundRectShape with no corner size set, unlike addRoundRect.
        RoundRectShape shape = new RoundRectShape(bounds.x, bounds.y, bounds.width, bounds.height);
        if (storeEllipseOnly) {
            addShape(shape);
            currentPoint.x = bounds.x;
            currentPoint.y = bounds.y;
        } else {
            setSingleShape(shape);
        }
    }

    public void addRoundRect(Rectangle2D.Float bounds, float arcWidth, float arcHeight, boolean storeRoundRectOnly) {
        if (initialized == false) {
            setOrientation(0);
        }

        RoundRectShape shape = new RoundRectShape(bounds.x, bounds.y, bounds.width, bounds.height);
        shape.setWidth(arcWidth);
        shape.setHeight(arcHeight);
        if (storeRoundRectOnly) {
            addShape(shape);
            currentPoint.x = bounds.x;
            currentPoint.y = bounds.y;
        } else {
            setSingleShape(shape);
        }
    }

    public void addPieSlice(Rectangle2D.Float bounds, Point2D.Float start, Point2D.Float end, boolean storePieOnly) {
        if (initialized == false) {
            setOrientation(0);
        }

        PathGroup pie = null;
        Point2D.Float center = new Point2D.Float(bounds.x + bounds.width / 2, bounds.y + bounds.height / 2);
        // Unlike addArcPath there is no separate case for equal start and end; only an endpoint at
        // the center is rejected.
        if (center.equals(start) || center.equals(end)) {
            throw new IllegalArgumentException("Neither start point of arc nor end point of arc must not be equal to center of the arc.");
        }

        float radius = PCLCalculator.distance(center.x, start.x, center.y, start.y);

        //Calculate arc's start and end angle in arc element's rectangle
        float start_angle = PCLCalculator.angle(center.x, center.y, start.x, start.y);
        float end_angle = PCLCalculator.angle(center.x, center.y, end.x, end.y);

        // The slice is built as center to end, the arc from end back to start, then start to
        // center, which closes the wedge in that order.
        PolyCurveShape curve1 = new PolyCurveShape(new float[]{center.x, center.y, end.x, end.y});
        PolyCurveShape curve2 = new PolyCurveShape(new float[]{start.x, start.y, center.x, center.y});
        if (end_angle < 0) {
            end_angle += 360;
        }

        if (start_angle < 0) {
            start_angle += 360;
        }

        // keep the start angle above the end angle
        if (start_angle < end_angle) {
            start_angle += 360;
        }

        ArcShape shape = new ArcShape(center.x, center.y, radius, end_angle, start_angle);

        PathGroup group = new PathGroup();
        group.getElements().add(curve1);
        group.getElements().add(shape);
        group.getElements().add(curve2);
        pie = group;

        if (storePieOnly) {
            addShape(pie);
            currentPoint.x = bounds.x;
            currentPoint.y = bounds.y;
        } else {
            setSingleShape(pie);
        }
    }

    @Override
    public void setOrientation(int orientation) {
        graphicsState2 = (GraphicsState) ((Pcl6PdfComposer2) getComposer()).getGraphicsState();
        // Page units map to raster pixels through the resolution times the clip scale, negated for
        // Y to flip the axis. For example, resolution 300 and scale 1 give unitScaleX 300 and
        // unitScaleY -300.
        unitScaleX = ((FontContext) getComposer().getLogicalPage()).getResolution() * graphicsState2.getClipPath().getScaleX();
        unitScaleY = -((FontContext) getComposer().getLogicalPage()).getResolution() * graphicsState2.getClipPath().getScaleY();

        setRasterWidth(getComposer().getLogicalPage().getPageSize().getWidth());
        setRasterHeight(getComposer().getLogicalPage().getPageSize().getHeight());

        rotationAngle = graphicsState2.getClipPath().getRotation();
        // A new paint context replaces every earlier graphic object, so shapes painted before this
        // call are no longer listed.
        graphicObjects.clear();
        paintContext = new PaintContext2(rasterWidth, rasterHeight);

        paintContext.getTransform().setTranslateX(0 + (graphicsState2.getClipPath().getOrigin().x * unitScaleX));
        // The origin shifts from the raster's top edge; for example, origin y 2 with unitScaleY
        // -300 gives translateY = rasterHeight - 600.
        paintContext.getTransform().setTranslateY(rasterHeight  + (graphicsState2.getClipPath().getOrigin().y * unitScaleY));
        paintContext.getTransform().setRotation(rotationAngle);
        paintContext.getTransform().setScaleX(unitScaleX);
        paintContext.getTransform().setScaleY(unitScaleY);

        // copy shapes
        if (graphicsState2.getContainer() != null && (((ClipRegion) graphicsState2.getContainer()).getShapes().size() > 0 || ((ClipRegion) graphicsState2.getContainer()).getPaths().size() > 0)) {
            paintContext.setContainer(graphicsState2.getContainer());
        }

        graphicObjects.add(paintContext);
        initialized = true;
    }

    @Override
    public List<PaintContext2> getGraphicsList() {
        // Clearing the flag makes the next drawing call rebuild the paint context after the list
        // is taken.
        this.initialized = false;
        return super.getGraphicsList();
    }

    @Override
    public void setClipRect(float[] pageArea) {
        // After the state is reset, the paint context is rebuilt immediately.
        this.resetState();
        setOrientation(0);
    }

    public void useStyle(PaintStyle style) {
        applyPaint(style);
    }

    @Override
    public void setCurrentPoint(Point2D.Float start) {
        this.currentPoint = start;
    }

    public boolean isInitialized() {
        return initialized;
    }

    protected void applyProperties(PathProperties props) {
        graphicsState2 = (GraphicsState) ((Pcl6PdfComposer2) getComposer()).getGraphicsState();
        // The line width is divided by the absolute X scale; for example, 6 with scaleX -3 gives
        // 2.
        props.getLineStyle().setLineWidth(graphicsState2.getLineWidth() / Math.abs(scaleX));
        props.getLineStyle().setLineCap(graphicsState2.getLineCap());
        props.getLineStyle().setLineJoin(graphicsState2.getLineJoin());
        props.getLineStyle().setMiterLimit((int) (graphicsState2.getMiterLimit()));
        // Stroking starts disabled and is turned on below only when a stroke paint exists.
        props.getLineStyle().setStrokeEnabled(false);
        if (graphicsState2.getDashPattern() != null) {
            float[] pattern = graphicsState2.getDashPattern().scale(1, 1);
            props.getLineStyle().setDashArray(pattern);
        }

        if (graphicsState2.getFillPaint() != null) {
            props.getLineStyle().setFillEnabled(true);

            // With both fill and stroke paints present, the inherited lineJoin object, when set,
            // receives the stroke paint.
            if (graphicsState2.getStrokePaint() != null && lineJoin != null) {
                lineJoin.setStrokeStyle(graphicsState2.getStrokePaint());
            }

            props.getLineStyle().setFillPaint(graphicsState2.getFillPaint());
            // set fill mode
            if (graphicsState2.getFillMode() != null) {
                // The fill mode is passed by its enum constant name.
                props.getLineStyle().setFillMode(graphicsState2.getFillMode().name());
            }
        }

        if (graphicsState2.getStrokePaint() != null) {
            props.getLineStyle().setStrokeEnabled(true);
            props.getLineStyle().setStrokePaint(graphicsState2.getStrokePaint());
        }
    }

    @Override
    protected void applyPaint(PaintStyle style) {
        graphicsState2 = (GraphicsState) ((Pcl6PdfComposer2) getComposer()).getGraphicsState();
        style.setFillPaint(graphicsState2.getFillPaint());
        style.setStrokePaint(graphicsState2.getStrokePaint());
        // Fill only gives FILL, stroke only gives STROKE, both give FILL_STROKE, and neither gives
        // INVISIBLE.
        if (graphicsState2.getFillPaint() != null && graphicsState2.getStrokePaint() == null) {
            style.setPaintMode(PaintMode.FILL);
        } else {
            if (graphicsState2.getFillPaint() == null && graphicsState2.getStrokePaint() != null) {
                style.setPaintMode(PaintMode.STROKE);
            } else {
                if (graphicsState2.getFillPaint() != null && graphicsState2.getStrokePaint() != null) {
                    style.setPaintMode(PaintMode.FILL_STROKE);
                } else {
                    style.setPaintMode(PaintMode.INVISIBLE);
                }
            }
        }

        // check stroke properties
        if (graphicsState2.getCharBold() != 0) {
            // A non-zero bold value widens the line; for example, width 1, bold 2 and unitScaleX
            // 300 give 600.
            style.setLineWidth((style.getLineWidth() * graphicsState2.getCharBold()) * unitScaleX);
        }
    }

    /**
     * Shapes go straight to groupedPaths, so markPending does not regroup them, and endCollect
     * includes them in the next document.
     */
    private void addShape(PathShape shape) {
        groupedPaths.add(shape);
        pending = true;
    }

    /**
     * Painting a single shape drops uncollected path elements, and the shape must be a
     * PathProperties or the cast fails.
     */
    private void setSingleShape(PathShape shape) {
        pathElements.clear();
        applyProperties((PathProperties) shape);
        ((PaintContext2) paintContext).getShapes().add(shape);
    }
}
