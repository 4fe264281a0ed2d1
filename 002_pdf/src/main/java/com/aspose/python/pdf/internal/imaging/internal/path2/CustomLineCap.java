package com.aspose.python.pdf.internal.imaging.internal.path2;

import com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.GraphicsContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.ArrayList;
import java.util.List;

/**
 * A line end drawn from a path. The cap path is given in units of the pen width, with the line
 * running along negative y into the cap's origin: a fill path is filled, a stroke (outline) path
 * is stroked with the cap's join and caps. The line is shortened by the base inset, also in pen
 * widths; the width scale enlarges the cap.
 */
public class CustomLineCap implements DeepCloneable
{
    private VectorPath fillPath;
    private VectorPath strokePath;
    private int baseCap;
    private float baseInset;
    private int strokeJoin;
    private float widthScale = 1f;
    private int startCap;
    private int endCap;

    public CustomLineCap(VectorPath fillPath, VectorPath strokePath, int baseCap, float baseInset)
    {
        this.fillPath = fillPath;
        this.strokePath = strokePath;
        this.baseCap = baseCap;
        this.baseInset = baseInset;
    }

    public Object deepClone()
    {
        CustomLineCap copy = new CustomLineCap(
                fillPath == null ? null : (VectorPath) fillPath.deepClone(),
                strokePath == null ? null : (VectorPath) strokePath.deepClone(),
                baseCap, baseInset);
        copy.strokeJoin = strokeJoin;
        copy.widthScale = widthScale;
        copy.startCap = startCap;
        copy.endCap = endCap;
        return copy;
    }

    /**
     * The fill path.
     */
    public VectorPath getCapPath()
    {
        return fillPath;
    }

    public VectorPath getPath()
    {
        return fillPath;
    }

    /**
     * The stroke path.
     */
    public VectorPath getOutlinePath()
    {
        return strokePath;
    }

    public VectorPath getOutline()
    {
        return strokePath;
    }

    /**
     * A cap with a fill path covers an area; one with only a stroke path is drawn as lines.
     */
    public boolean isPathBased()
    {
        return fillPath != null;
    }

    /**
     * A cap with a stroke path is stroked with a pen of its own.
     */
    public boolean isComplex()
    {
        return strokePath != null;
    }

    public int getBaseCap()
    {
        return baseCap;
    }

    public float getBaseInset()
    {
        return baseInset;
    }

    public int getLineJoin()
    {
        return strokeJoin;
    }

    public void setLineJoin(int value)
    {
        strokeJoin = value;
    }

    public float getScale()
    {
        return widthScale;
    }

    public void setScale(float value)
    {
        widthScale = value;
    }

    public void setCaps(int start, int end)
    {
        startCap = start;
        endCap = end;
    }

    /**
     * Writes the stroke caps into the first entry of each array.
     */
    public void getCaps(int[] start, int[] end)
    {
        start[0] = startCap;
        end[0] = endCap;
    }

    /**
     * Shortens the path at its start (start true) or end by the cap's base inset times width.
     * Curves are flattened first. Returns the figure to draw and the geometry, both the shortened
     * path; a path no longer than the inset gives empty paths.
     */
    public static VectorPath[] applyCap(VectorPath path, float width, CustomLineCap cap, boolean start)
    {
        VectorPath flat = (VectorPath) path.deepClone();
        flat.flatten();
        float inset = cap.baseInset * width;
        if (inset <= 0f || flat.getPointCount() < 2)
        {
            return new VectorPath[]{flat, flat};
        }

        FloatPoint[] points = flat.getPoints();
        byte[] types = flat.getPointTypes();
        List<FloatPoint> kept = new ArrayList<FloatPoint>();
        int n = points.length;
        double left = inset;
        // Walk from the capped end inwards, dropping whole segments until the inset is used up.
        int i = start ? 0 : n - 1;
        int step = start ? 1 : -1;
        while (i + step >= 0 && i + step < n)
        {
            double d = GeometryUtils.distance(points[i], points[i + step]);
            if (d >= left)
            {
                FloatPoint cut = GeometryUtils.offsetPoint(points[i], GeometryUtils.angle(points[i], points[i + step]), left);
                for (int k = i + step; k >= 0 && k < n; k += step)
                {
                    kept.add(points[k]);
                }
                kept.add(0, cut);
                break;
            }
            left -= d;
            i += step;
        }

        VectorPath result = new VectorPath();
        if (kept.size() >= 2)
        {
            FloatPoint[] pts = kept.toArray(new FloatPoint[0]);
            if (!start)
            {
                // kept runs from the cut point back to the start; restore the path's direction.
                for (int a = 0, b = pts.length - 1; a < b; a++, b--)
                {
                    FloatPoint t = pts[a];
                    pts[a] = pts[b];
                    pts[b] = t;
                }
            }
            byte[] newTypes = new byte[pts.length];
            for (int k = 1; k < newTypes.length; k++)
            {
                newTypes[k] = 1;
            }
            if ((types[n - 1] & 0x80) != 0 && !start)
            {
                newTypes[newTypes.length - 1] |= (byte) 0x80;
            }
            result = new VectorPath(pts, newTypes, flat.getWindingRule() == 1 ? 1 : 0);
        }
        return new VectorPath[]{result, result};
    }

