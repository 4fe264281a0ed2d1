package com.aspose.python.pdf.internal.imaging;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.drawing2.BasePaint;
import com.aspose.python.pdf.internal.drawing2.ClippedFill;
import com.aspose.python.pdf.internal.foundation.drawing.Brush2;
import com.aspose.python.pdf.internal.foundation.drawing.ColorArrayNode;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.ColorStop;
import com.aspose.python.pdf.internal.gradient.ColorBlend;
import com.aspose.python.pdf.internal.gradient.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;

/**
 * Turns a scene-graph brush into the paint the GDI+ layer (drawing2.Graphics2) fills with.
 */
public final class NodeConverter {
    private NodeConverter() {
    }

    /**
     * A solid ColorNode becomes a solid fill; a linear gradient (ColorArrayNode) a linear gradient
     * brush from its start point to its end point through its color stops, placed by its
     * transform. Null gives null; another brush kind has no GDI+ counterpart here.
     */
    public static BasePaint convert(Brush2 brush) {
        if (brush == null) {
            return null;
        }
        if (brush instanceof ColorNode) {
            return new ClippedFill(((ColorNode) brush).getColor().toNativeColor());
        }
        if (brush instanceof ColorArrayNode) {
            ColorArrayNode gradient = (ColorArrayNode) brush;
            ColorStop[] stops = gradient.getStops();
            LinearGradientBrush paint = new LinearGradientBrush(gradient.getStart(), gradient.getEnd(),
                    stops[0].getColor().toNativeColor(), stops[stops.length - 1].getColor().toNativeColor());
            if (stops.length > 2) {
                Color2[] colors = new Color2[stops.length];
                float[] positions = new float[stops.length];
                for (int i = 0; i < stops.length; i++) {
                    colors[i] = stops[i].getColor().toNativeColor();
                    positions[i] = stops[i].getOffset();
                }
                ColorBlend blend = new ColorBlend(stops.length);
                blend.setColors(colors);
                blend.setPositions(positions);
                paint.setInterpolationColors(blend);
            }
            paint.setTransform(gradient.getTransform());
            return paint;
        }
        throw new ArgumentException("No paint for brush type " + brush.getBrushType());
    }
}
