/*
 * Turns HPGL plotting calls into rendering nodes collected in GraphicGroup objects, one group per
 * view transform. setOrientation prepares originPoint, the raster bounds, originBottom and the
 * first group; the drawing and scaling methods then read graphicsTarget, transformMatrix and
 * currentPoint. While collecting, shapes are queued in sourceObjects; markPending groups them into
 * pathList, endCollect merges that into pathNode, and applyGraphicsState draws it. Text is laid
 * out by childPainter, whose pen position is copied back into currentPoint. Scale, window and
 * rotation changes drop an empty group with resetState and then build a new one with
 * applyViewTransform.
 */
package com.aspose.python.pdf.internal.hpgl3;

import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.foundation.rendering.ApsNode;
import com.aspose.python.pdf.internal.foundation.rendering.ArcPath;
import com.aspose.python.pdf.internal.foundation.rendering.CurveSegment;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicGroup;
import com.aspose.python.pdf.internal.foundation.rendering.LineSegment;
import com.aspose.python.pdf.internal.foundation.rendering.PathBuilder;
import com.aspose.python.pdf.internal.foundation.rendering.PathConsumer;
import com.aspose.python.pdf.internal.foundation.rendering.TextElement;
import com.aspose.python.pdf.internal.imaging.MatrixConverter;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.pcl.composer.PclComposer;
import com.aspose.python.pdf.internal.pcl.document.ArcShape;
import com.aspose.python.pdf.internal.pcl.document.FontResource;
import com.aspose.python.pdf.internal.pcl.document.PaintStyle;
import com.aspose.python.pdf.internal.pcl.document.TextGlyph;
import com.aspose.python.pdf.internal.pcl.util.FontHelper;
import com.aspose.python.pdf.internal.pcl.util.HPGLFontHelper;
import com.aspose.python.pdf.internal.pcl.util.PCLCalculator;

import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Painter whose shapes go into the current graphicsTarget group, styled by appendNode and
 * positioned in user units that the group matrix maps to the page.
 */
public class HpglGraphics extends HpglPainter<GraphicGroup, ApsNode>
{
    /**
     * Font helper tied to this painter and its composer, returned by getFontHelper.
     */
    protected HPGLFontHelper fontHelper;

    /**
     * Paths that markPending has built during a collection; beginCollect and endCollect empty it.
     */
    protected List<PathConsumer> pathList = new ArrayList<>();
    /**
     * Element merged from the last non-empty collection; applyGraphicsState draws it, and it stays
     * set until the next beginCollect.
     */
    protected GraphicElement pathNode;

    /**
     * The child painter lays out text and tracks the text pen position that syncCurrentPoint
     * copies back into currentPoint.
     */
    public HpglGraphics(PclComposer rc)
    {
        super(rc);
        fontHelper = new HPGLFontHelper(rc, this);
        childPainter = new TextChildPainter(this);
    }

    /**
     * After the base class handles it, the same points go through setDashArray, which turns them
     * into a line segment when clipped is set.
     */
    @Override
    public void setClipped(boolean b, float[] pts)
    {
        super.setClipped(b, pts);
        setDashArray(pts);
    }

