package com.aspose.python.pdf.internal.imaging.internal.cache2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.GroupCode;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * A pixel source that fills any requested area with a single ARGB color in the target loader.
 */
public class SolidColorLoader implements PixelSource {
    private final GroupCode targetLoader;

    private final int fillColor;

    /**
     *  Initializes a new instance of the SolidColorLoader class.
     * 
     *  @param targetLoader Loader to save color to.
     *  @param fillColor Color to fill target loader with.
     */
    public SolidColorLoader(GroupCode targetLoader, int fillColor) {
        this.targetLoader = targetLoader;
        this.fillColor = fillColor;
    }

    /**
     *  Fills area with the fill color.
     */
    @Override
    public void process(Rectangle2 area) {
        // There is one entry per pixel. Example: a 4x3 area gives 12 entries.
        int[] colors = new int[area.getHeight() * area.getWidth()];
        for (int i = 0, len = colors.length; i < len; i++) {
            colors[i] = this.fillColor;
        }

        this.targetLoader.saveArgb32Pixels(area, colors);
    }
}
