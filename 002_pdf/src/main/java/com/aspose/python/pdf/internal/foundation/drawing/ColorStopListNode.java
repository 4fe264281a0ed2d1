package com.aspose.python.pdf.internal.foundation.drawing;

/**
 * A gradient brush of brush type 5 given by its color stops alone (ColorArrayNode is the linear
 * gradient, type 3).
 */
public class ColorStopListNode extends OpacityBrush {
    private ColorStop[] stops;

    public ColorStopListNode(ColorStop[] stops) {
        this.stops = stops;
    }

    @Override
    public int getBrushType() {
        return 5;
    }

    public ColorStop[] getStops() {
        return stops;
    }
}
