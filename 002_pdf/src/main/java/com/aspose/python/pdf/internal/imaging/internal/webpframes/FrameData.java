package com.aspose.python.pdf.internal.imaging.internal.webpframes;

import com.aspose.python.pdf.internal.graphics.ArgbPartialLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageGeometry;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.buffer.ArraySegment;
import com.aspose.python.pdf.internal.imaging.internal.buffer.BlockUtil;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.buffers.PlaneBuffer;
import com.aspose.python.pdf.internal.imaging.internal.codec.Picture;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.webp.FramePlacement;

import java.util.Collections;

/**
 * One WebP frame. A decoded lossy (VP8) frame, format 1, holds its Y, U and V planes, padded to
 * whole macroblocks, and an alpha plane of width x height (plane 3); the segment id of each
 * macroblock is kept beside them. A decoded lossless (VP8L) frame, format 0, holds one plane of 4
 * bytes per pixel in the order alpha, red, green, blue. getPlanes and getBuffers give the same
 * planes. A frame to be written holds the ARGB ints of an image frame (setFrame, getArgb). The frame's
 * place in an animation (offset, duration, blending, disposal) is kept with it.
 */
public class FrameData implements Picture, Disposable {
    private final MemoryScope scope;
    private int width;
    private int height;
    private int format = -1;
    private PlaneBuffer[] planes;
    private int[] strides;
    private byte[] buffer;
    private BlockUtil argb;
    private int offsetX;
    private int offsetY;
    private int duration;
    private boolean blending = true;
    private boolean disposeToBackground;

    public FrameData(MemoryScope scope) {
        this.scope = scope;
    }