    /**
     * Reads the points as x,y pairs and draws a polyline from the current point, or from the first
     * pair if a collected path is pending. With invertedY each pair is an offset from the previous
     * point; otherwise pairs are absolute. Example with currentPoint (10,5) and pts {2,3,4,1}:
     * invertedY gives {10,5,12,8,16,9} and leaves the point at (16,9); otherwise it gives
     * {10,5,2,3,4,1} and leaves the point at (4,1). Null or empty input changes nothing beyond the
     * base call.
     */
    @Override
    public void setDashArray(float[] pts)
    {
        super.setDashArray(pts);
        if (pts == null || pts.length == 0)
            return;

        float[] enpts = trimToEven(pts);
        float[] npts;
        // A pending collected path supplies its own start, so no current point is put in front,
        // and the pending flag is cleared.
        if (collecting && pending)
        {
            npts = new float[enpts.length];
            if (invertedY)
                for (int i = 0; i < enpts.length; i += 2)
                {
                    npts[i] = currentPoint.x + enpts[i];
                    npts[i + 1] = currentPoint.y + enpts[i + 1];
                    currentPoint.x = npts[i];
                    currentPoint.y = npts[i + 1];
                }
            else
            {
                System.arraycopy(enpts, 0, npts, 0, enpts.length);
                currentPoint.x = enpts[enpts.length - 2];
                currentPoint.y = enpts[enpts.length - 1];
            }
            pending = false;
        }
        else
        {
            // Two extra slots hold the current point so the polyline starts at the pen position.
            npts = new float[enpts.length + 2];
            npts[0] = currentPoint.x;
            npts[1] = currentPoint.y;
            if (invertedY)
                for (int i = 0; i < enpts.length; i += 2)
                {
                    npts[i + 2] = currentPoint.x + enpts[i];
                    npts[i + 2 + 1] = currentPoint.y + enpts[i + 1];
                    currentPoint.x = npts[i + 2];
                    currentPoint.y = npts[i + 2 + 1];
                }
            else
            {
                System.arraycopy(enpts, 0, npts, 2, enpts.length);
                currentPoint.x = enpts[enpts.length - 2];
                currentPoint.y = enpts[enpts.length - 1];
            }
        }
        // During a collection the segment is queued for markPending; otherwise it is drawn at once
        // with the stroke pen.
        if (clipped)
        {
            LineSegment ls = new LineSegment(npts);
            if (collecting)
                sourceObjects.add(ls);
            else
            {
                PathConsumer n = new PathConsumer();
                n.addSegment(ls);
                GraphicElement ge = new GraphicElement();
                ge.add(n);
                appendNode(ge, false, null);
                graphicsTarget.add(ge);
            }
        }
        // Only characters above space are drawn. One copy of the label character is placed at each
        // new vertex, and the loop skips the start point that was put in front.
        if (labelMode && labelChar > ' ')
        {
            String writeText = String.valueOf(labelChar);
            PaintStyle ps = primaryFont;
            if (!painting)
            {
                ps = secondaryFont;
            }
            // The font size is divided by both scale factors so the glyph keeps its device size
            // under the group matrix; for example size 12 with unitScaleY 2 and scaleY 3 becomes
            // 2.
            ps = new PaintStyle(getComposer().getFontFactory().createFont(ps.getFontName(),
                    ps.getSize() / unitScaleY / scaleY, ps.getStyle()));
            applyPaint(ps);
            for (int i = npts.length - enpts.length; i < npts.length; i += 2)
            {
                List tgs = childPainter.layoutText(writeText, npts[i], npts[i + 1], ps);
                TextGlyph tg = (TextGlyph) tgs.get(0);
                graphicsTarget.add(tg.toElement(this));
            }
        }
    }

    /**
     * Lays out text at the current point in the primary font while painting is enabled and in the
     * secondary font when it is not. Composite glyphs are split into separate glyphs before they
     * are added.
     */
    @Override
    public void writeText(String s)
    {
        PaintStyle ps = primaryFont;
        if (!painting)
        {
            ps = secondaryFont;
        }
        float x = currentPoint.x;
        float y = currentPoint.y;
        // Same conversion to user units as the label font, with the size first enlarged by five
        // percent.
        ps = new PaintStyle(getComposer().getFontFactory().createFont(ps.getFontName(),
                ps.getSize() * 1.05f / unitScaleY / scaleY, ps.getStyle()));
        applyPaint(ps);
        List tgs = childPainter.layoutText(s, x, y, ps);

        if (tgs.size() > 0)
        {
            for (Iterator it = tgs.iterator(); it.hasNext(); )
            {
                TextGlyph n = (TextGlyph) it.next();
                if (n.isComposite())
                {
                    for (TextGlyph c : TextChildPainter.splitGlyph(n, new Point2D.Float(n.getX(), n.getY())))
                    {
                        graphicsTarget.add(c.toElement(this));
                    }
                }
                else
                {
                    TextElement te = n.toElement(this);
                    graphicsTarget.add(te);
                }
            }
            // Only when some glyph was produced is the current point taken from the child painter,
            // which has advanced past the text.
            syncCurrentPoint();
        }
    }

    /**
     * A move to (0,0) is ignored completely, so neither the child painter nor the current point
     * changes.
     */
    @Override
    public void moveTo(float x, float y)
    {
        if (x == 0 && y == 0)
        {
            return;
        }
        writeText(null);
        childPainter.moveTo(x, y);
        syncCurrentPoint();
    }

    /**
     * When the child painter has no current point, writeText is called with null before the reset.
     * Afterwards the current point is copied from the child painter.
     */
    @Override
    public void endPath()
    {
        if (childPainter.getCurrentPoint() == null)
        {
            writeText(null);
        }
        childPainter.reset();

        syncCurrentPoint();
    }

    /**
     * While the child painter has a text position, it gets the newly chosen primary or secondary
     * font, converted to user units like the fonts in writeText.
     */
    @Override
    public void setFont(PaintStyle ps, boolean primary)
    {
        super.setFont(ps, primary);
        if (childPainter.getCurrentPoint() != null)
        {
            PaintStyle ps1 = primaryFont;
            if (!primary)
            {
                ps1 = secondaryFont;
            }
            ps1 = new PaintStyle(getComposer().getFontFactory()
                    .createFont(ps1.getFontName(), ps1.getSize() / unitScaleY / scaleY, ps1.getStyle()));
            childPainter.setFont(ps1);
        }
    }

