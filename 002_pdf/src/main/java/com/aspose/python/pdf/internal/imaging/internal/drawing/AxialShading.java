package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.graphics.Figure;
import com.aspose.python.pdf.internal.graphics.LineSegment2;
import com.aspose.python.pdf.internal.graphics.SegmentedShape;
import com.aspose.python.pdf.internal.imaging.internal.format.Outline;
import com.aspose.python.pdf.internal.imaging.internal.path2.GradientStops;
import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

import java.awt.Color;
import java.awt.Paint;
import java.util.ArrayList;
import java.util.List;

/**
 * The path gradient brush of the scene: its colours run from the centre point (stop offset 0) out
 * to the outline of its path (offset 1), sibling of the linear gradient brush. The start point is
 * the focus, which is the centre. The wrap mode is the GDI+ one (4 clamp). It paints as the
 * stroking path gradient (path2.OutlineBrush) over the path's first figure.
 */
public final class AxialShading extends TransformedBrush
{
    private final ContentGroup path;
    private final FloatPoint center;
    private int wrapMode;
    private ColorStop[] colorStops;

    public AxialShading(ContentGroup path, FloatPoint center)
    {
        this.path = path;
        this.center = center.copy();
    }

    /**
     * The shape the gradient fills; its outline is where the last stop's colour lies.
     */
    public ContentGroup getPath()
    {
        return path;
    }

    /**
     * The focus, where the gradient starts (the centre).
     */
    public FloatPoint getStartPoint()
    {
        return center;
    }

    /**
     * The centre point.
     */
    public FloatPoint getEndPoint()
    {
        return center;
    }

    public int getWrapMode()
    {
        return wrapMode;
    }

    public void setWrapMode(int value)
    {
        wrapMode = value;
    }

    public ColorStop[] getColorStops()
    {
        return colorStops;
    }

    public void setColorStops(ColorStop[] value)
    {
        colorStops = value;
    }

    @Override
    public int getType()
    {
        return 4;
    }

    @Override
    public Object deepClone()
    {
        AxialShading copy = new AxialShading(path, center);
        copy.wrapMode = wrapMode;
        copy.colorStops = colorStops == null ? null : colorStops.clone();
        copy.setTransform(getTransform());
        return copy;
    }

    /**
     * The stops (offset 0 at the centre) become the outline brush's stops (position 0 on the
     * outline, 1 at the centre): reversed, at 1 - offset. Without stops or outline nothing is
     * painted.
     */
    @Override
    protected Paint getPaint()
    {
        FloatPoint[] outline = outlinePoints();
        if (colorStops == null || colorStops.length == 0 || outline.length < 3)
        {
            return new Color(0, true);
        }
        int count = colorStops.length;
        ArgbColor[] colors = new ArgbColor[count];
        float[] positions = new float[count];
        for (int i = 0; i < count; i++)
        {
            ColorStop stop = colorStops[count - 1 - i];
            colors[i] = ArgbColor.fromArgb(stop.getColor().toArgb());
            positions[i] = 1f - stop.getOffset();
        }
        OutlineBrush brush = new OutlineBrush(outline, colors[count - 1], new ArgbColor[]{colors[0]});
        brush.setCenterPoint(center.copy());
        brush.setGradientStops(new GradientStops(colors, positions));
        brush.setTransform(getTransform());
        return brush;
    }

    private FloatPoint[] outlinePoints()
    {
        List<FloatPoint> points = new ArrayList<FloatPoint>();
        Figure[] figures = Outline.toPath(path).getFigures();
        if (figures.length > 0)
        {
            for (SegmentedShape part : figures[0].getShapes())
            {
                if (!part.hasSegments())
                {
                    continue;
                }
                for (LineSegment2 segment : part.getSegments())
                {
                    if (points.isEmpty())
                    {
                        points.add(new FloatPoint(segment.getStartPoint().getX(), segment.getStartPoint().getY()));
                    }
                    points.add(new FloatPoint(segment.getEndPoint().getX(), segment.getEndPoint().getY()));
                }
            }
        }
        return points.toArray(new FloatPoint[0]);
    }
}
