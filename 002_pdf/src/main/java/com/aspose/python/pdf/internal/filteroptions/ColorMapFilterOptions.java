package com.aspose.python.pdf.internal.filteroptions;

import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ColorMap;

/**
 * Options of the colour map filter: the colours to replace and their replacements.
 */
public class ColorMapFilterOptions extends ImageFilter {

    private final ColorMap colorMap;

    public ColorMapFilterOptions(ColorMap colorMap) {
        this.colorMap = colorMap;
    }

    public ColorMap getColorMap() {
        return colorMap;
    }
}
