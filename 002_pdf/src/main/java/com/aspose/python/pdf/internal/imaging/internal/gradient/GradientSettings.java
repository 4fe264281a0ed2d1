package com.aspose.python.pdf.internal.imaging.internal.gradient;

import com.aspose.python.pdf.internal.imaging.internal.effects2.ColorSettings;

/**
 * What a gradient is painted from: its kind (GradientType), angle in degrees, colour and
 * transparency stops (positions 0..4096), the offset of its centre and its scale (percent of the
 * box), whether it runs reversed, and whether it spans the painted area's own bounds.
 */
public interface GradientSettings {
    int getGradientType();

    double getAngle();

    ColorSettings[] getColorStops();

    GradientStop[] getStops();

    double getOffsetX();

    double getOffsetY();

    double getScalePercent();

    boolean isReversed();

    boolean usesMaskBounds();
}
