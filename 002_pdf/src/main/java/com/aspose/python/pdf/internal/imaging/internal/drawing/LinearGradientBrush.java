package com.aspose.python.pdf.internal.imaging.internal.drawing;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

import java.awt.Color;
import java.awt.LinearGradientPaint;
import java.awt.MultipleGradientPaint;
import java.awt.Paint;
import java.awt.geom.Point2D;

/**
 * The linear gradient brush of the scene. The gradient runs from the start point to the end point,
 * or, when the brush was built from a rectangle, from its top-left to its bottom-right corner (as
 * the SVG writer writes it). Its colours come from the gradient stops when they are set, else
 * from the blend (factor f at position p gives start + f * (end - start)), else from the start and
 * end colours. The wrap mode is the GDI+ one: 0 tile, 1 to 3 flip, 4 clamp.
 */
public final class LinearGradientBrush extends TransformedBrush
{
    private final FloatPoint startPoint;
    private final FloatPoint endPoint;
    private RectangleF rect;
    private final Color2 startColor;
    private final Color2 endColor;
    private int wrapMode;
    private ColorStop[] gradientStops;
    private float[] blendPositions;
    private float[] blendFactors;
    private double angle;
    private boolean scaled;

    public LinearGradientBrush(RectangleF rect, Color2 startColor, Color2 endColor)
    {
        this(new FloatPoint(), new FloatPoint(), startColor, endColor);
        this.rect = rect.copy();
    }

    /**
     * A brush over the rectangle along the angle (degrees), its colours from the colour stops set
     * afterwards (clear until then).
     */
    public LinearGradientBrush(RectangleF rect, double angle, boolean scaled)
    {
        this(rect, Color2.getTransparent(), Color2.getTransparent());
        this.angle = angle;
        this.scaled = scaled;
    }

    public LinearGradientBrush(FloatPoint startPoint, FloatPoint endPoint, Color2 startColor, Color2 endColor)
    {
        this.startPoint = startPoint.copy();
        this.endPoint = endPoint.copy();
        this.startColor = startColor.copy();
        this.endColor = endColor.copy();
        this.rect = new RectangleF(Math.min(startPoint.getX(), endPoint.getX()), Math.min(startPoint.getY(), endPoint.getY()),
                Math.abs(endPoint.getX() - startPoint.getX()), Math.abs(endPoint.getY() - startPoint.getY()));
    }

    public FloatPoint getStartPoint()
    {
        return startPoint;
    }

    public FloatPoint getEndPoint()
    {
        return endPoint;
    }

    public RectangleF getRect()
    {
        return rect;
    }

    public void setBounds(RectangleF value)
    {
        rect = value.copy();
    }

    public Color2 getStartColor()
    {
        return startColor;
    }

    public Color2 getEndColor()
    {
        return endColor;
    }

    public int getWrapMode()
    {
        return wrapMode;
    }

    public void setWrapMode(int value)
    {
        wrapMode = value;
    }

    public ColorStop[] getGradientStops()
    {
        return gradientStops;
    }

    public void setGradientStops(ColorStop[] value)
    {
        gradientStops = value;
    }

    @Override
    public ColorStop[] getColorStops()
    {
        return getGradientStops();
    }

    @Override
    public void setColorStops(ColorStop[] value)
    {
        setGradientStops(value);
    }

    public float[] getBlendPositions()
    {
        return blendPositions;
    }

    public float[] getBlendFactors()
    {
        return blendFactors;
    }

    /**
     * The direction of a rectangle's gradient in degrees, clockwise from the x axis; 0 keeps the
     * corner-to-corner gradient.
     */
    public double getAngle()
    {
        return angle;
    }

    public void setAngle(double value)
    {
        angle = value;
    }

    /**
     * Whether the angle is stretched with the rectangle (measured in the unit square mapped onto it).
     */
    public boolean isScaled()
    {
        return scaled;
    }

    public void setScaled(boolean value)
    {
        scaled = value;
    }

    public void setBlendPositions(float[] value)
    {
        blendPositions = value;
    }

    public void setBlendFactors(float[] value)
    {
        blendFactors = value;
    }

    @Override
    public int getType()
    {
        return 3;
    }

