package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Something ARGB pixels can be saved into, one rectangle at a time (an image or its pixel cache).
 */
public interface GroupCode {
    /**
     * Saves the pixels of the rectangle, row by row.
     */
    void saveArgb32Pixels(Rectangle2 rectangle, int[] pixels);
}
