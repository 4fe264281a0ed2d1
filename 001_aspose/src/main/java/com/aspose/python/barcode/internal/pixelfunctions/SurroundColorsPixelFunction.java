package com.aspose.python.barcode.internal.pixelfunctions;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.regions.Region;

/**
 * Interpolation colours over the regions of a brush with several surround colours (the interpolation colours take their place).
 */
public class SurroundColorsPixelFunction extends PixelColorFunction {
    public SurroundColorsPixelFunction(GradientBrush source) {
        super(source);
    }

    @Override
    public Color2 getColor(float x, float y, Region region) {
        return interpolationColor(position(x, y, region));
    }
}
