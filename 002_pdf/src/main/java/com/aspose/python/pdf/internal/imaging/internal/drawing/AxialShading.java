package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.gradient.Blend;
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
    private FloatPoint endPoint;
    private Color2 background;
    private Color2[] stopColors;
    private float[] offsets;
    private float[] factors;

    public AxialShading(ContentGroup path, FloatPoint center)
    {
        this.path = path;
        this.center = center.copy();
        this.endPoint = this.center;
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
     * The centre point, where the centre colour lies; the focus unless set apart.
     */
    public FloatPoint getEndPoint()
    {
        return endPoint;
    }

    public void setEndPoint(FloatPoint value)
    {
        endPoint = value.copy();
    }

    /**
     * The centre colour, used with the surround colours when no stops are given.
     */
    public Color2 getBackground()
    {
        return background;
    }

    public void setBackground(Color2 value)
    {
        background = value;
    }

    /**
     * The surround colours on the outline.
     */
    public Color2[] getStopColors()
    {
        return stopColors;
    }

    public void setStopColors(Color2[] value)
    {
        stopColors = value;
    }

    /**
     * The blend positions (0 on the outline, 1 at the centre) of the centre/surround blend.
     */
    public float[] getOffsets()
    {
        return offsets;
    }

    public void setOffsets(float[] value)
    {
        offsets = value;
    }

    /**
     * The blend factors (the share of the centre colour) at the blend positions.
     */
    public float[] getFactors()
    {
        return factors;
    }

    public void setFactors(float[] value)
    {
        factors = value;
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
        copy.endPoint = endPoint;
        copy.background = background;
        copy.stopColors = stopColors == null ? null : stopColors.clone();
        copy.offsets = offsets == null ? null : offsets.clone();
        copy.factors = factors == null ? null : factors.clone();
        copy.setTransform(getTransform());
        return copy;
    }

    /**
     * The stops (offset 0 at the centre) become the outline brush's stops (position 0 on the
     * outline, 1 at the centre): reversed, at 1 - offset. Without stops, the centre colour blends
     * into the surround colours (through the blend positions and factors when set). Without
     * either, or without an outline, nothing is painted.
     */
    @Override
    protected Paint getPaint()
    {
        FloatPoint[] outline = outlinePoints();
        if (outline.length < 3)
        {
            return new Color(0, true);
        }
        if ((colorStops == null || colorStops.length == 0) && background != null
                && stopColors != null && stopColors.length > 0)
        {
            ArgbColor[] surround = new ArgbColor[stopColors.length];
            for (int i = 0; i < surround.length; i++)
            {
                surround[i] = ArgbColor.fromArgb(stopColors[i].toArgb());
            }
            OutlineBrush brush = new OutlineBrush(outline, ArgbColor.fromArgb(background.toArgb()), surround);
            brush.setCenterPoint(endPoint.copy());
            if (offsets != null && factors != null)
            {
                Blend blend = new Blend();
                blend.setPositions(offsets.clone());
                blend.setFactors(factors.clone());
                brush.setBlend(blend);
            }
            brush.setTransform(getTransform());
            return brush;
        }
        if (colorStops == null || colorStops.length == 0)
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
        brush.setCenterPoint(endPoint.copy());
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
