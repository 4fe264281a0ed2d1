package com.aspose.python.barcode.internal.pixelfunctions;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.regions.Region;

/**
 * The straight ramp from the surround colour at the boundary to the centre colour.
 */
public class SurroundColorsSingleBlendPixelFunction extends PixelColorFunction {
    public SurroundColorsSingleBlendPixelFunction(GradientBrush source) {
        super(source);
    }

    @Override
    public Color2 getColor(float x, float y, Region region) {
        return mix(surroundColor(x, y, region), centerColor, position(x, y, region));
    }
}