    /**
     * While text is in progress, switches the child painter to the primary font, matching the font
     * writeText picks while painting is enabled.
     */
    @Override
    public void enablePainting()
    {
        super.enablePainting();
        if (childPainter.getCurrentPoint() != null)
        {
            PaintStyle ps = new PaintStyle(getComposer().getFontFactory().createFont(primaryFont.getFontName(),
                    primaryFont.getSize() / unitScaleY / scaleY, primaryFont.getStyle()));
            childPainter.setFont(ps);
        }
    }

    /**
     * While text is in progress, switches the child painter to the secondary font, matching
     * writeText when painting is disabled.
     */
    @Override
    public void disablePainting()
    {
        super.disablePainting();
        if (childPainter.getCurrentPoint() != null)
        {
            PaintStyle ps = new PaintStyle(getComposer().getFontFactory().createFont(secondaryFont.getFontName(),
                    secondaryFont.getSize() / unitScaleY / scaleY, secondaryFont.getStyle()));
            childPainter.setFont(ps);
        }
    }

    /**
     * Sets up the page geometry and starts a new view group. An orientation of 0, or no current
     * point yet, puts the current point back at (0,0). originPoint is set from the page settings
     * only on the first call; later calls set hidden instead, which selects the origin-based
     * offsets in setRotationAngle.
     */
    @Override
    public void setOrientation(int o)
    {
        super.setOrientation(o);
        if (o == 0 || currentPoint == null)
        {
            currentPoint = new Point2D.Float(0, 0);
        }
        if (originPoint == null)
        {
            originPoint = new Point2D.Float(getComposer().getRawSettings().getLeft(),
                    getComposer().getRawSettings().getTop() + getComposer().getRawSettings().getSpacing());
        } else
            hidden = true;

        // -1 marks a raster size that has not been set, so it is filled from the page width or the
        // font metrics.
        if (rasterWidth == -1)
        {
            setRasterWidth(PCLCalculator.getPageWidth(getComposer().getRawSettings()) - originPoint.x);
        }
        if (rasterHeight == -1)
        {
            if (originPoint == null)
            {
                setRasterHeight(getComposer().getRawSettings().getFontMetrics().getAscent()
                        - originPoint.y - getComposer().getRawSettings().getFontMetrics().getDescent());
            }
            else
            {
                setRasterHeight(getComposer().getRawSettings().getFontMetrics().getAscent()
                        - originPoint.y - getComposer().getRawSettings().getFontMetrics().getDescent());
            }
        }
        updateBounds();

        // All earlier groups are dropped before applyViewTransform adds the new one, so the list
        // holds only the group for this orientation.
        graphicObjects.clear();
        applyViewTransform();

        if (o == 0 || (o != 0 && currentPoint == null))
        {
            currentPoint = new Point2D.Float(0, 0);
        }
        else
            {
                // For a non-zero orientation the cursor position is mapped through the inverse of
                // the new group matrix into user units. This needs applyViewTransform to have run
                // first. A singular matrix, such as one with a zero scale, raises a
                // RuntimeException.
                currentPoint = getComposer().getRawSettings().getCursorPosition();
                AffineTransform at = MatrixConverter.toAffineTransform(graphicsTarget.getMatrix());
                try {
                    at.invert();
                } catch (NoninvertibleTransformException e) {
                    throw new RuntimeException("Exception caught: ", e);
                }
                currentPoint = (Point2D.Float)at.transform(currentPoint, new Point2D.Float());
            }
    }

    /**
     * An empty trailing group is removed before the base class returns the list.
     */
    @Override
    public List<GraphicGroup> getGraphicsList()
    {
        resetState();
        return super.getGraphicsList();
    }

    /**
     * Works out scale factors, the raster corners, the input window and the default clip. A source
     * size of -1 leaves its unit scale alone. Otherwise the existing unit scale is multiplied
     * again on each call; for example rasterWidth 600, sourceWidth 300 and unitScaleX 1 give 2.
     */
    @Override
    protected void updateBounds()
    {
        if (sourceWidth != -1)
        {
            unitScaleX *= rasterWidth / sourceWidth;
        }
        if (sourceHeight != -1)
        {
            unitScaleY *= rasterHeight / sourceHeight;
        }
        // originBottom is the bottom-left corner of the raster and originRight the top-right
        // corner; applyViewTransform translates from originBottom.
        originBottom = new Point2D.Float(originPoint.x, originPoint.y + rasterHeight);
        originRight = new Point2D.Float(originPoint.x + rasterWidth, originPoint.y);

        // Orientations 0 and 1 run the window from top-left to bottom-right. The others swap its y
        // ends, and their default clip starts at the scaled raster height and has zero height. For
        // a 600 by 800 raster with unit scales of 2, the first case gives a 300 by 400 clip.
        if (orientation < 2)
        {
            if (windowMin == null)
            {
                windowMin = new Point2D.Float(0, 0);
            }
            if (windowMax == null)
            {
                windowMax = new Point2D.Float(rasterWidth, rasterHeight);
            }
            defaultClip = new Rectangle2D.Float(0, 0, rasterWidth / unitScaleX, rasterHeight / unitScaleY);
        }
        else
            {
                if (windowMin == null)
                {
                    windowMin = new Point2D.Float(0, rasterHeight);
                }
                if (windowMax == null)
                {
                    windowMax = new Point2D.Float(rasterWidth, 0);
                }
                defaultClip = new Rectangle2D.Float(0, rasterHeight / unitScaleY, rasterWidth / unitScaleX, 0);
            }
    }