    @Override
    protected Paint getPaint()
    {
        if (isDisposed())
            throw new ArgumentException("Parameter is invalid."); //$NON-NLS-1$
        Point2D.Float p1, p2;
        if (!startPoint.isEmpty() || !endPoint.isEmpty())
        {
            p1 = new Point2D.Float(startPoint.getX(), startPoint.getY());
            p2 = new Point2D.Float(endPoint.getX(), endPoint.getY());
        }
        else if (angle != 0)
        {
            // The gradient line runs through the centre at the angle and spans the rectangle's
            // extent along it, so the start colour touches one corner and the end colour the other.
            double radians = Math.toRadians(angle);
            double dx = Math.cos(radians), dy = Math.sin(radians);
            if (scaled)
            {
                dx *= rect.getWidth();
                dy *= rect.getHeight();
                double length = Math.hypot(dx, dy);
                if (length != 0)
                {
                    dx /= length;
                    dy /= length;
                }
            }
            double half = (Math.abs(dx) * rect.getWidth() + Math.abs(dy) * rect.getHeight()) / 2;
            float cx = rect.getLeft() + rect.getWidth() / 2, cy = rect.getTop() + rect.getHeight() / 2;
            p1 = new Point2D.Float((float) (cx - dx * half), (float) (cy - dy * half));
            p2 = new Point2D.Float((float) (cx + dx * half), (float) (cy + dy * half));
        }
        else
        {
            p1 = new Point2D.Float(rect.getLeft(), rect.getTop());
            p2 = new Point2D.Float(rect.getRight(), rect.getBottom());
        }
        if (p1.equals(p2))
            return new Color(startColor.toArgb(), true);

        float[] positions;
        Color[] colors;
        if (gradientStops != null && gradientStops.length > 1)
        {
            positions = new float[gradientStops.length];
            colors = new Color[gradientStops.length];
            for (int i = 0; i < gradientStops.length; i++)
            {
                positions[i] = gradientStops[i].getOffset();
                colors[i] = new Color(gradientStops[i].getColor().toArgb(), true);
            }
        }
        else if (blendPositions != null && blendFactors != null && blendPositions.length > 1)
        {
            positions = blendPositions.clone();
            colors = new Color[positions.length];
            for (int i = 0; i < positions.length; i++)
                colors[i] = mix(startColor.toArgb(), endColor.toArgb(), blendFactors[i]);
        }
        else
        {
            positions = new float[] { 0f, 1f };
            colors = new Color[] { new Color(startColor.toArgb(), true), new Color(endColor.toArgb(), true) };
        }
        // The AWT paint wants strictly rising positions within 0..1.
        for (int i = 0; i < positions.length; i++)
        {
            positions[i] = Math.max(0f, Math.min(1f, positions[i]));
            if (i > 0 && positions[i] <= positions[i - 1])
                positions[i] = Math.nextUp(positions[i - 1]);
        }
        int count = positions.length;
        while (count > 1 && positions[count - 1] > 1f)
            count--;
        if (count < 2)
            return colors[0];
        if (count < positions.length)
        {
            positions = java.util.Arrays.copyOf(positions, count);
            colors = java.util.Arrays.copyOf(colors, count);
        }
        return new LinearGradientPaint(p1, p2, positions, colors, toCycleMethod(wrapMode));
    }

    private static MultipleGradientPaint.CycleMethod toCycleMethod(int wrapMode)
    {
        switch (wrapMode)
        {
            case 0:
                return MultipleGradientPaint.CycleMethod.REPEAT;
            case 4:
                return MultipleGradientPaint.CycleMethod.NO_CYCLE;
            default:
                return MultipleGradientPaint.CycleMethod.REFLECT;
        }
    }

    private static Color mix(int from, int to, float factor)
    {
        int result = 0;
        for (int shift = 0; shift < 32; shift += 8)
        {
            int a = (from >>> shift) & 0xff;
            int b = (to >>> shift) & 0xff;
            result |= (Math.round(a + (b - a) * factor) & 0xff) << shift;
        }
        return new Color(result, true);
    }

    @Override
    public Object deepClone()
    {
        if (isDisposed())
            throw new ArgumentException("Parameter is invalid."); //$NON-NLS-1$
        LinearGradientBrush copy = (LinearGradientBrush)cloneShallow();
        copy.rect = rect.copy();
        return copy;
    }
}
