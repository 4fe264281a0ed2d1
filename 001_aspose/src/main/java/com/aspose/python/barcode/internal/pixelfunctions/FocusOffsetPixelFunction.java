package com.aspose.python.barcode.internal.pixelfunctions;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.regions.Region;

/**
 * Interpolation colours over focus regions: the inner triangle takes the centre end of the colours.
 */
public class FocusOffsetPixelFunction extends PixelColorFunction {
    public FocusOffsetPixelFunction(GradientBrush source) {
        super(source);
    }

    @Override
    public Color2 getColor(float x, float y, Region region) {
        return interpolationColor(position(x, y, region));
    }
}
