/*
 * Converts HPGL-style plotting calls into vector shapes and text glyphs held in PaintContext2
 * targets, which together make up the graphics list. Each drawing method combines the current
 * point with its arguments to build a shape. Outside a collection it styles the shape and adds it
 * to the current target; while collecting it buffers the shape in sourceObjects. markPending
 * groups buffered line segments into closed path groups split at subpath markers, endCollect wraps
 * those groups into one PathDocument, and applyGraphicsState styles that document and adds it.
 * Text goes through childPainter, and after each text step its device-space position is scaled
 * back into currentPoint. Changes to the window, clip, scale or rotation drop the current target
 * if it is empty and open a new one with the updated transform.
 */
package com.aspose.python.pdf.internal.hpgl3;

import com.aspose.python.pdf.internal.constants.LineStyle;

import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.document.ArcShape;
import com.aspose.python.pdf.internal.pcl.document.BezierCurveShape;
import com.aspose.python.pdf.internal.pcl.document.ClipRegion;
import com.aspose.python.pdf.internal.pcl.document.FontResource;
import com.aspose.python.pdf.internal.pcl.document.LineSegment;
import com.aspose.python.pdf.internal.pcl.document.PaintContext2;
import com.aspose.python.pdf.internal.pcl.document.PaintStyle;
import com.aspose.python.pdf.internal.pcl.document.PathDocument;
import com.aspose.python.pdf.internal.pcl.document.PathElement;
import com.aspose.python.pdf.internal.pcl.document.PathGroup;
import com.aspose.python.pdf.internal.pcl.document.PathProperties;
import com.aspose.python.pdf.internal.pcl.document.PathShape;
import com.aspose.python.pdf.internal.pcl.document.PolyCurveShape;
import com.aspose.python.pdf.internal.pcl.document.RoundRectShape;
import com.aspose.python.pdf.internal.pcl.document.SubpathMarker;
import com.aspose.python.pdf.internal.pcl.document.TextGlyph;
import com.aspose.python.pdf.internal.pcl.util.FontHelper;
import com.aspose.python.pdf.internal.pcl.util.HPGLFontHelper;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class HpglPathComposer extends HpglPainter<PaintContext2, PathProperties> {
    /**
     * Font helper built in the constructor around this painter and returned by getFontHelper.
     */
    protected HPGLFontHelper hpglFontHelper;
    /**
     * Working list for a collection. After markPending it holds closed PathGroups and
     * SubpathMarkers in source order; after endCollect it holds either nothing or a single
     * PathDocument wrapping them, which is the form applyGraphicsState expects.
     */
    protected List<PathShape> groupedPaths = new ArrayList<>();

    public HpglPathComposer(PclComposer composer) {
        super(composer);
        // The child painter is bound to this instance, so its text output and position feed back
        // through writeText and syncPosition.
        hpglFontHelper = new HPGLFontHelper(composer, this);
        this.childPainter = new ChildPainter<>(this);
    }

    @Override
    public void setClipped(boolean clipped, float[] points) {
        super.setClipped(clipped, points);
        // After the base clipping state is set, the same points are routed through setDashArray,
        // so they are drawn or buffered under the new clipped flag.
        setDashArray(points);
    }

    @Override
    public void setDashArray(float[] points) {
        super.setDashArray(points);
        // Null or empty input only reaches the base call; the point list, current point, shapes
        // and labels stay untouched.
        if (points != null && points.length != 0) {
            points = trimToEven(points);
            float[] pointsAll;
            // The first points after a pending start of a collection are taken as they are and the
            // pending flag is cleared. Every other call prepends the current point, so the
            // polyline continues from where the pen was.
            if (collecting && pending) {
                pointsAll = new float[points.length];
                if (invertedY) {
                    // relative coordinates are accumulated onto the current point
                    for (int i = 0; i < points.length; i += 2) {

                        pointsAll[i] = currentPoint.x + points[i];
                        pointsAll[i + 1] = currentPoint.y + points[i + 1];

                        currentPoint.x = pointsAll[i];
                        currentPoint.y = pointsAll[i + 1];
                    }
                } else {
                    // In absolute mode the values are copied unchanged and the current point jumps
                    // to the last pair.
                    System.arraycopy(points, 0, pointsAll, 0, points.length);
                    currentPoint.x = points[points.length - 2];
                    currentPoint.y = points[points.length - 1];
                }
                pending = false;
            } else {
                pointsAll = new float[points.length + 2];
                pointsAll[0] = currentPoint.x;
                pointsAll[1] = currentPoint.y;
                // Example: current point (10,5) with invertedY and points [2,3,4,0] gives
                // [10,5,12,8,16,8], and the current point ends at (16,8).
                if (invertedY) {
                    for (int i = 0; i < points.length; i += 2) {
                        pointsAll[2 + i] = currentPoint.x + points[i];
                        pointsAll[2 + i + 1] = currentPoint.y + points[i + 1];
                        currentPoint.x = pointsAll[2 + i];
                        currentPoint.y = pointsAll[2 + i + 1];
                    }
                } else {
                    System.arraycopy(points, 0, pointsAll, 2, points.length);
                    currentPoint.x = points[points.length - 2];
                    currentPoint.y = points[points.length - 1];
                }
            }

            // A PolyCurveShape is built only when clipped is set. Without the flag, the call still
            // moves the current point and may place labels.
            if (clipped) {
                PolyCurveShape shape = new PolyCurveShape(pointsAll);
                if (collecting) {
                    // While collecting, the shape waits unstyled in sourceObjects until
                    // markPending groups it.
                    sourceObjects.add(shape);
                } else {
                    applyPathStyle(shape, false, null);
                    ((PaintContext2) graphicsTarget).getShapes().add(shape);
                }

            }

            // Labels are drawn only for characters above space, so spaces and control characters
            // leave no glyph.
            if (labelMode && labelChar > ' ') {
                String label = String.valueOf(labelChar);
                // The primary font is used while painting is enabled and the secondary font
                // otherwise, the same choice writeText makes.
                PaintStyle font = primaryFont;
                if (!painting) {
                    font = secondaryFont;
                }
                // The font is copied before applyPaint so the stored primary or secondary font
                // keeps its own paint.
                PaintStyle style = font.copy();
                applyPaint(style);
                // The loop starts at pointsAll.length - points.length, which skips the prepended
                // current point (an offset of 2 or 0), so each new vertex gets exactly one label.
                for (int i = pointsAll.length - points.length; i < pointsAll.length; i += 2) {
                    // Plot coordinates are turned into device coordinates with unitScale times
                    // scale on each axis, and only the first glyph returned is kept.
                    TextGlyph result = (TextGlyph) (childPainter.drawText(label, pointsAll[i] * unitScaleX * scaleX, pointsAll[i + 1] * unitScaleY * scaleY, style)).get(0);
                    ((PaintContext2) graphicsTarget).getTexts().add(result);
                }
            }
        }
    }

    @Override
    public void writeText(String text) {
        PaintStyle font = primaryFont;
        if (!painting) {
            font = secondaryFont;
        }
        // The current point is scaled to device space here; syncPosition applies the inverse after
        // drawing.
        float x = currentPoint.x * unitScaleX * scaleX;
        float y = currentPoint.y * unitScaleY * scaleY;
        PaintStyle style = font.copy();
        applyPaint(style);
        List glyph = childPainter.drawText(text, x, y, style);
        if (glyph.size() > 0) {
            for (TextGlyph result : (List<TextGlyph>) glyph)
                ((PaintContext2) graphicsTarget).getTexts().add(result);
            // The current point is refreshed from the child painter only when at least one glyph
            // was produced.
            syncPosition();
        }
    }

    @Override
    public void moveTo(float x, float y) {
        // A zero offset returns at once, so neither writeText nor the child move runs.
        if (x == 0.0F && y == 0.0F) {
            return;
        }
        writeText(null);
        childPainter.moveBy(x, y);
        // The child painter moved in device space, so its new position is converted back into
        // currentPoint.
        syncPosition();
    }

    @Override
    public void endPath() {
        // writeText(null) is sent only when the child painter has no position yet. newLine and
        // syncPosition then run in every case, and syncPosition reads that position.
        if (childPainter.getPosition() == null) {
            writeText(null);
        }
        childPainter.newLine();
        syncPosition();
    }

    @Override
    public void setFont(PaintStyle font, boolean primary) {
        super.setFont(font, primary);
        // The child painter is restyled only once it has a position. The primary flag picks which
        // of the two stored fonts it receives.
        if (null != childPainter.getPosition()) {
            if (primary) {
                childPainter.setStyle(primaryFont);
            } else {
                childPainter.setStyle(secondaryFont);
            }
        }
    }

    @Override
    public void enablePainting() {
        super.enablePainting();
        // Switching painting on gives the child painter the primary font, matching the font choice
        // in writeText.
        if (null != childPainter.getPosition()) {
            childPainter.setStyle(primaryFont);
        }
    }

    @Override
    public void disablePainting() {
        super.disablePainting();
        // Switching painting off gives the child painter the secondary font.
        if (null != childPainter.getPosition()) {
            childPainter.setStyle(secondaryFont);
        }
    }

    @Override
    public void setOrientation(int orientation) {
        super.setOrientation(orientation);
        // The current point is reset to (0,0) for orientation 0, or when none exists yet.
        if (orientation == 0 || currentPoint == null) {
            currentPoint = new Point2D.Float(0.0F, 0.0F);
        }
        if (originPoint == null) {
            // The origin is derived from the left margin and from the top margin plus the top
            // offset, and only when no origin has been set.
            originPoint = new Point2D.Float(getComposer().getPageSettings().getMarginLeft(), getComposer().getPageSettings().getMarginTop() + getComposer().getPageSettings().getTopOffset());
        }
        // A raster size of -1 is treated as unset and is derived from the page settings.
        if (rasterWidth == -1.0F) {
            setRasterWidth(PCLCalculator.getPrintableWidth(getComposer().getPageSettings()) - originPoint.x);
        }
        if (rasterHeight == -1.0F) {
            // This reduces to printableBottom minus origin.y. For example, page height 792,
            // printable bottom 780 and origin y 12 give 792 - 12 - (792 - 780) = 768.
            setRasterHeight(getComposer().getPageSettings().getPageSize().getHeight() - originPoint.y - (getComposer().getPageSettings().getPageSize().getHeight() - getComposer().getPageSettings().getPrintableBottom()));
        }
        updateBounds();
        // Previously gathered targets are discarded, and applyViewTransform then opens a single
        // fresh target for the new orientation.
        graphicObjects.clear();
        applyViewTransform();
    }

    @Override
    public List<PaintContext2> getGraphicsList() {
        // An empty current target is removed first, so the returned list holds only targets with
        // shapes or text.
        resetState();
        return super.getGraphicsList();
    }

    @Override
    public void beginCollect() {
        super.beginCollect();
        groupedPaths.clear();
    }

    @Override
    public void markPending() {
        super.markPending();
        // With nothing buffered the method returns after the base call and groupedPaths is left as
        // it is.
        if (sourceObjects.size() < 1) {
            return;
        }
        PathGroup path = new PathGroup();
        // Example: buffered [L1, L2, M, L3] becomes [closed group(L1,L2), M, closed group(L3)].
        // Elements that are neither LineSegment nor SubpathMarker are not carried into
        // groupedPaths.
        for (PathElement element : sourceObjects) {
            if (element instanceof LineSegment) {
                path.getSegments().add((LineSegment) element);
                continue;
            }
            if (element instanceof SubpathMarker) {
                // A marker closes the group built so far only if that group has segments, so
                // consecutive markers never produce empty groups.
                if (path.getSegments().size() > 0) {
                    path.closePath();
                    groupedPaths.add(path);

                    path = new PathGroup();
                }
                groupedPaths.add((SubpathMarker) element);
            }
        }
        if (path.getSegments().size() > 0) {
            path.closePath();
            groupedPaths.add(path);
        }
        // The buffer is cleared so the next markPending call does not group the same elements
        // twice.
        sourceObjects.clear();
    }

    @Override
    public void endCollect() {
        super.endCollect();
        // markPending runs here to flush any segments still buffered when the collection ends.
        markPending();
        PathDocument result = new PathDocument();
        for (PathShape shape : groupedPaths)
            result.getPaths().add(shape);
        // groupedPaths is replaced by at most one PathDocument, and the document is dropped when
        // it has no paths.
        groupedPaths.clear();
        if (result.getPaths().size() > 0) {
            groupedPaths.add(result);
        }
    }

    @Override
    public void beginLabel(char chr) {
        super.beginLabel(chr);
        // The child painter is put into mode 5 while a label is active and returned to mode 1 by
        // endLabel.
        childPainter.setMode(5);
    }

    @Override
    public void endLabel() {
        super.endLabel();
        childPainter.setMode(1);
    }

    @Override
    public void applyGraphicsState(boolean fill, OpCodes currentOrigin) {
        // With no collected document there is nothing to add.
        if (groupedPaths.size() < 1) {
            return;
        }
        // The cast relies on endCollect having left a single PathDocument at index 0. The fill
        // flag and origin opcode control the fill style.
        PathDocument result = (PathDocument) groupedPaths.get(0);
        applyPathStyle(result, fill, currentOrigin);
        ((PaintContext2) graphicsTarget).getShapes().add(result);
    }

    @Override
    public void drawEllipse(float x, float y, boolean relative, boolean fill) {
        super.drawEllipse(x, y, relative, fill);
        // Any open collection is ended first so its buffered path is grouped before the ellipse is
        // drawn.
        if (collecting) {
            endCollect();
        }
        RoundRectShape shape;
        if (relative) {
            // The shape spans the box between the current point and the current point plus the
            // offset. For example, current (10,10) with relative (-4,6) gives left 6, top 10,
            // width 4 and height 6.
            float left = Math.min(currentPoint.x, currentPoint.x + x);
            float top = Math.min(currentPoint.y, currentPoint.y + y);
            shape = new RoundRectShape(left, top, Math.abs(x), Math.abs(y));
        } else {
            // Despite their names, width and height hold the left and top edges of the box between
            // the current point and (x,y). The current point is not moved.
            float width = Math.min(currentPoint.x, x);
            float height = Math.min(currentPoint.y, y);
            float result1 = Math.abs(x - currentPoint.x);
            float result2 = Math.abs(y - currentPoint.y);
            shape = new RoundRectShape(width, height, result1, result2);
        }
        applyPathStyle(shape, fill, null);
        ((PaintContext2) graphicsTarget).getShapes().add(shape);
    }

    @Override
    public void drawWedge(float radius, float start, float sweep, boolean fill) {
        super.drawWedge(radius, start, sweep, fill);
        if (collecting) {
            endCollect();
        }
        // Only angles of 360 or more are reduced, so 450 becomes 90, while negative angles pass
        // through unchanged.
        if (start >= 360.0F) {
            start %= 360.0F;
        }
        // The end of the first radius line is computed from the signed radius before the angle
        // shift below.
        float x2 = currentPoint.x + PCLCalculator.polarX(start, radius);
        float y2 = currentPoint.y + PCLCalculator.polarY(start, radius);
        // For a negative radius the arc is drawn with the absolute radius, and its start angle is
        // turned by 180 degrees.
        if (radius < 0.0F) {
            start += 180.0F;
        }
        // The arc's last argument is start plus sweep. The wedge is closed as a line from the
        // centre out, then the arc, then a line from the arc end back to the centre.
        ArcShape shapeWedge = new ArcShape(currentPoint.x, currentPoint.y, Math.abs(radius), start, sweep + start);
        PathGroup shape = new PathGroup();
        PolyCurveShape wedgeStart = new PolyCurveShape(new float[]
                {currentPoint.x, currentPoint.y, x2, y2});
        shape.getSegments().add(wedgeStart);
        shape.getSegments().add(shapeWedge);
        float[] arc = shapeWedge.getEndPoint();
        PolyCurveShape wedgeEnd = new PolyCurveShape(new float[]
                {arc[0], arc[1], currentPoint.x, currentPoint.y});
        shape.getSegments().add(wedgeEnd);
        applyPathStyle(shape, fill, null);
        ((PaintContext2) graphicsTarget).getShapes().add(shape);
    }

    @Override
    public void markPoint(float x, float y) {
        super.markPoint(x, y);
        // The marker records the current point and the x argument. Inside a collection it is the
        // boundary at which markPending splits path groups.
        SubpathMarker shape = new SubpathMarker(currentPoint.x, currentPoint.y, x);
        if (collecting) {
            sourceObjects.add(shape);
        } else {
            applyPathStyle(shape, false, null);
            ((PaintContext2) graphicsTarget).getShapes().add(shape);
        }
    }

    @Override
    public void drawRectangle(float x, float y, float radius, float sweep, boolean relative) {
        super.drawRectangle(x, y, radius, sweep, relative);
        ArcShape shape;
        Point2D.Float center;
        float rotation;
        float startAngle;
        float sweepAngle;
        // An ArcShape is built around a centre. In relative mode the centre is the current point
        // plus (x,y) and the radius is the length of that offset.
        if (relative) {
            rotation = PCLCalculator.length(x, y);
            center = new Point2D.Float(currentPoint.x + x, currentPoint.y + y);
            float start = angleBetween(center, currentPoint);
            float length = Math.abs(PCLCalculator.angle(center.x, center.y, currentPoint.x, currentPoint.y));
            // The start angle is the sum of angleBetween and the absolute PCLCalculator.angle,
            // both measured from the centre to the current point. The radius argument is added to
            // it to give the end angle.
            startAngle = length + start;
            sweepAngle = radius + startAngle;
            shape = new ArcShape(center.x, center.y, rotation, startAngle, sweepAngle);
        } else {
            // In absolute mode (x,y) is the centre and the radius is its distance from the current
            // point.
            rotation = PCLCalculator.distance(x, currentPoint.x, y, currentPoint.y);
            center = new Point2D.Float(x, y);
            float start = angleBetween(center, currentPoint);
            float length = Math.abs(PCLCalculator.angle(center.x, center.y, currentPoint.x, currentPoint.y));
            startAngle = length + start;
            sweepAngle = radius + startAngle;
            shape = new ArcShape(center.x, center.y, rotation, startAngle, sweepAngle);
        }

        if (collecting) {
            sourceObjects.add(shape);
        } else {
            applyPathStyle(shape, false, null);
            ((PaintContext2) graphicsTarget).getShapes().add(shape);
        }
        // The current point moves to the arc's end, found by polar offset at the end angle from
        // the centre.
        currentPoint.x = center.x + PCLCalculator.polarX(sweepAngle, rotation);
        currentPoint.y = center.y + PCLCalculator.polarY(sweepAngle, rotation);
    }

    @Override
    public void drawBezier(float x1, float y1, float x2, float y2, float x3, boolean relative) {
        super.drawBezier(x1, y1, x2, y2, x3, relative);
        // Relative points are chained: the first is offset from the current point, the second from
        // the first.
        if (relative) {
            x1 = currentPoint.x + x1;
            y1 = currentPoint.y + y1;
            x2 = x1 + x2;
            y2 = y1 + y2;
        }
        // centre of the circle through the current point and the two given points
        float m1 = (y1 - currentPoint.y) / (x1 - currentPoint.x);
        float m2 = (y2 - y1) / (x2 - x1);
        // Example: current (0,0), (1,1) and (2,0) give m1 = 1 and m2 = -1, so x0 = (0 - 1 - 3) /
        // -4 = 1 and y0 = 1 * (-0.5) + 0.5 = 0. The centre is (1,0).
        float x0 = (m1 * m2 * (currentPoint.y - y2) + m2 * (currentPoint.x + x1) - m1 * (x1 + x2)) / (2.0F * (m2 - m1));
        float y0 = -(1.0F / m2) * (x0 - (x1 + x2) / 2.0F) + (y1 + y2) / 2.0F;
        // The arc runs from the angle of the current point to the angle of the second point about
        // the centre. Its radius is the centre's distance from the current point, held in start.
        float length = PCLCalculator.angle(x0, y0, currentPoint.x, currentPoint.y);
        float length1 = PCLCalculator.angle(x0, y0, x2, y2);
        float start = PCLCalculator.distance(x0, currentPoint.x, y0, currentPoint.y);
        ArcShape shape = new ArcShape(x0, y0, start, length, length1);

        // The current point is moved to the second point before the shape is stored.
        currentPoint.x = x2;
        currentPoint.y = y2;
        if (collecting) {
            sourceObjects.add(shape);
        } else {
            applyPathStyle(shape, false, null);
            ((PaintContext2) graphicsTarget).getShapes().add(shape);
        }
    }

    @Override
    public void drawPolygon(float[] points, boolean relative) {
        super.drawPolygon(points, relative);
        // Fewer than six values cannot form one curve, so nothing is drawn.
        if (points.length < 6) {
            return;
        }
        trimToEven(points);
        // Each curve uses six values (three points), and leftover values are ignored. For example,
        // 14 values give two curves and the last two values are dropped.
        int shapesCount = points.length / 6;
        for (int i = 0; i < shapesCount; ++i) {
            float[] result = new float[8];
            result[0] = currentPoint.x;
            result[1] = currentPoint.y;
            if (relative) {
                // All three relative points of a curve are offset from the curve's start point,
                // not from one another.
                for (int j = 0; j < 6; j += 2) {
                    result[j + 2] = currentPoint.x + points[i * 6 + j];
                    result[j + 2 + 1] = currentPoint.y + points[i * 6 + j + 1];
                }
                currentPoint.x = result[6];
                currentPoint.y = result[7];
            } else {
                System.arraycopy(points, i * 6, result, 2, 6);
                currentPoint.x = points[i * 6 + 4];
                currentPoint.y = points[i * 6 + 5];
            }
            // The 8-value array holds the start point followed by the three given points, and the
            // current point ends at the last one.
            BezierCurveShape shape = new BezierCurveShape(result);
            if (collecting) {
                sourceObjects.add(shape);
                // Adding the first curve of a collection clears the pending flag, as setDashArray
                // does.
                if (pending) {
                    pending = false;
                }
            } else {
                applyPathStyle(shape, false, null);
                ((PaintContext2) graphicsTarget).getShapes().add(shape);
            }
        }
    }

    @Override
    public void setWindow(float[] params, boolean scaleToOrientation) {
        super.setWindow(params, scaleToOrientation);
        // When a line style exists it is reapplied, which also refreshes the target through
        // applyScaleMode.
        if (lineStyle != null) {
            applyScaleMode(lineStyle);
        }
    }

    @Override
    public void setClipRect(float[] params) {
        super.setClipRect(params);
        // The base call updates the clip rectangle, then an empty target is dropped and a new one
        // is opened. Earlier non-empty targets keep their old transform.
        resetState();
        applyViewTransform();
    }

    @Override
    public void applyScaleMode(LineStyle value) {
        super.applyScaleMode(value);
        // Shapes drawn after the scale change go into a new target carrying the new transform.
        resetState();
        applyViewTransform();
    }

    @Override
    public void applyPointFactor(LineStyle value) {
        super.applyPointFactor(value);
        // As with the scale mode, a new target is opened so later shapes use the updated point
        // factor.
        resetState();
        applyViewTransform();
    }

    @Override
    public void setCustomTransform(boolean value) {
        super.setCustomTransform(value);
        // Before the first target exists there is nothing to rebuild.
        if (graphicsTarget != null) {
            resetState();
            applyViewTransform();
        }
    }

    @Override
    public void setRotationAngle(int value) {
        // Repeating the current angle returns early, so the window is not rebuilt.
        if (rotationAngle == value) {
            return;
        }
        super.setRotationAngle(value);
        // The window corners are ordered into minimum and maximum and rounded before they are
        // arranged for the angle.
        float x0 = PCLCalculator.roundCoordinate(Math.min(windowMin.x, windowMax.x));
        float y0 = PCLCalculator.roundCoordinate(Math.min(windowMin.y, windowMax.y));
        float x1 = PCLCalculator.roundCoordinate(Math.max(windowMin.x, windowMax.x));
        float y1 = PCLCalculator.roundCoordinate(Math.max(windowMin.y, windowMax.y));
        float[] result;
        switch (value) {
            case 0:
            // Any angle other than 90, 180 or 270 uses the unrotated window.
            default:
                result = new float[]{x0, y0, x1, y1};
                break;
            case 90:
                result = new float[]{x1, y0, -y1, x1};
                break;
            case 180:
                result = new float[]{x1, y1, -x1, -y1};
                break;
            case 270:
                result = new float[]{x0, y1, y1, -x1};
        }
        setWindow(result, false);
    }

    @Override
    protected void applyViewTransform() {
        // Every call appends a new target to graphicObjects, so a target already in the list keeps
        // its earlier settings.
        this.graphicsTarget = new PaintContext2(this.rasterWidth, this.rasterHeight);
        graphicsTarget.setOriginX(this.originPoint.x);
        graphicsTarget.setOriginY(this.originPoint.y);
        graphicsTarget.setBottomY(this.originBottom.y);
        graphicsTarget.setBottomX(this.originBottom.x);
        graphicsTarget.getTransform().setOffsetX(this.windowMin.x);
        graphicsTarget.getTransform().setOffsetY(this.windowMin.y);
        graphicsTarget.getTransform().setRotation(this.rotationAngle);
        if (clipBounds != null) {
            if (clipBounds.getMinX() < 0.0D) {
                // A negative clip minimum shifts the offset into device space. For example, minX
                // -100 with unitScaleX 0.5 and scaleX 2 adds 100 to the offset.
                graphicsTarget.getTransform().setOffsetX(graphicsTarget.getTransform().getOffsetX() - (float) clipBounds.getMinX() * unitScaleX * scaleX);
            }
            if (clipBounds.getMinY() < 0.0D) {
                graphicsTarget.getTransform().setOffsetY(graphicsTarget.getTransform().getOffsetY() - (float) clipBounds.getMinY() * unitScaleY * scaleY);
            }
        } else {
            // Without clip bounds, a negative window minimum sets the offset to zero.
            if (windowMin.x < 0.0F) {
                graphicsTarget.getTransform().setOffsetX(0.0F);
            }
            if (windowMin.y < 0.0F) {
                graphicsTarget.getTransform().setOffsetY(0.0F);
            }
        }
        if (clipRegion != null) {
            // The clip region becomes a single rectangle in the new target.
            RoundRectShape rect = new RoundRectShape((float) clipRegion.getMinX(), (float) clipRegion.getMinY(), (float) clipRegion.getWidth(), (float) clipRegion.getHeight());
            ClipRegion region = new ClipRegion();
            region.getRects().add(rect);
            graphicsTarget.setClipRegion(region);
        }
        graphicsTarget.getTransform().setScaleX(unitScaleX * scaleX);
        graphicsTarget.getTransform().setScaleY(unitScaleY * scaleY);
        graphicObjects.add(graphicsTarget);
    }

    protected void resetState() {
        // The target is removed only when both its shapes and its texts are null or empty, so
        // targets with content are kept.
        if (graphicsTarget != null && ((((PaintContext2) graphicsTarget).getShapes() == null) ||
                (((PaintContext2) graphicsTarget).getShapes().size() == 0))
                && (((((PaintContext2) graphicsTarget).getTexts() == null)) ||
                ((((PaintContext2) graphicsTarget).getTexts().size() == 0))))
            graphicObjects.remove(graphicsTarget);
    }

    protected void applyPathStyle(PathProperties pathProperties, boolean fill, OpCodes currentOrigin) {
        // The pen width is divided by the same factors the target scale applies, using the
        // absolute horizontal scale. For example, pen width 0.6 with unitScaleX 0.3 and scaleX -2
        // gives 1.
        pathProperties.getStyle().setLineWidth(penWriter.getPenWidth(penWriter.getCurrentPen()) / unitScaleX / Math.abs(scaleX));
        pathProperties.getStyle().setLineCap(penState.getLineCap());
        pathProperties.getStyle().setLineJoin(penState.getLineJoin());
        // The miter limit is truncated to an integer.
        pathProperties.getStyle().setMiterLimit((int) penState.getMiterLimit());
        if (path != null) {
            // The dash pattern is computed from the diagonal length and the horizontal scale, and
            // only when a path is set.
            float[] result = path.getDashPattern(getDiagonalLength(), unitScaleX * Math.abs(scaleX));
            if (this.path.getType() < 0) ;
            pathProperties.getStyle().setDashPattern(result);
        }

        // A fill turns stroking off and uses a brush coloured with the current pen's colour. The
        // fill rule is set from the opcode's enum constant name when one is given.
        if (fill) {
            pathProperties.getStyle().setFilled(true);
            pathProperties.getStyle().setStroked(false);
            fillPattern.setColor(penWriter.getPenColor(penWriter.getCurrentPen()));
            FontResource fontResource = fillPattern.createBrush();
            pathProperties.getStyle().setBrush(fontResource);
            if (currentOrigin != null) {
                pathProperties.getStyle().setFillRule(currentOrigin.name());
            }
        } else {
            // For strokes only the colour is set, and the filled and stroked flags are left as the
            // shape already had them.
            pathProperties.getStyle().setColor(getCurrentPenColor());
        }
    }

    protected void syncPosition() {
        // This is the inverse of the scaling in writeText. For example, device x 300 with
        // unitScaleX 0.5 and scaleX 3 gives 200. It requires the child painter to have a position.
        currentPoint.x = childPainter.getPosition().x / unitScaleX / scaleX;
        currentPoint.y = childPainter.getPosition().y / unitScaleY / scaleY;
    }

    @Override
    public FontHelper getFontHelper() {
        return hpglFontHelper;
    }
}
