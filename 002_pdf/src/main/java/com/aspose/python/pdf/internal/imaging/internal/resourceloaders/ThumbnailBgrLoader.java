/*
 * Reuses ThumbnailLoader's parsing but creates a PlanarThumbnailRecord and reads the three
 * uncompressed planes in blue, green, red order.
 */
package com.aspose.python.pdf.internal.imaging.internal.resourceloaders;

import com.aspose.python.pdf.internal.imaging.internal.records2.PlanarThumbnailRecord;
import com.aspose.python.pdf.internal.imaging.internal.records2.ThumbnailRecord;

public class ThumbnailBgrLoader extends ThumbnailLoader {
    @Override
    public int getResourceId() {
        return 0x409;
    }

    @Override
    protected ThumbnailRecord createResource() {
        return new PlanarThumbnailRecord();
    }

    @Override
    protected int[] decodePlanarPixels(byte[] dataBytes, int total) {
        int[] data = new int[total];
        for (int i = 0; i < total; i++) {
            // In Java, + binds tighter than &, so this is (0x100 + byte) & 0xFF, which is the
            // unsigned byte: -1 gives 255 and 5 gives 5.
            int b = (0x100 + (int)dataBytes[MIN_LENGTH + i] & 0xFF);
            int g = (0x100 + (int)dataBytes[MIN_LENGTH + i + total] & 0xFF);
            int r = (0x100 + (int)dataBytes[MIN_LENGTH + i + total * 2] & 0xFF);
            data[i] = 0xFF << 24 | r << 16 | g << 8 | b;
        }

        return data;
    }

}
