/*
 * Rewrites one scanline in place, changing every pixel equal to the target color, and every pixel
 * whose value is 0, to the replacement color. It then passes the same array, with copies of the
 * region and both points, to the wrapped filter.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.codecs.ScanlineFilter;

public class ColorReplaceFilter implements ScanlineFilter {

    private final int replacement;
    private final ScanlineFilter inner;
    private final int target;

    public ColorReplaceFilter(int target, int replacement, ScanlineFilter inner) {
        this.target = target;
        this.replacement = replacement;
        this.inner = inner;
    }

    @Override
    public void accept(PixelContext context, int[] pixels, PixelSink point, PixelSink offset) {

        // Replaces the target color and fully transparent pixels before passing them on.
        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == target || pixels[i] == 0) {
                pixels[i] = replacement;
            }
        }

        // The caller's array is modified directly, so the caller also sees the replaced values
        // after this returns.
        inner.accept(context.copy(), pixels, point.copy(), offset.copy());
    }
}
