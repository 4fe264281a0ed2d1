package com.aspose.python.pdf.internal.imaging.internal.filtering;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.encoding.ImageEncoder;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;

import java.io.ByteArrayOutputStream;

/**
 * Writes a frame as DICOM RLE (PS3.5 annex G): one byte plane per sample (R, G, B), each row
 * PackBits-coded on its own, behind a 64-byte header with the segment count and offsets, all in one
 * item. Parts of a frame are collected until the frame's last row has come.
 */
public class RgbFilterEncoder extends ImageEncoder {
    private byte[][] planes;
    private int width;
    private int height;
    private int rowsDone;

    public RgbFilterEncoder(ByteStream stream, RasterImage image, ImageOptions options) {
        super(stream, image, options);
    }

    /**
     * The number of byte planes (segments).
     */
    protected int planeCount() {
        return 3;
    }

    /**
     * Puts the samples of one ARGB pixel into the planes.
     */
    protected void split(int argb, byte[][] target, int index) {
        target[0][index] = (byte) (argb >> 16);
        target[1][index] = (byte) (argb >> 8);
        target[2][index] = (byte) argb;
    }

    @Override
    public void writeImageData(Rectangle2 rect) {
        if (planes == null) {
            width = rect.getWidth();
            height = getImage().getHeight();
            planes = new byte[planeCount()][width * height];
        }
        int[] pixels = loadRegion(rect);
        int offset = (rect.getTop() - getImage().getBounds().getTop()) * width;
        for (int i = 0; i < pixels.length; i++) {
            split(pixels[i], planes, offset + i);
        }
        rowsDone += rect.getHeight();
        if (rowsDone >= height) {
            writeFrame();
            planes = null;
            rowsDone = 0;
        }
    }

    /**
     * The ARGB pixels of the part; those outside the image take the background colour (or 0).
     */
    private int[] loadRegion(Rectangle2 rect) {
        Rectangle2 bounds = getImage().getBounds();
        if (bounds.containsRect(rect)) {
            return loadPixels(rect);
        }
        int[] pixels = new int[rect.getWidth() * rect.getHeight()];
        if (getImage().hasBackgroundColor()) {
            Color2 back = getImage().getBackgroundColor();
            java.util.Arrays.fill(pixels, back.toArgb());
        }
        if (rect.intersectsWith(bounds)) {
            Rectangle2 clipped = Rectangle2.intersect(bounds, rect);
            int[] part = loadPixels(clipped);
            for (int y = 0; y < clipped.getHeight(); y++) {
                System.arraycopy(part, y * clipped.getWidth(), pixels,
                        (clipped.getTop() - rect.getTop() + y) * rect.getWidth() + clipped.getLeft() - rect.getLeft(),
                        clipped.getWidth());
            }
        }
        return pixels;
    }

    private void writeFrame() {
        byte[][] segments = new byte[planes.length][];
        byte[] header = new byte[64];
        putInt(header, 0, planes.length);
        int offset = 64;
        for (int p = 0; p < planes.length; p++) {
            segments[p] = packBits(planes[p], width, height);
            putInt(header, 4 + 4 * p, offset);
            offset += segments[p].length;
        }
        writeChunk(offset);
        getStream().write(header, 0, header.length);
        for (byte[] segment : segments) {
            getStream().write(segment, 0, segment.length);
        }
    }

    /**
     * PackBits, row by row: n >= 0 copies the next n + 1 bytes, n < 0 repeats the next byte 1 - n
     * times (at most 128 either way). The segment is padded to an even length.
     */
    private static byte[] packBits(byte[] plane, int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            int start = y * width;
            int end = start + width;
            int i = start;
            while (i < end) {
                int run = 1;
                while (i + run < end && run < 128 && plane[i + run] == plane[i]) {
                    run++;
                }
                if (run >= 2) {
                    out.write(1 - run);
                    out.write(plane[i]);
                    i += run;
                    continue;
                }
                int literal = 1;
                while (i + literal < end && literal < 128
                        && !(i + literal + 1 < end && plane[i + literal] == plane[i + literal + 1])) {
                    literal++;
                }
                out.write(literal - 1);
                out.write(plane, i, literal);
                i += literal;
            }
        }
        if (out.size() % 2 != 0) {
            out.write(0);
        }
        return out.toByteArray();
    }

    private static void putInt(byte[] target, int offset, int value) {
        target[offset] = (byte) value;
        target[offset + 1] = (byte) (value >> 8);
        target[offset + 2] = (byte) (value >> 16);
        target[offset + 3] = (byte) (value >> 24);
    }
}
