package com.aspose.python.pdf.internal.paints;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.gradient.ColorBlend;
import com.aspose.python.pdf.internal.imaging.internal.brushes.BrushConverter;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ColorStop;
import com.aspose.python.pdf.internal.imaging.internal.drawing.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

/**
 * A linear gradient paint, along the line from a start to an end point, or across a rectangle at
 * an angle (degrees; scaled: the angle is measured in the rectangle's own proportions), through
 * the colours of its blend (black to white when none is set).
 */
public class GradientBrushImpl extends BrushBase {
    private FloatPoint start;
    private FloatPoint end;
    private RectangleF rect;
    private float angle;
    private boolean scaled;
    private ColorBlend colorBlend;

    public GradientBrushImpl(FloatPoint start, FloatPoint end) {
        this.start = start;
        this.end = end;
    }

    public GradientBrushImpl(RectangleF rect, float angle, boolean scaled) {
        this.rect = rect;
        this.angle = angle;
        this.scaled = scaled;
    }

    /**
     * The line's start (null for a gradient across a rectangle).
     */
    public FloatPoint getStart() {
        return start;
    }

    public FloatPoint getEnd() {
        return end;
    }

    /**
     * The rectangle (null for a gradient along a line).
     */
    public RectangleF getRect() {
        return rect;
    }

    public float getAngle() {
        return angle;
    }

    public boolean isScaled() {
        return scaled;
    }

    public ColorBlend getColorBlend() {
        return colorBlend;
    }

    public void setColorBlend(ColorBlend value) {
        colorBlend = value;
    }

    @Override
    protected Brush2 createBrush() {
        ColorBlend blend = colorBlend != null ? colorBlend : BrushConverter.createDefaultColorBlend();
        Color2[] colors = blend.getColors();
        float[] positions = blend.getPositions();
        LinearGradientBrush brush = rect == null
                ? new LinearGradientBrush(start, end, colors[0], colors[colors.length - 1])
                : new LinearGradientBrush(rect, angle, scaled);
        ColorStop[] stops = new ColorStop[colors.length];
        for (int i = 0; i < stops.length; i++) {
            stops[i] = new ColorStop(colors[i], positions[i]);
        }
        brush.setColorStops(stops);
        brush.setWrapMode(getWrapMode());
        return brush;
    }
}
