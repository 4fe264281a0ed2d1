package com.aspose.python.pdf.internal.imaging.internal.recording;

import com.aspose.python.pdf.internal.imaging.internal.bmp2.CacheKey;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.ClipRegion;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.FillStyle;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.FontHandle;
import com.aspose.python.pdf.internal.imaging.internal.graphics3.PaintSpec;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * The metafile backend that CompositeGraphics2D drives: a subclass turns each call into its
 * records (EMF in GraphicsRecorder, WMF in MetafileCanvas). The base keeps the object table
 * (brushes, pattern brushes, pens, fonts and regions by handle; an equal object is shared and
 * counted, and deleted when its last user releases it), the current point and the selected
 * handles.
 */
public abstract class GraphicsRecorder2
{
    /**
     * One entry of the object table.
     */
    static final class Slot
    {
        Object object;
        int users;

        Slot(Object object)
        {
            this.object = object;
        }
    }

    /** The object table; handle n is entry n - 1 (handle 0 is no object). */
    final ArrayList<Slot> objects = new ArrayList<Slot>();
    /** The selected brush (PaintSpec or pattern brush) handle; 0 while none is selected. */
    int paintHandle;
    /** The selected pen handle; 0 while none is selected. */
    int fillStyleHandle;
    /** The selected font handle; 0 while none is selected. */
    int fontHandle;
    private int currentX;
    private int currentY;

    // ---- records a subclass writes ----

    /** Moves the brush origin (the paint's translation). */
    public abstract void translateOrigin(int x, int y);

    /** Records the shape as the current path. */
    public abstract void appendPath(Shape shape);

    public abstract void setWindowOrigin(int x, int y);

    public abstract void setWindowExtent(int width, int height);

    public abstract void setViewportOrigin(int x, int y);

    public abstract void setViewportExtent(int width, int height);

    public abstract void moveTo(int x, int y);

    public abstract void lineTo(int x, int y);

    /** A polyline from the current point through the points. */
    public abstract void polylineTo(Point[] points);

    public abstract void fillPolygon(Point[] points);

    public abstract void fillPolygons(Point[][] polygons);

    public abstract void drawPolyline(Point[] points);

    public abstract void drawPolylines(Point[][] polylines);

    /** Bezier curves from the current point: control, control, end for each curve. */
    public abstract void polyBezierTo(Point[] points);

    /** Fills the current path. */
    public abstract void fillPath();

    /** Strokes the current path. */
    public abstract void drawPath();

    public abstract void createBrush(PaintSpec brush, int handle);

    public abstract void createPatternBrush(CacheKey pattern, int handle);

    public abstract void createPen(FillStyle pen, int handle);

    public abstract void createFont(FontHandle font, int handle);

    /** Fills the region with the brush of the handle. */
    public abstract void fillRegion(ClipRegion region, int brushHandle);

    /** Makes the region the clip. */
    public abstract void setClip(ClipRegion region);

    /** Makes the current path the clip. */
    public abstract void endPath();

    /** Removes the clip. */
    public abstract void clearClip();

    /** The rectangle's outline, without a fill. */
    public abstract void strokeRectangle(Rectangle rect);

    /** The rectangle with the selected pen and brush. */
    public abstract void rectangle(Rectangle rect);

    /** Fills the rectangle with the brush of the handle, without an outline. */
    public abstract void fillRect(Rectangle rect, int brushHandle);

    public abstract void drawStrings(String[] strings, Point[] positions, FontRenderContext context);

    public abstract void drawText(String text, Point position, FontRenderContext context);

    public abstract void drawImage(BufferedImage image, Rectangle src, Rectangle dst);

    public abstract void gradientFill(Point[] vertices, Color[] colors, int[] indices);

    /** Selects the object of the handle into the device context. */
    public abstract void setStateIndex(int handle);

    public abstract void setMiterLimit(int limit);

    public abstract void setCompositeAlpha(int mode);

    /** 1 alternate (even-odd), 2 winding (non-zero). */
    public abstract void setWindingRule(int rule);

    public abstract void setTransform(AffineTransform transform);

    public abstract void setTextColor(Color color);

    public abstract int getOperationCount();

    /** Maps every record's coordinates through the bounding box. */
    public abstract void transformAll(int[] bbox);

    /** Puts the deletion of the object of the handle at the given record position. */
    public abstract void insertDeleteObject(int index, int handle);

