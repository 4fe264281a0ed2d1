/*
 * Reads one pixel from a packed 32-bit ARGB array covering minX..maxX by minY..maxY and treats the
 * area as tiled, so out-of-range coordinates wrap to the opposite edge. Each result goes into
 * element 0 of its output array.
 */
package com.aspose.python.pdf.internal.effects;

public class WrappingPixelReader implements PixelConverter {
    @Override
    public void sampleFloat(int x, int y, int minX, int minY, int maxX, int maxY, int stride, int[] data, float[] a, float[] r, float[] g, float[] b) {
        // Coordinates outside the bounds wrap around to the opposite side.
        if (x < minX) {
            int d = minX - x;
            // Example with minX 0, maxX 10 and stride 10: x = -3 becomes 7, and x = -13 becomes 9
            // - 12 % 10 = 7. The x period is stride, while rows are indexed by maxX - minX.
            x = d > stride ? maxX - 1 - (d - 1) % stride : maxX - d;
        }
        if (y < minY) {
            int height = maxY - minY;
            int d = minY - y;
            y = d > height ? maxY - 1 - (d - 1) % height : maxY - d;
        }
        if (x >= maxX) {
            int d = x - maxX;
            // With the same bounds, x = 12 wraps to 2 and x = 25 wraps to 5.
            x = d >= stride ? minX + d % stride : minX + d;
        }
        if (y >= maxY) {
            int height = maxY - minY;
            int d = y - maxY;
            y = d >= height ? minY + d % height : minY + d;
        }
        // Alpha sits in the top byte, followed by red, green and blue.
        int pixel = data[x - minX + (y - minY) * (maxX - minX)];
        // Channels are scaled to 0..1, so 0x80 gives 128/255 ≈ 0.502.
        a[0] = (pixel >> 24 & 0xff) / 255.0f;
        r[0] = (pixel >> 16 & 0xff) / 255.0f;
        g[0] = (pixel >> 8 & 0xff) / 255.0f;
        b[0] = (pixel & 0xff) / 255.0f;
    }

    @Override
    public void sampleInt(int x, int y, int minX, int minY, int maxX, int maxY, int stride, int[] data, int[] a, int[] r, int[] g, int[] b) {
        // Coordinates outside the bounds wrap around to the opposite side.
        if (x < minX) {
            int d = minX - x;
            x = d > stride ? maxX - 1 - (d - 1) % stride : maxX - d;
        }
        if (y < minY) {
            int height = maxY - minY;
            int d = minY - y;
            y = d > height ? maxY - 1 - (d - 1) % height : maxY - d;
        }
        if (x >= maxX) {
            int d = x - maxX;
            x = d >= stride ? minX + d % stride : minX + d;
        }
        if (y >= maxY) {
            int height = maxY - minY;
            int d = y - maxY;
            y = d >= height ? minY + d % height : minY + d;
        }
        int pixel = data[x - minX + (y - minY) * (maxX - minX)];
        a[0] = pixel >> 24 & 0xff;
        r[0] = pixel >> 16 & 0xff;
        g[0] = pixel >> 8 & 0xff;
        b[0] = pixel & 0xff;
    }
}
