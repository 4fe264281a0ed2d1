package com.aspose.python.barcode.internal.pixelfunctions;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.regions.Region;

/**
 * The ramp from the surround colour to the centre colour, shaped by the brush's blend factors.
 */
public class SurroundColorsBlendPixelFunction extends PixelColorFunction {
    public SurroundColorsBlendPixelFunction(GradientBrush source) {
        super(source);
    }

    @Override
    public Color2 getColor(float x, float y, Region region) {
        return mix(surroundColor(x, y, region), centerColor, blendFactor(position(x, y, region)));
    }
}