    /**
     * Builds a new group whose matrix maps user units to the page and makes it the drawing target.
     */
    @Override
    protected void applyViewTransform()
    {
        graphicsTarget = new GraphicGroup();

        float wminx = windowMin.x;
        float wminy = windowMin.y;
        // A clip box that reaches below zero moves the window by that extent in device units; for
        // example minX -10 with unitScaleX 2 and scaleX 1 adds 20 to wminx. Without a clip box,
        // negative window minimums are clamped to 0.
        if (clipBounds != null)
        {
            if (clipBounds.getMinX() < 0)
            {
                wminx -= (float)clipBounds.getMinX() * unitScaleX * scaleX;
            }
            if (clipBounds.getMinY() < 0)
            {
                wminy -= (float)clipBounds.getMinY() * unitScaleY * scaleY;
            }
        }
        else
            {
                if (windowMin.x < 0)
                {
                    wminx = 0;
                }
                if (windowMin.y < 0)
                {
                    wminy = 0;
                }
            }

        // The origin sits at the bottom-left of the raster. The y scale is negated so user y grows
        // upward while page y grows downward.
        float offsetX = originBottom.x + wminx;
        float offsetY = originBottom.y - wminy;
        float shiftX = unitScaleX * scaleX;
        float shiftY = -unitScaleY * scaleY;

        // First the page rotation about the page centre point, then the translation, then the
        // scale, combined in that order.
        Matrix2 m = new Matrix2();
        m.rotate(-rotationAngle, new PointF(halfPageWidth, pageCenterY));
        Matrix2 mt = new Matrix2();
        mt.setTranslate(offsetX, offsetY);
        m.multiply(mt, 1);
        Matrix2 mz = new Matrix2();
        mz.setScale(shiftX, shiftY);
        m.multiply(mz);

        graphicsTarget.add(m);
        // Saved so setScale can compare the scale before and after a rebuild.
        transformMatrix = m;
        // The clip rectangle is added right after the matrix, ahead of any shapes drawn into this
        // group.
        if (clipRegion != null)
        {
            GraphicElement ge = GraphicElement.ofRect(new RectangleF((float)clipRegion.getMinX(), (float)clipRegion.getMinY(), (float)clipRegion.getWidth(), (float)clipRegion.getHeight()));
            graphicsTarget.add(ge);
        }
        graphicObjects.add(graphicsTarget);
    }

    /**
     * Removes the current group only if nothing was drawn into it; a group with children is kept.
     */
    protected void resetState()
    {
        if (graphicsTarget != null && graphicsTarget.getChildCount() == 0)
        {
            graphicObjects.remove(graphicsTarget);
        }
    }

    /**
     * Returns the current point mapped by the group matrix into page coordinates, as a new object;
     * currentPoint itself is not changed.
     */
    public Point2D.Float getCurrentPoint2()
    {
        PointF[] pt = {new PointF(currentPoint.x, currentPoint.y) };
        graphicsTarget.getMatrix().transform(pt);
        return new Point2D.Float(pt[0].getX(), pt[0].getY());
    }

    /**
     * Empties the path list and forgets the last collected element so a new collection starts from
     * nothing.
     */
    @Override
    public void beginCollect()
    {
        super.beginCollect();
        pathList.clear();
        pathNode = null;
    }

    /**
     * Flushes queued shapes through markPending and merges every resulting path into one element.
     * If there were none, pathNode keeps its earlier value.
     */
    @Override
    public void endCollect()
    {
        super.endCollect();

        markPending();
        GraphicElement se = new GraphicElement();
        for (PathConsumer t : pathList)
        {
            se.add(t);
        }
        pathList.clear();
        if (se.getNodeCount() > 0)
        {
            pathNode = se;
        }
    }

    /**
     * Keeps the queue order. A complete PathConsumer first closes any loose run in front of it;
     * for example [L1, L2, P, L3] becomes [closed(L1,L2), P, closed(L3)].
     */
    @Override
    public void markPending()
    {
        super.markPending();
        if (sourceObjects.size() < 1)
        {
            return;
        }
        // Loose segments are gathered into closed paths; complete paths are taken as they are
        PathConsumer path = new PathConsumer();

        for (ApsNode pn : sourceObjects)
        {
            if (pn instanceof PathConsumer)
            {
                if (path.getNodeCount() > 0)
                {
                    path.setClosed(true);
                    pathList.add(path);
                    path = new PathConsumer();
                }
                pathList.add((PathConsumer) pn);
            }
            else
            {
                path.add(pn);
            }
        }
        if (path.getNodeCount() > 0)
        {
            path.setClosed(true);
            pathList.add(path);
        }
        // Clearing the queue stops the same shapes from being grouped again on the next call.
        sourceObjects.clear();
    }

