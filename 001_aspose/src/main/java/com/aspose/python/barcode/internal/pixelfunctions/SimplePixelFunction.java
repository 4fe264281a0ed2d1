/*
 * Colours a point of a path gradient by measuring its position from the boundary to the centre,
 * according to the region, and taking the matching interpolation colour of the brush.
 */
package com.aspose.python.barcode.internal.pixelfunctions;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.regions.Region;

/**
 * A path gradient drawn with the brush's interpolation colours.
 */
public class SimplePixelFunction extends PixelColorFunction {
    public SimplePixelFunction(GradientBrush source) {
        super(source);
    }

    @Override
    public Color2 getColor(float x, float y, Region region) {
        return interpolationColor(position(x, y, region));
    }
}
