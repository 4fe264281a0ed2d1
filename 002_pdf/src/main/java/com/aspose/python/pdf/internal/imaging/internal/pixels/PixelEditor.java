package com.aspose.python.pdf.internal.imaging.internal.pixels;

import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * Edits the ARGB pixels of an image in place: process hands the image's pixels to an action,
 * which changes them in the array; close writes the changed pixels back to the image.
 */
public class PixelEditor {
    private final RasterImage image;
    private Rectangle2 region;
    private int[] pixels;

    public PixelEditor(RasterImage image) {
        this.image = image;
    }

    /**
     * Runs the action over the pixels of the whole image, loaded on the first call.
     */
    public void process(PixelAction action) {
        if (pixels == null) {
            region = image.getBounds();
            pixels = image.loadArgb32Pixels(region);
        }
        action.apply(region, pixels);
    }

    /**
     * Saves the edited pixels into the image, if any were loaded.
     */
    public void close() {
        if (pixels != null) {
            image.saveArgb32Pixels(region, pixels);
            pixels = null;
        }
    }

    /**
     * Changes the pixels of a region, given row by row (width of the region per row).
     */
    public interface PixelAction {
        void apply(Rectangle2 accessRegion, int[] pixels);
    }
}
