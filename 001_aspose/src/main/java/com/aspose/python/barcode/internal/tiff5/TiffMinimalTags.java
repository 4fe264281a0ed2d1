package com.aspose.python.barcode.internal.tiff5;

import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.imaging.RasterImage2;

/**
 * Tags that describe the image's own pixels: its palette when it has one, else its bits per pixel
 * (1 and 8 as gray, 24 as RGB, any other depth as RGB with alpha).
 */
public class TiffMinimalTags extends TiffTagWriter {
    public TiffMinimalTags(RasterImage2 image, TiffOptions options, IntRect bounds) {
        super(image, options, bounds);
    }

    @Override
    protected int[] getSampleBits() {
        int bpp = getImage().getBitsPerPixel();
        if (getImage().getPalette() != null) {
            return new int[]{bpp};
        }
        switch (bpp) {
            case 1:
            case 8:
                return new int[]{bpp};
            case 24:
                return new int[]{8, 8, 8};
            default:
                return new int[]{8, 8, 8, 8};
        }
    }

    @Override
    protected int getPhotometricValue() {
        if (getImage().getPalette() != null) {
            return 3;
        }
        int bpp = getImage().getBitsPerPixel();
        return (bpp == 1 || bpp == 8) ? 1 : 2;
    }
}