    /**
     * The scale that takes a cap path to the pen: the pen width, and one device pixel (1 / scale)
     * for a zero width. elements are the graphics transform elements; a fill cap keeps their sign
     * so a mirrored transform does not turn the cap over twice.
     */
    public static Matrix2 capTransform(float[] elements, float scale, float width, boolean pathBased)
    {
        float w = width > 0f ? width : (scale > 0f ? 1f / scale : 1f);
        float sx = w;
        float sy = w;
        if (pathBased && elements != null && elements.length >= 4 && elements[0] * elements[3] - elements[1] * elements[2] < 0f)
        {
            sx = -w;
        }
        return new Matrix2(sx, 0f, 0f, sy, 0f, 0f);
    }

    /**
     * Draws the caps at the ends of every open figure of shape with the pen's brush, in the
     * current transform of the graphics.
     */
    public static void drawCaps(GraphicsContext graphics, Pen pen, CustomLineCap startCap, CustomLineCap endCap, Shape shape)
    {
        if (shape == null || (startCap == null && endCap == null))
        {
            return;
        }
        List<FloatPoint[]> figures = openFigures(shape);
        for (FloatPoint[] f : figures)
        {
            if (startCap != null)
            {
                startCap.drawAt(graphics, pen, f[0], f[1]);
            }
            if (endCap != null)
            {
                endCap.drawAt(graphics, pen, f[f.length - 1], f[f.length - 2]);
            }
        }
    }

    /**
     * Draws this cap at point end of a line that arrives from point from.
     */
    private void drawAt(GraphicsContext graphics, Pen pen, FloatPoint end, FloatPoint from)
    {
        float size = pen.getNonNegativeWidth() * widthScale;
        if (size <= 0f)
        {
            size = 1f;
        }
        AffineTransform placement = AffineTransform.getTranslateInstance(end.getX(), end.getY());
        // The cap's y axis points along the line, away from it.
        placement.rotate(GeometryUtils.angle(from, end) - Math.PI / 2);
        placement.scale(size, size);
        Graphics2D g = graphics.getGraphics2D();
        g.setPaint(pen.getBrush());
        if (fillPath != null)
        {
            g.fill(placement.createTransformedShape(VectorPath.toShape(fillPath)));
        }
        if (strokePath != null)
        {
            Shape outline = placement.createTransformedShape(VectorPath.toShape(strokePath));
            int join = strokeJoin == 1 ? BasicStroke.JOIN_BEVEL : strokeJoin == 2 ? BasicStroke.JOIN_ROUND : BasicStroke.JOIN_MITER;
            int cap = endCap == 2 ? BasicStroke.CAP_ROUND : endCap == 1 ? BasicStroke.CAP_SQUARE : BasicStroke.CAP_BUTT;
            g.fill(new BasicStroke(Math.max(pen.getNonNegativeWidth(), 1f), cap, join, Math.max(pen.getMiterLimit(), 1f)).createStrokedShape(outline));
        }
    }

    /**
     * The points of each open figure with at least two distinct points, curves flattened.
     */
    private static List<FloatPoint[]> openFigures(Shape shape)
    {
        List<FloatPoint[]> result = new ArrayList<FloatPoint[]>();
        List<FloatPoint> current = new ArrayList<FloatPoint>();
        float[] c = new float[6];
        for (PathIterator it = shape.getPathIterator(null, 0.25); !it.isDone(); it.next())
        {
            int type = it.currentSegment(c);
            if (type == PathIterator.SEG_MOVETO)
            {
                addFigure(result, current);
                current = new ArrayList<FloatPoint>();
                current.add(new FloatPoint(c[0], c[1]));
            }
            else if (type == PathIterator.SEG_LINETO)
            {
                FloatPoint p = new FloatPoint(c[0], c[1]);
                if (current.isEmpty() || GeometryUtils.distance(current.get(current.size() - 1), p) > 0)
                {
                    current.add(p);
                }
            }
            else if (type == PathIterator.SEG_CLOSE)
            {
                current = new ArrayList<FloatPoint>();
            }
        }
        addFigure(result, current);
        return result;
    }

    private static void addFigure(List<FloatPoint[]> result, List<FloatPoint> figure)
    {
        if (figure.size() >= 2)
        {
            result.add(figure.toArray(new FloatPoint[0]));
        }
    }
}
