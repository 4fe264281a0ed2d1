package com.aspose.python.pdf.internal.paints;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.gradient.ColorBlend;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.path2.GradientStops;
import com.aspose.python.pdf.internal.imaging.internal.path2.OutlineBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.render4.GraphicsPathConverter;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

import java.util.Arrays;

/**
 * A path gradient paint through the colours of its blend, from the centre (position 0) out to the
 * outline of its path's first figure (position 1).
 */
public class StreamBrush extends BrushBase {
    private final GraphicsPath path;
    private ColorBlend colorBlend;

    public StreamBrush(GraphicsPath path) {
        this.path = path;
    }

    public GraphicsPath getPath() {
        return path;
    }

    public ColorBlend getColorBlend() {
        return colorBlend;
    }

    public void setColorBlend(ColorBlend value) {
        colorBlend = value;
    }

    /**
     * The stroking path gradient has position 0 on the outline and 1 at the centre, so the blend
     * goes in reversed.
     */
    @Override
    protected Brush2 createBrush() {
        Color2[] blendColors = colorBlend.getColors();
        float[] blendPositions = colorBlend.getPositions();
        int count = blendColors.length;
        ArgbColor[] colors = new ArgbColor[count];
        float[] positions = new float[count];
        for (int i = 0; i < count; i++) {
            colors[i] = ArgbColor.fromArgb(blendColors[count - 1 - i].toArgb());
            positions[i] = 1f - blendPositions[count - 1 - i];
        }
        OutlineBrush brush = new OutlineBrush(outlineOf(path), colors[count - 1], new ArgbColor[] {colors[0]});
        brush.setGradientStops(new GradientStops(colors, positions));
        if (getCenter() != null) {
            brush.setCenterPoint(new FloatPoint(getCenter().getX(), getCenter().getY()));
        }
        return brush;
    }

    /**
     * The points of the path's first figure, curves flattened.
     */
    static FloatPoint[] outlineOf(GraphicsPath path) {
        VectorPath outline = GraphicsPathConverter.toPath(path);
        outline.flatten();
        FloatPoint[] points = outline.getPoints();
        byte[] types = outline.getPointTypes();
        int end = 1;
        while (end < points.length && (types[end] & 7) != 0) {
            end++;
        }
        return Arrays.copyOf(points, Math.min(end, points.length));
    }
}
