package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.graphics.Argb64PixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * ProfileChain for a target that takes 64-bit ARGB (16 bits a channel): the int pixels are converted as
 * ProfileChain does; in the 64-bit pixels each one the conversion changes takes its 8-bit channels,
 * widened to 16 bits (x * 257).
 */
public class Argb64ProfileChain extends ProfileChain implements Argb64PixelProcessor {
    private final Argb64PixelProcessor target;

    public Argb64ProfileChain(RasterImage image, Argb64PixelProcessor target) {
        super(image, target);
        this.target = target;
    }

    @Override
    public void process64(Rectangle2 region, long[] colors16, Point2 size, Point2 start) {
        int[] narrow = new int[colors16.length];
        for (int i = 0; i < colors16.length; i++) {
            long c = colors16[i];
            narrow[i] = (int) (((c >>> 56) & 0xFF) << 24 | ((c >>> 40) & 0xFF) << 16 | ((c >>> 24) & 0xFF) << 8 | ((c >>> 8) & 0xFF));
        }
        int[] converted = convert(region, narrow);
        long[] pixels = colors16.clone();
        for (int i = 0; i < pixels.length; i++) {
            int p = converted[i];
            if (p != narrow[i]) {
                pixels[i] = widen(p >>> 24) << 48 | widen(p >>> 16) << 32 | widen(p >>> 8) << 16 | widen(p);
            }
        }
        target.process64(region, pixels, size, start);
    }

    private static long widen(int channel) {
        return (channel & 0xFF) * 257L;
    }
}
