/*
 * Copies a ColorBlend's factors and positions into a new GradientStops object.
 */
package com.aspose.python.pdf.internal.imaging.internal.render4;

import com.aspose.python.pdf.internal.imaging.internal.path2.GradientStops;
import com.aspose.python.pdf.internal.graphics.ColorBlend;

public final class GradientStopConverter {

    public static GradientStops toGradientStops(ColorBlend colorBlend) {
        GradientStops result = new GradientStops();

        float[] factors = colorBlend.getFactors();
        float[] positions = colorBlend.getPositions();

        // The stops get fresh arrays of matching lengths, so they share no array with what the
        // blend's getters return. The two arrays are copied independently, even when their lengths
        // differ.
        result.setFactors(new float[factors.length]);
        result.setPositions(new float[positions.length]);

        System.arraycopy(factors,0,result.getFactors(),0,factors.length);
        System.arraycopy(positions,0,result.getPositions(),0,positions.length);

        return result;
    }

    private GradientStopConverter() {
    }
}