    /**
     * Puts the child painter in mode 5 for the label; endLabel puts it back in mode 1.
     */
    @Override
    public void beginLabel(char c)
    {
        super.beginLabel(c);
        childPainter.setMode(5);
    }

    @Override
    public void endLabel()
    {
        super.endLabel();
        childPainter.setMode(1);
    }

    /**
     * Draws the element from the last collection, styled by the fill flag and op code. It does
     * nothing if nothing was collected. pathNode stays set, so each later call adds that same
     * element again.
     */
    @Override
    public void applyGraphicsState(boolean append, OpCodes code)
    {
        ApsNode cs = pathNode;
        if (cs == null)
        {
            return;
        }

        appendNode((GraphicElement) cs, append, code);
        graphicsTarget.add(cs);
    }

    /**
     * Adds a rectangle element built from the current point and the given corner. Relative mode
     * treats x,y as offsets. For example, from (10,10) relative (-4,6) gives (6,10,4,6), and
     * absolute (4,20) gives (4,10,6,10). The a flag chooses fill or stroke. An active collection
     * is finished first, and the current point does not move.
     */
    @Override
    public void drawEllipse(float x, float y, boolean p, boolean a)
    {
        super.drawEllipse(x, y, p, a);

        if (collecting)
        {
            endCollect();
        }

        RectangleF rect;

        if (p)
        {
            float drx = Math.min(currentPoint.x, currentPoint.x + x);
            float dry = Math.min(currentPoint.y, currentPoint.y + y);
            rect = new RectangleF(drx, dry, Math.abs(x), Math.abs(y));
        }
        else
            {
                float drx = Math.min(currentPoint.x, x);
                float dry = Math.min(currentPoint.y, y);
                float drw = Math.abs(x - currentPoint.x);
                float drh = Math.abs(y - currentPoint.y);
                rect = new RectangleF(drx, dry, drw, drh);
            }

        GraphicElement ge = GraphicElement.ofRect(rect);

        appendNode(ge, a, null);
        graphicsTarget.add(ge);
    }

    /**
     * Draws a closed pie slice centred on the current point, filled or stroked according to op,
     * without moving the current point. Angles of 360 or more are reduced, for example 450 to 90;
     * negative angles are left as they are.
     */
    @Override
    public void drawWedge(float r, float angle, float sweep, boolean op)
    {
        super.drawWedge(r, angle, sweep, op);

        if (collecting)
        {
            endCollect();
        }
        if (angle >= 360.0f)
        {
            angle %= 360.0f;
        }

        float endX = currentPoint.x + PCLCalculator.getOffsetX(angle, r);
        float endY = currentPoint.y + PCLCalculator.getOffsetY(angle, r);
        // The end of the first edge is computed before the flip, with the signed radius; a
        // negative radius then turns the arc start by 180 degrees and the radius is made positive.
        if (r < 0)
        {
            angle += 180.0f;
        }
        r = Math.abs(r);
        GraphicElement ge = new GraphicElement();
        PathConsumer pc = new PathConsumer();
        ge.add(pc);

        // Square bounding the full circle, which the arc is cut from.
        RectangleF rect = new RectangleF(currentPoint.x - r, currentPoint.y - r, 2 * r, 2 * r);
        float[] mpts = new ArcShape(currentPoint.x, currentPoint.y, Math.abs(r), angle, angle + sweep).getPoints();
        ArcPath arc = new ArcPath(rect, angle, sweep);
        // The wedge is a line from the centre to the edge, the arc, then a line from the last arc
        // point back to the centre, closed.
        pc.addLine(new PointF(currentPoint.x, currentPoint.y), new PointF(endX, endY));
        pc.add(arc);
        pc.addLine(new PointF(mpts[mpts.length - 2], mpts[mpts.length - 1]), new PointF(currentPoint.x, currentPoint.y));

        pc.setClosed(true);
        appendNode(ge, op, null);
        graphicsTarget.add(ge);
    }

    /**
     * Adds a full circle of radius r around the current point; the angle is only passed to the
     * base class. During a collection the circle is queued as a complete path, which markPending
     * keeps as its own path.
     */
    @Override
    public void markPoint(float r, float angle)
    {
        super.markPoint(r, angle);
        RectangleF rect = new RectangleF(currentPoint.x - r, currentPoint.y - r, 2 * r, 2 * r);
        ArcPath arc = new ArcPath(rect);
        PathConsumer pc = new PathConsumer();
        pc.add(arc);
        pc.setClosed(true);
        if (collecting)
        {
            sourceObjects.add(pc);
        }
        else
        {
            GraphicElement ge = new GraphicElement();
            ge.add(pc);
            appendNode(ge, false, null);
            graphicsTarget.add(ge);
        }
    }

