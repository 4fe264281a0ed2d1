/*
 * Checks Bitmap cropping into another pixel format, and applying a palette to a bitmap with a
 * smaller colour map.
 */
package com.aspose.python.pdf.internal.imaging.internal.stroking;

import com.aspose.python.pdf.internal.imaging.internal.drawing.PaletteData;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class BitmapTest {
    @Test
    void croppingIntoAnotherFormatKeepsTheRegionPixels() {
        Bitmap bitmap = new Bitmap(8, 8, 2498570);
        bitmap.setPixel(5, 5, ArgbColor.fromArgb(0xffff0000));
        Bitmap cropped = bitmap.cropRegionFrames(new RectangleF(4, 4, 3, 3), 139273);
        // Source pixel (5, 5) lands at (1, 1), since the crop starts at (4, 4).
        assertEquals(0xffff0000, cropped.getPixel(1, 1).toArgb());
        // (0, 0) comes from the unset source pixel (4, 4) and reads as opaque black.
        assertEquals(0xff000000, cropped.getPixel(0, 0).toArgb());
    }

    @Test
    void aPaletteLongerThanTheColourMapFillsOnlyTheMap() {
        Bitmap bitmap = new Bitmap(4, 4, 196865);
        bitmap.applyPalette(PaletteData.create(0, new ArgbColor[] {
                ArgbColor.fromArgb(0xffff0000), ArgbColor.fromArgb(0xff00ff00),
                ArgbColor.fromArgb(0xff0000ff), ArgbColor.fromArgb(0xffffffff) }));
        ArgbColor[] entries = bitmap.getPalette().getEntries();
        // Four colours go in, but the map holds two, so only red and green stay.
        assertEquals(2, entries.length);
        assertEquals(0xff00ff00, entries[1].toArgb());
    }
}
