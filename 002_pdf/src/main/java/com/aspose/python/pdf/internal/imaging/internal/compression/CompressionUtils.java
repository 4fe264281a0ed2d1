package com.aspose.python.pdf.internal.imaging.internal.compression;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The block compression a BMP may carry besides RGB, bit fields and RLE: DXT1, stored under its
 * FourCC "DXT1" (827611204) in the compression field. Pixels come in 4x4 blocks of 8 bytes: two
 * RGB565 end colours (little-endian) and sixteen 2-bit indices, row by row, low bits first. When
 * the first end colour is greater, indices 2 and 3 are the 1/3 and 2/3 mixes; otherwise index 2 is
 * the half mix and index 3 transparent black.
 */
public final class CompressionUtils {
    public static final long DXT1 = 827611204L;

    private CompressionUtils() {
    }

    /**
     * True for the block-compressed data (DXT1); RGB, bit fields and the RLE codes are read and
     * written row by row.
     */
    public static boolean isCompressed(long compression) {
        return compression == DXT1;
    }

    /**
     * Bytes of the blocks that cover width x height pixels: 8 per 4x4 block.
     */
    public static int getBufferSize(int width, int height) {
        return ((width + 3) / 4) * ((height + 3) / 4) * 8;
    }

    /**
     * Decodes the blocks in data into ARGB pixels of the area, row by row (area width a row).
     */
    public static void decompress(long compression, int[] pixels, byte[] data, Rectangle2 area) {
        checkCompression(compression);
        final int width = area.getWidth();
        final int height = area.getHeight();
        final int blocksPerRow = (width + 3) / 4;
        final int[] colors = new int[4];
        for (int by = 0; by * 4 < height; by++) {
            for (int bx = 0; bx < blocksPerRow; bx++) {
                final int offset = (by * blocksPerRow + bx) * 8;
                final int c0 = (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8;
                final int c1 = (data[offset + 2] & 0xFF) | (data[offset + 3] & 0xFF) << 8;
                colors[0] = toArgb(c0);
                colors[1] = toArgb(c1);
                if (c0 > c1) {
                    colors[2] = mix(colors[0], colors[1], 2, 1);
                    colors[3] = mix(colors[0], colors[1], 1, 2);
                } else {
                    colors[2] = mix(colors[0], colors[1], 1, 1);
                    colors[3] = 0;
                }
                for (int y = 0; y < 4; y++) {
                    final int bits = data[offset + 4 + y] & 0xFF;
                    final int py = by * 4 + y;
                    for (int x = 0; x < 4; x++) {
                        final int px = bx * 4 + x;
                        if (px < width && py < height) {
                            pixels[py * width + px] = colors[(bits >> (2 * x)) & 3];
                        }
                    }
                }
            }
        }
    }

    /**
     * Encodes the ARGB pixels of the rectangle (rectangle width a row) into blocks. Each block
     * takes its darkest and lightest colours as end colours; a block with a pixel under half alpha
     * uses the three-colour mode and writes such pixels as transparent.
     */
    public static void compress(long compression, int[] pixels, byte[] data, Rectangle2 rect) {
        checkCompression(compression);
        final int width = rect.getWidth();
        final int height = rect.getHeight();
        final int blocksPerRow = (width + 3) / 4;
        final int[] block = new int[16];
        final int[] colors = new int[4];
        for (int by = 0; by * 4 < height; by++) {
            for (int bx = 0; bx < blocksPerRow; bx++) {
                boolean transparent = false;
                int min = -1;
                int max = -1;
                for (int i = 0; i < 16; i++) {
                    // Cells past the right or bottom edge repeat the nearest pixel inside.
                    final int px = Math.min(bx * 4 + (i & 3), width - 1);
                    final int py = Math.min(by * 4 + (i >> 2), height - 1);
                    final int argb = pixels[py * width + px];
                    block[i] = argb;
                    if ((argb >>> 24) < 128) {
                        transparent = true;
                        continue;
                    }
                    final int c = toRgb565(argb);
                    if (min < 0 || luminance(c) < luminance(min)) {
                        min = c;
                    }
                    if (max < 0 || luminance(c) > luminance(max)) {
                        max = c;
                    }
                }
                if (min < 0) {
                    min = 0;
                    max = 0;
                }
                int c0;
                int c1;
                if (transparent) {
                    // Three-colour mode needs c0 <= c1.
                    c0 = Math.min(min, max);
                    c1 = Math.max(min, max);
                } else {
                    c0 = Math.max(min, max);
                    c1 = Math.min(min, max);
                }
                colors[0] = toArgb(c0);
                colors[1] = toArgb(c1);
                final int count;
                if (c0 > c1) {
                    colors[2] = mix(colors[0], colors[1], 2, 1);
                    colors[3] = mix(colors[0], colors[1], 1, 2);
                    count = 4;
                } else {
                    colors[2] = mix(colors[0], colors[1], 1, 1);
                    count = 3;
                }
                final int offset = (by * blocksPerRow + bx) * 8;
                data[offset] = (byte) c0;
                data[offset + 1] = (byte) (c0 >> 8);
                data[offset + 2] = (byte) c1;
                data[offset + 3] = (byte) (c1 >> 8);
                for (int y = 0; y < 4; y++) {
                    int bits = 0;
                    for (int x = 0; x < 4; x++) {
                        final int argb = block[y * 4 + x];
                        final int index = transparent && (argb >>> 24) < 128 ? 3 : nearest(argb, colors, count);
                        bits |= index << (2 * x);
                    }
                    data[offset + 4 + y] = (byte) bits;
                }
            }
        }
    }

    private static void checkCompression(long compression) {
        if (compression != DXT1) {
            throw new NotSupportedException("Only DXT1 block compression is supported.");
        }
    }

    private static int toArgb(int c) {
        final int r = (c >> 11) & 31;
        final int g = (c >> 5) & 63;
        final int b = c & 31;
        return 0xFF000000 | ((r << 3) | (r >> 2)) << 16 | ((g << 2) | (g >> 4)) << 8 | ((b << 3) | (b >> 2));
    }

    private static int toRgb565(int argb) {
        return ((argb >> 19) & 31) << 11 | ((argb >> 10) & 63) << 5 | ((argb >> 3) & 31);
    }

    private static int luminance(int c) {
        final int argb = toArgb(c);
        return 299 * ((argb >> 16) & 0xFF) + 587 * ((argb >> 8) & 0xFF) + 114 * (argb & 0xFF);
    }

    /**
     * (a * wa + b * wb) / (wa + wb) for each channel, opaque.
     */
    private static int mix(int a, int b, int wa, int wb) {
        int result = 0xFF000000;
        for (int shift = 0; shift <= 16; shift += 8) {
            final int value = (((a >> shift) & 0xFF) * wa + ((b >> shift) & 0xFF) * wb) / (wa + wb);
            result |= value << shift;
        }
        return result;
    }

    private static int nearest(int argb, int[] colors, int count) {
        int best = 0;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            int distance = 0;
            for (int shift = 0; shift <= 16; shift += 8) {
                final int d = ((argb >> shift) & 0xFF) - ((colors[i] >> shift) & 0xFF);
                distance += d * d;
            }
            if (distance < bestDistance) {
                bestDistance = distance;
                best = i;
            }
        }
        return best;
    }
}