    /**
     * Despite its name this draws a circular arc of the given sweep, starting at the current point
     * and turning about a centre. In relative mode the centre is the current point plus
     * (width,height); otherwise it is (width,height). Afterwards the current point is the arc end.
     */
    @Override
    public void drawRectangle(float width, float height, float sweep, float diagonal, boolean p)
    {
        super.drawRectangle(width, height, sweep, diagonal, p);

        float radius;
        float startAngle;
        Point2D.Float center;
        if (p)
        {
            radius = PCLCalculator.getLength(width, height);
            center = new Point2D.Float(currentPoint.x + width, currentPoint.y + height);
            float centerAngle = getAngle(center, currentPoint);
            startAngle = centerAngle + Math.abs(PCLCalculator.getAngle(center.x, center.y, currentPoint.x, currentPoint.y));
        }
        else
        {
            radius = PCLCalculator.getDistance(width, currentPoint.x, height, currentPoint.y);
            center = new Point2D.Float(width, height);
            float centerAngle = getAngle(center, currentPoint);
            startAngle = centerAngle + Math.abs(PCLCalculator.getAngle(center.x, center.y, currentPoint.x, currentPoint.y));
        }
        RectangleF rect = new RectangleF(center.x - radius, center.y - radius, 2 * radius, 2 * radius);

        ArcPath arc = new ArcPath(rect, startAngle, sweep);

        // Each arc piece is queued as a loose curve, so markPending joins it with neighbouring
        // loose segments into one closed path.
        if (collecting)
        {
            for (PathBuilder pb : arc.getSegments())
            {
                CurveSegment cs = new CurveSegment(pb);
                sourceObjects.add(cs);
            }
        }
        else
        {
            PathConsumer path = new PathConsumer();
            path.add(arc);
            GraphicElement se = new GraphicElement();
            se.add(path);
            appendNode(se, false, null);
            graphicsTarget.add(se);
        }
        currentPoint.x = center.x + PCLCalculator.getOffsetX(startAngle + sweep, radius);
        currentPoint.y = center.y + PCLCalculator.getOffsetY(startAngle + sweep, radius);
    }

    /**
     * Draws the circular arc through the current point, a middle point (x,y) and an end point
     * (center,width), and leaves the current point at the end. In relative mode the middle point
     * is offset from the current point and the end point from the middle point.
     */
    @Override
    public void drawBezier(float x, float y, float center, float width, float height, boolean p)
    {
        super.drawBezier(x, y, center, width, height, p);

        if (p)
        {
            x = currentPoint.x + x;
            y = currentPoint.y + y;
            center = x + center;
            width = y + width;
        }
        // k1 and k2 are the slopes of the two chords. Collinear points make k1 equal k2, and
        // vertical chords give infinite slopes, so the float results become infinite or NaN
        // without an exception. Example: (0,0), (1,1), (2,0) gives k1=1, k2=-1, centre (1,0) and
        // r=1.
        float k1 = (y - currentPoint.y) / (x - currentPoint.x);
        float k2 = (width - y) / (center - x);

        // Centre of the circle through the current, middle and end points
        float bx = (k1 * k2 * (currentPoint.y - width)
                + k2 * (currentPoint.x + x) - k1 * (x + center)) / (2 * (k2 - k1));
        float by = -(1 / k2) * (bx - (x + center) / 2) + (y + width) / 2;

        // The sweep is the angle to the end point minus the angle to the start point, both
        // measured from the centre.
        float apStart = PCLCalculator.getAngle(bx, by, currentPoint.x, currentPoint.y);
        float apSweep = PCLCalculator.getAngle(bx, by, center, width) - apStart;
        float r = PCLCalculator.getDistance(bx, currentPoint.x, by, currentPoint.y);
        RectangleF rect = new RectangleF(bx - r, by - r, 2 * r, 2 * r);
        ArcPath ap = new ArcPath(rect, apStart, apSweep);
        currentPoint.x = center;
        currentPoint.y = width;

        // Queued pieces are loose curves that markPending joins, as in drawRectangle.
        if (collecting)
        {
            for (PathBuilder pb : ap.getSegments())
            {
                CurveSegment cs = new CurveSegment(pb);
                sourceObjects.add(cs);
            }

        }
        else
        {
            PathConsumer path = new PathConsumer();
            path.add(ap);
            GraphicElement se = new GraphicElement();
            se.add(path);
            appendNode(se, false, null);
            graphicsTarget.add(se);
        }
    }

