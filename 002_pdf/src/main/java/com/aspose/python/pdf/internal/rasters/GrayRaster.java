package com.aspose.python.pdf.internal.rasters;

import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.masks.ImageMask;
import com.aspose.python.pdf.internal.masks.SoftMask;

/**
 * A raster of one gray channel: a pixel's sample is its gray level (scaled from the image's bits
 * to 8), drawn with the alpha in force (setAlpha, 0 to 1).
 */
public class GrayRaster extends Raster {
    private float alpha = 1.0f;

    GrayRaster(PdfStream image, int width, int height, int resolution, ImageMask imageMask, SoftMask softMask,
               double maskScaleX, double maskScaleY) {
        super(image, width, height, resolution, imageMask, softMask, maskScaleX, maskScaleY);
    }

    public void setAlpha(float value) {
        alpha = Math.max(0f, Math.min(1f, value));
    }

    @Override
    protected int toArgb(int[] samples) {
        int max = (1 << getEngine().getBitsPerComponent()) - 1;
        int gray = Math.max(0, Math.min(255, samples[0] * 255 / max));
        return Math.round(alpha * 255) << 24 | gray * 0x010101;
    }
}
