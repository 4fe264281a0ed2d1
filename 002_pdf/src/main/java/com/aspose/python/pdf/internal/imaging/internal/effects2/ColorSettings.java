package com.aspose.python.pdf.internal.imaging.internal.effects2;

import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * A colour stop of a gradient: its colour, its location along the gradient and the midpoint
 * (percent) towards the next stop.
 */
public interface ColorSettings {
    Color2 getColor();

    void setColor(Color2 value);

    int getLocation();

    void setLocation(int value);

    int getMidpoint();

    void setMidpoint(int value);
}
