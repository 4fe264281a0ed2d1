/*
 * Reads one pixel from a packed ARGB int array by nearest-neighbour lookup, clamping the
 * coordinates first so reads outside the region repeat its edge pixels. Each channel lands in
 * element 0 of its own output array, scaled to 0..1 by sampleFloat or kept as 0..255 by sampleInt.
 */
package com.aspose.python.pdf.internal.effects;

public class NearestSampler implements PixelConverter {
    @Override
    public void sampleFloat(int x, int y, int rx, int ry, int rw, int rh, int stride, int[] pixel, float[] a, float[] r, float[] g, float[] b) {
        if (x < rx) {
            x = rx;
        } else if (x >= rw) {
            x = rw - 1;
        }

        if (y < ry) {
            y = ry;
        } else if (y >= rh) {
            y = rh - 1;
        }
        // After clamping, x lies in rx to rw - 1 and y in ry to rh - 1. The row length in the
        // index is rw - rx, so x = rx + 2 on row ry + 1 reads element 2 + (rw - rx).
        int argb = pixel[x - rx + (y - ry) * (rw - rx)];
        // Shifting before masking keeps each 8-bit channel free of the sign carried by the alpha
        // byte.
        a[0] = (float)(argb >> 24 & 255) / 255.0f;
        r[0] = (float)(argb >> 16 & 255) / 255.0f;
        g[0] = (float)(argb >> 8 & 255) / 255.0f;
        b[0] = (float)(argb & 255) / 255.0f;
    }

    @Override
    public void sampleInt(int x, int y, int rx, int ry, int rw, int rh, int stride, int[] pixel, int[] a, int[] r, int[] g, int[] b) {
        if (x < rx) {
            x = rx;
        } else if (x >= rw) {
            x = rw - 1;
        }

        if (y < ry) {
            y = ry;
        } else if (y >= rh) {
            y = rh - 1;
        }
        int argb = pixel[x - rx + (y - ry) * (rw - rx)];
        a[0] = argb >> 24 & 255;
        r[0] = argb >> 16 & 255;
        g[0] = argb >> 8 & 255;
        b[0] = argb & 255;
    }
}