    /**
     * Despite its name this draws cubic curves. Each group of six values is two control points and
     * an end point. Fewer than six values draw nothing, and leftover values are ignored; for
     * example 14 values give two curves. In open mode all three points of a curve are offsets from
     * the point where that curve starts.
     */
    @Override
    public void drawPolygon(float[] pts, boolean open)
    {
        super.drawPolygon(pts, open);

        if (pts.length < 6)
        {
            return;
        }
        trimToEven(pts);

        int steps = pts.length / 6;

        for (int i = 0; i < steps; i++)
        {
            PointF[] segPoints = { new PointF(currentPoint.x, currentPoint.y), null, null, null };
            // The current point moves to each curve end, so the next curve starts there.
            if (open)
            {
                segPoints[1] = new PointF(currentPoint.x + pts[i * 6], currentPoint.y + pts[i * 6 + 1]);
                segPoints[2] = new PointF(currentPoint.x + pts[i * 6 + 2], currentPoint.y + pts[i * 6 + 3]);
                segPoints[3] = new PointF(currentPoint.x + pts[i * 6 + 4], currentPoint.y + pts[i * 6 + 5]);
                currentPoint.x = segPoints[3].getX();
                currentPoint.y = segPoints[3].getY();
            }
            else
            {
                segPoints[1] = new PointF(pts[i * 6], pts[i * 6 + 1]);
                segPoints[2] = new PointF(pts[i * 6 + 2], pts[i * 6 + 3]);
                segPoints[3] = new PointF(pts[i * 6 + 4], pts[i * 6 + 5]);
                currentPoint.x = pts[i * 6 + 4];
                currentPoint.y = pts[i * 6 + 5];
            }
            CurveSegment cs = new CurveSegment(segPoints);
            if (collecting)
            {
                sourceObjects.add(cs);
                if (pending)
                {
                    pending = false;
                }
            }
            else
            {
                PathConsumer path = new PathConsumer();
                path.add(cs);
                GraphicElement se = new GraphicElement();
                se.add(path);
                appendNode(se, false, null);
                graphicsTarget.add(se);
            }
        }
    }

    /**
     * Applies the scale computed by the base class, if it produced one.
     */
    @Override
    public void setScalingPoints(float[] pts, boolean relative)
    {
        super.setScalingPoints(pts, relative);
        if (scaleParams != null)
        {
            setScale(scaleParams);
        }
    }

    /**
     * A new input window needs a new group built from the updated window.
     */
    @Override
    public void setInputWindow(float[] pts)
    {
        super.setInputWindow(pts);
        resetState();
        applyViewTransform();
    }

    /**
     * Rebuilds the view for the new scale and rescales the current and anchor points by the
     * old-to-new ratio. Example: from scale 2 to 4, the point (10,6) becomes (5,3), so its device
     * position (20,12) is kept. The old scale must be read before applyViewTransform replaces
     * transformMatrix. A point at (0,0) is left alone.
     */
    @Override
    public void setScale(ScaleParams params)
    {
        float oldScaleX = transformMatrix.getScaleX();
        float oldScaleY = transformMatrix.getScaleY();
        boolean atOrigin = true;
        if (currentPoint.x != 0 || currentPoint.y != 0)
        {
            atOrigin = false;
        }
        super.setScale(params);
        resetState();
        applyViewTransform();
        // Keep the current point at the same device position under the new scale
        if (!atOrigin)
        {
            float fx = oldScaleX / transformMatrix.getScaleX();
            float fy = oldScaleY / transformMatrix.getScaleY();
            currentPoint = new Point2D.Float(currentPoint.x * fx, currentPoint.y * fy);
            if (anchorPoint != null)
            {
                anchorPoint = new Point2D.Float(anchorPoint.x * fx, anchorPoint.y * fy);
            }
        }
    }

    /**
     * Rebuilds the view group after the base class applies the scale.
     */
    @Override
    public void applyScale(ScaleParams params)
    {
        super.applyScale(params);
        resetState();
        applyViewTransform();
    }

    /**
     * The rebuild only runs once a group exists, which setOrientation provides.
     */
    @Override
    public void setScalingEnabled(boolean enabled)
    {
        super.setScalingEnabled(enabled);
        if (graphicsTarget != null)
        {
            resetState();
            applyViewTransform();
        }
    }

