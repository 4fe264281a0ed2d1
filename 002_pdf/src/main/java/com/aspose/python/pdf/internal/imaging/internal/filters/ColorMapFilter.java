/*
 * Recolours pixel rows through a colour map taken from filter options, which must be
 * ColorMapFilterOptions.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters;

import com.aspose.python.pdf.internal.filteroptions.ColorMapFilterOptions;
import com.aspose.python.pdf.internal.filteroptions.ImageFilter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.binaryutil.ColorMap;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ISequence;

import java.awt.Color;

/**
 * Replaces each pixel colour that the options' colour map holds by the colour it maps to; other
 * pixels are kept.
 */
public class ColorMapFilter extends RegionFilter {

    public ColorMapFilter(ImageFilter options) {
        super(options);

        // Checking the type here makes a wrong options object fail at construction with an
        // ArgumentException, instead of with a ClassCastException in filterRows.
        if (!(options instanceof ColorMapFilterOptions)) {
            throw new ArgumentException("Error filter options");
        }
    }

    @Override
    protected void filterRows(ISequence input, ISequence output) {
        ColorMap map = ((ColorMapFilterOptions) this.options).getColorMap();
        Rectangle2 region = getRegion();
        // The input is read as width times height ints, by linear index over the region.
        int length = region.getWidth() * region.getHeight();
        for (int i = 0; i < length; i++) {
            int pixel = input.getInt(i);
            // Color(pixel, true) keeps the alpha byte and getRGB returns it again, so alpha is
            // part of the colour looked up in the map.
            output.setInt(i, map.mapColor(new Color(pixel, true)).getRGB());
        }
    }
}