    // ---- object table ----

    public int addPaint(Object paint)
    {
        return registerObject(paint);
    }

    public int addPaintSpec(PaintSpec paint)
    {
        return registerObject(paint);
    }

    public int addFillStyle(FillStyle style)
    {
        return registerObject(style);
    }

    public int addFont(FontHandle font)
    {
        return registerObject(font);
    }

    /**
     * Releases one use of the handle taken by an add call.
     */
    public void setRenderMode(int handle)
    {
        endState(handle);
    }

    /**
     * The handle of an equal object already in the table, or of a new entry (the first free one)
     * whose creation record is written. Each call counts one user, which endState releases.
     */
    int registerObject(Object object)
    {
        for (int i = 0; i < objects.size(); i++)
        {
            Slot slot = objects.get(i);
            if (slot.object != null && slot.object.equals(object))
            {
                slot.users++;
                return i + 1;
            }
        }
        int index = objects.size();
        for (int i = 0; i < objects.size(); i++)
        {
            if (objects.get(i).object == null)
            {
                index = i;
                break;
            }
        }
        Slot slot = new Slot(object);
        slot.users = 1;
        if (index == objects.size())
            objects.add(slot);
        else
            objects.set(index, slot);
        drawObject(object, index + 1);
        return index + 1;
    }

    /**
     * Writes the creation record of a table object.
     */
    void drawObject(Object object, int handle)
    {
        if (object instanceof PaintSpec)
            createBrush((PaintSpec)object, handle);
        else if (object instanceof CacheKey)
            createPatternBrush((CacheKey)object, handle);
        else if (object instanceof FillStyle)
            createPen((FillStyle)object, handle);
        else if (object instanceof FontHandle)
            createFont((FontHandle)object, handle);
        else
            throw new IllegalArgumentException("No metafile object for " + object);
    }

    /**
     * Releases one user of the handle; the last one frees the entry and records its deletion (a
     * selected handle is then no longer selected).
     */
    void endState(int handle)
    {
        Slot slot = getSlot(handle);
        if (--slot.users > 0)
            return;
        slot.object = null;
        insertDeleteObject(getOperationCount(), handle);
        if (paintHandle == handle)
            paintHandle = 0;
        if (fillStyleHandle == handle)
            fillStyleHandle = 0;
        if (fontHandle == handle)
            fontHandle = 0;
    }

    Slot getSlot(int handle)
    {
        return objects.get(handle - 1);
    }

    /**
     * 0: pens with line styles (a stroke becomes a pen); 1: paths. The base supports neither.
     */
    public boolean hasCapability(int capability)
    {
        return false;
    }

    /**
     * Ends the recording. A subclass writes its end record and then calls this; objects still in
     * the table stay there (the header counts them), so no record follows the end record.
     */
    public void finish()
    {
    }

    // ---- current point and mapping ----

    int currentX()
    {
        return currentX;
    }

    int currentY()
    {
        return currentY;
    }

    void setCurrentPoint(Point point)
    {
        setCurrentPoint(point.x, point.y);
    }

    void setCurrentPoint(int x, int y)
    {
        currentX = x;
        currentY = y;
    }

    /**
     * Quadratic curves from the current point (control, end for each), as the equal cubic curves.
     */
    void addQuadChain(Point[] points)
    {
        Point[] cubic = new Point[points.length / 2 * 3];
        int x0 = currentX;
        int y0 = currentY;
        for (int i = 0, j = 0; i + 1 < points.length; i += 2, j += 3)
        {
            Point control = points[i];
            Point end = points[i + 1];
            cubic[j] = new Point(x0 + Math.round(2f * (control.x - x0) / 3f), y0 + Math.round(2f * (control.y - y0) / 3f));
            cubic[j + 1] = new Point(end.x + Math.round(2f * (control.x - end.x) / 3f), end.y + Math.round(2f * (control.y - end.y) / 3f));
            cubic[j + 2] = end;
            x0 = end.x;
            y0 = end.y;
        }
        polyBezierTo(cubic);
    }

    void setWindowRect(Rectangle rect)
    {
        setWindowOrigin(rect.x, rect.y);
        setWindowExtent(rect.width, rect.height);
    }

    void setViewportRect(Rectangle rect)
    {
        setViewportOrigin(rect.x, rect.y);
        setViewportExtent(rect.width, rect.height);
    }
}