    /**
     * Picks a new bottom origin for the page rotation and rebuilds the view; the rotation itself
     * enters the matrix in applyViewTransform. Only 0, 90, 180 and 270 set an offset; any other
     * angle gives (0,0).
     */
    @Override
    public void setRotationAngle(int angle)
    {
        super.setRotationAngle(angle);

        float shiftX = 0.0f;
        float shiftY = 0.0f;

        // hidden is set when setOrientation runs again after originPoint exists. Those offsets are
        // based on originPoint, and the others on the raw page settings.
        if (hidden)
        {
            switch (angle)
            {
                case 0:
                {
                    shiftX = originPoint.x;
                    shiftY = originBottom.y;
                    break;
                }
                case 90:
                {
                    shiftX = -originPoint.x - halfPageHeight;
                    shiftY = getComposer().getRawSettings().getFontMetrics().getHeight()
                            + getComposer().getRawSettings().getFontMetrics().getDescent();
                    break;
                }
                case 180:
                {
                    shiftX = originPoint.x - getComposer().getRawSettings().getFontMetrics().getDescent();
                    shiftY = getComposer().getRawSettings().getFontMetrics().getAscent() + originPoint.y;
                    break;
                }
                case 270:
                {
                    shiftX = originPoint.x + halfPageHeight;
                    shiftY = getComposer().getRawSettings().getFontMetrics().getAscent()
                            + originPoint.y - halfPageHeight;
                    break;
                }
                default:
                    break;
            }
        }
        else
            {
                switch (angle)
                {
                    case 0:
                    {
                        shiftX = getComposer().getRawSettings().getLeft();
                        shiftY = getComposer().getRawSettings().getTop() + getComposer().getRawSettings().getSpacing()
                                + rasterHeight;
                        break;
                    }
                    case 90:
                    {
                        shiftX = -getComposer().getRawSettings().getFontMetrics().getWidth() - halfPageHeight;
                        shiftY = getComposer().getRawSettings().getTop() + getComposer().getRawSettings().getSpacing()
                                + rasterHeight + halfPageHeight;
                        break;
                    }
                    case 180:
                    {
                        shiftX = -getComposer().getRawSettings().getFontMetrics().getWidth();
                        shiftY = getComposer().getRawSettings().getFontMetrics().getDescent()
                                + getComposer().getRawSettings().getFontMetrics().getAscent();
                        break;
                    }
                    case 270:
                    {
                        shiftX = getComposer().getRawSettings().getFontMetrics().getWidth() + halfPageHeight;
                        shiftY = getComposer().getRawSettings().getFontMetrics().getDescent()
                                + getComposer().getRawSettings().getFontMetrics().getAscent() - halfPageHeight;
                        break;
                    }
                    default:
                        break;
                }
            }

        originBottom = new Point2D.Float(shiftX, shiftY);
        // An empty current group is dropped, then a new one is built with the new bottom origin.
        resetState();
        applyViewTransform();
    }

    /**
     * Styles an element before it is added to a group. Filling selects the current pen, adds a
     * fill glyph sized by the total x and y scales, and sets the render mode from the op code when
     * one is given. Otherwise the element gets a stroke pen in the current pen colour.
     */
    protected void appendNode(GraphicElement element, boolean filling, OpCodes op)
    {
        if (filling)
        {
            applyPaint(currentPaint);
            currentPaint.setPen(penWriter.getPen(penWriter.getPenIndex()));
            element.add(glyphFactory.createGlyph(currentPaint.getFillType(), (FontResource) penWriter.getPen(penWriter.getPenIndex()).clone(), getUnitScaleX() * getScaleX(), getUnitScaleY() * getScaleY()));
            if (op != null)
            {
                element.setRenderMode(op.ordinal());
            }
        }
        else
        {
            element.setPen(buildGlyph(getCurrentPenColor()));
        }
    }

    /**
     * Builds a stroke pen for a colour resource. The pen width is divided by the x scale to get
     * user units; for example width 4 with unitScaleX 2 and scaleX -1 gives 2. The start and end
     * caps are both taken from the pen state.
     */
    public DrPen buildGlyph(FontResource res)
    {
        float pWidth = penWriter.getPenWidth(penWriter.getPenIndex()) / unitScaleX / Math.abs(scaleX);
        DrPen pen = new DrPen(glyphFactory.createBrush(res), pWidth);
        pen.setPenOffset(penState.getPen().getPenOffset());

        pen.setStartCap(penState.getCap());
        pen.setLineJoin(penState.getLineStyle().getJoin());
        pen.setEndCap(penState.getCap());

        // Only when a line pattern is set are its dashes computed against the diagonal length and
        // then scaled by the pen width.
        if (path != null)
        {
            float[] dashes = PCLCalculator.scaleDashes(path.computeDashes(getDiagonalLength(), unitScaleX * Math.abs(scaleX)), pWidth);
            if (path.getLength() < 0)
            {
            }
            pen.setDashPattern(dashes);
            pen.setDashOffset((float) path.getDashOffset());
        }
        return pen;
    }

    /**
     * Copies the child painter's position into the existing currentPoint object; the child painter
     * must have a current point.
     */
    protected void syncCurrentPoint()
    {
        currentPoint.x = childPainter.getCurrentPoint().x;
        currentPoint.y = childPainter.getCurrentPoint().y;
    }

    /**
     * Returns the helper created in the constructor.
     */
    @Override
    public FontHelper getFontHelper()
    {
        return fontHelper;
    }
}
