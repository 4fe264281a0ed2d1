package com.aspose.python.barcode.internal.pixelfunctions;

import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.regions.Region;

/**
 * The straight ramp from the single surround colour (the first of the per-point palette) to the
 * centre colour.
 */
public class SingleBlendPixelFunction extends PixelColorFunction {
    private final Color2 surround;

    public SingleBlendPixelFunction(GradientBrush source, Color2[] palette) {
        super(source);
        this.surround = palette.length > 0 ? palette[0] : colors[0];
    }

    @Override
    public Color2 getColor(float x, float y, Region region) {
        return mix(surround, centerColor, position(x, y, region));
    }
}
