/*
 * Builds a Pen from a Paint2. With a fill, the brush comes from BrushFactory and the width from
 * the shape's scale, and optional ImageSettings then set dash, alignment, compound, cap, join and
 * miter values. Without a fill, the pen gets the default color.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus;

import com.aspose.python.pdf.internal.imaging.internal.stroking.Brush2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.ArgbColor;
import com.aspose.python.pdf.internal.imaging.internal.stroking.Pen;
import com.aspose.python.pdf.internal.drawing3.ImageSettings;
import com.aspose.python.pdf.internal.drawing3.Paint2;

public final class PenFactory {
    private PenFactory() {
    }

    public static Pen createPen(Paint2 paint) {
        Pen result;

        if (paint.getFill() != null) {
            // createBrush can return null, and the pen still receives that null.
            Brush2 brush = BrushFactory.createBrush(paint.getFill());
            result = new Pen(brush, paint.getShape().getScale());

            // All further styling depends on the ImageSettings; without them the pen keeps what
            // its constructor gave it.
            if (paint.getShape().getTransform() != null) {
                ImageSettings imageSettings = paint.getShape().getTransform();
                int endCap;

                // Qualities 0 to 4 map to the same dash style value. Any other value, including
                // negatives, gives 0.
                switch (imageSettings.getQuality()) {
                    case 0:
                    default:
                        endCap = 0;
                        break;
                    case 1:
                        endCap = 1;
                        break;
                    case 2:
                        endCap = 2;
                        break;
                    case 3:
                        endCap = 3;
                        break;
                    case 4:
                        endCap = 4;
                        break;
                }
                result.setDashStyle(endCap);
                result.setAlignment(imageSettings.getFlags());

                if ((imageSettings.getCoefficients() != null) && (imageSettings.getCoefficients().getComponents() != null)) {
                    // A dash pattern is set only when there are at least two components. Null or
                    // single-entry arrays leave the pattern unset.
                    if (imageSettings.getCoefficients().getComponents().length > 1) {
                        result.setDashPattern(imageSettings.getCoefficients().getComponents());
                    }
                }

                if (imageSettings.getColorValues() != null) {
                    result.setCompoundArray(imageSettings.getColorValues().getValues());
                }

                // The remaining settings map one to one: scaleY to dash offset, scaleX to miter
                // limit, rotation to dash cap, width and height to start and end caps, and depth
                // to line join.
                result.setDashOffset(imageSettings.getScaleY());
                result.setMiterLimit(imageSettings.getScaleX());
                result.setDashCap(imageSettings.getRotation());
                result.setStartCap(imageSettings.getWidth());
                result.setEndCap(imageSettings.getHeight());
                result.setLineJoin(imageSettings.getDepth());
            }
        } else {
            // Without a fill, no settings are read, and the pen is built from Color2.DEFAULT
            // converted to an ArgbColor.
            result = new Pen(ArgbColor.fromArgb(Color2.DEFAULT.toArgb()));
        }

        return result;
    }

}