    /**
     * The memory scope the frame's encoders allocate from.
     */
    public MemoryScope getEncodingContext() {
        return scope;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(int value) {
        offsetX = value;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(int value) {
        offsetY = value;
    }

    /**
     * How long the frame shows, in milliseconds; getDelay is the same value.
     */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int value) {
        duration = value;
    }

    public int getDelay() {
        return duration;
    }

    /**
     * Whether the frame is blended over the canvas (true) or replaces it; getAlphaBlend reads it.
     */
    public void setBlending(boolean value) {
        blending = value;
    }

    public boolean getAlphaBlend() {
        return blending;
    }

    public boolean getDisposeToBackground() {
        return disposeToBackground;
    }

    public void setDisposeToBackground(boolean value) {
        disposeToBackground = value;
    }

    /**
     * Sizes the planes for a width x height frame in the given format (1 lossy, 0 lossless).
     * Planes of the same size and format are kept, so a frame can be decoded again in place.
     */
    public void allocate(int width, int height, int format) {
        if (planes != null && this.format == format && this.width == width && this.height == height) {
            return;
        }

        this.width = width;
        this.height = height;
        this.format = format;
        if (format == 0) {
            strides = new int[]{width * 4};
            planes = new PlaneBuffer[]{new PlaneBuffer(width * 4 * height, 0)};
            return;
        }

        int lumaStride = (width + 15) / 16 * 16;
        int lumaSize = lumaStride * ((height + 15) / 16 * 16);
        int chromaStride = lumaStride / 2;
        int chromaSize = lumaSize / 4;
        strides = new int[]{lumaStride, chromaStride, chromaStride, width};
        planes = new PlaneBuffer[]{
                new PlaneBuffer(lumaSize, 0),
                new PlaneBuffer(chromaSize, lumaSize),
                new PlaneBuffer(chromaSize, lumaSize + chromaSize),
                new PlaneBuffer(width * height, lumaSize + 2 * chromaSize)};
        java.util.Arrays.fill(planes[3].<byte[]>getArray(), (byte) 255);
    }

    public PlaneBuffer[] getPlanes() {
        return planes;
    }

    public PixelBuffer[] getBuffers() {
        return planes;
    }

    public int[] getStrides() {
        return strides;
    }

    /**
     * The byte offset of pixel (x, y) of a lossless frame, or -1 outside the frame.
     */
    public int getOffset(int x, int y) {
        if (x < 0 || y < 0 || x >= width || y >= height) {
            return -1;
        }

        return y * strides[0] + x * 4;
    }

    /**
     * The segment id of each macroblock of a lossy frame, row by row.
     */
    public byte[] getBuffer() {
        return buffer;
    }

    public void setBuffer(byte[] value) {
        buffer = value;
    }

    /**
     * The ARGB pixels of a frame to be written, one int per pixel row by row.
     */
    @Override
    public BlockUtil getArgb() {
        return argb;
    }

    public void setArgb(BlockUtil value) {
        argb = value;
    }

    /**
     * The pixels the lossy encoder reads: the same ARGB buffer as getArgb.
     */
    public BlockUtil getPixels() {
        return argb;
    }

    /**
     * Takes an image frame to be written: its size, its ARGB pixels (into the ARGB buffer, which
     * is reused when it is large enough), its delay and position.
     */
    public <T extends ImageGeometry & ArgbPartialLoader & FramePlacement> void setFrame(T frame,
            boolean disposeToBackground) {
        width = frame.getWidth();
        height = frame.getHeight();
        if (argb == null || argb.getLength() < width * height) {
            argb = scope.allocateIntCollection((long) width * height);
        }

        frame.loadPartialArgb32Pixels(new Rectangle2(0, 0, width, height), new ArgbPixelProcessor() {
            @Override
            public void process(Rectangle2 region, int[] colors, Point2 size, Point2 start) {
                int i = 0;
                for (int y = region.getY(); y < region.getBottom(); y++) {
                    for (int x = region.getX(); x < region.getRight(); x++) {
                        argb.setInt(y * width + x, colors[i++]);
                    }
                }
            }
        });
        duration = frame.getDelay();
        offsetX = frame.getLeft();
        offsetY = frame.getTop();
        this.disposeToBackground = disposeToBackground;
    }

    /**
     * Whether any pixel is not fully opaque.
     */
    @Override
    public boolean hasAlpha() {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((pixel(x, y) >>> 24) != 255) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean hasFrames() {
        return hasAlpha();
    }

    /**
     * The frame as a source of ARGB pixels (getSegments).
     */
    public FrameData getPixelSource() {
        return this;
    }

    /**
     * The ARGB pixels of the rectangle as one segment, row by row.
     */
    public Iterable<ArraySegment<Integer>> getSegments(Rectangle2 rect, boolean packed) {
        int[] pixels = new int[rect.getWidth() * rect.getHeight()];
        int i = 0;
        for (int y = rect.getY(); y < rect.getBottom(); y++) {
            for (int x = rect.getX(); x < rect.getRight(); x++) {
                pixels[i++] = pixel(x, y);
            }
        }

        return Collections.singletonList(new ArraySegment<Integer>(pixels, rect));
    }

    /**
     * One pixel as ARGB. Lossy frames are converted from Y'CbCr (ITU-R BT.601, studio range) with
     * the chroma sample of each 2x2 block.
     */
    private int pixel(int x, int y) {
        if (format == 0) {
            byte[] d = planes[0].getArray();
            int o = y * strides[0] + x * 4;
            return (d[o] & 0xFF) << 24 | (d[o + 1] & 0xFF) << 16 | (d[o + 2] & 0xFF) << 8 | d[o + 3] & 0xFF;
        }

        if (format == 1) {
            int luma = planes[0].<byte[]>getArray()[y * strides[0] + x] & 0xFF;
            int u = planes[1].<byte[]>getArray()[(y >> 1) * strides[1] + (x >> 1)] & 0xFF;
            int v = planes[2].<byte[]>getArray()[(y >> 1) * strides[2] + (x >> 1)] & 0xFF;
            int a = planes[3].<byte[]>getArray()[y * strides[3] + x] & 0xFF;
            int yy = luma * 19077 >> 8;
            int r = clip(yy + (v * 26149 >> 8) - 14234);
            int g = clip(yy - (u * 6419 >> 8) - (v * 13320 >> 8) + 8708);
            int b = clip(yy + (u * 33050 >> 8) - 17685);
            return a << 24 | r << 16 | g << 8 | b;
        }

        return argb != null ? argb.getInt(y * width + x) : 0;
    }

    // Values carry 6 fraction bits.
    private static int clip(int value) {
        return value < 0 ? 0 : value >= 256 << 6 ? 255 : value >> 6;
    }

    @Override
    public void dispose() {
        planes = null;
        strides = null;
        buffer = null;
        if (argb != null) {
            argb.close();
            argb = null;
        }
    }
}
