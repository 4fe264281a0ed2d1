package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.CachedImage;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * An in-memory ARGB surface of the PSD compositing: a cached raster image of the given size,
 * 0-based, whose pixels are kept in the image's cache, and a pixel processor that stores each
 * block it is given at the block's own coordinates. The source image, when given, lends its palette
 * and memory settings.
 */
public class RenderTarget extends CachedImage implements ArgbPixelProcessor {
    private int width;
    private int height;
    private Object state;

    public RenderTarget(Rectangle2 area) {
        this(null, area.getWidth(), area.getHeight());
    }

    public RenderTarget(RasterImage source, Rectangle2 area) {
        this(source, area.getWidth(), area.getHeight());
    }

    public RenderTarget(RasterImage source, int width, int height) {
        super(source == null ? null : source.getPalette());
        this.width = width;
        this.height = height;
    }

    /**
     * The conversion state the compositor hands on with the pixels.
     */
    public Object getState() {
        return this.state;
    }

    public void setState(Object value) {
        this.state = value;
    }

    @Override
    public void process(Rectangle2 region, int[] pixels, Point2 start, Point2 end) {
        saveArgb32Pixels(region, pixels);
    }

    @Override
    public int getWidth() {
        return this.width;
    }

    @Override
    public int getHeight() {
        return this.height;
    }

    @Override
    public int getBitsPerPixel() {
        return 32;
    }

    /**
     * The surface has no file format of its own: its ARGB pixels are written row after row, four
     * bytes each (alpha, red, green, blue).
     */
    @Override
    protected void saveData(ByteStream stream) {
        int[] pixels = loadArgb32Pixels(getBounds());
        byte[] bytes = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            bytes[i * 4] = (byte) (pixels[i] >>> 24);
            bytes[i * 4 + 1] = (byte) (pixels[i] >>> 16);
            bytes[i * 4 + 2] = (byte) (pixels[i] >>> 8);
            bytes[i * 4 + 3] = (byte) pixels[i];
        }

        stream.write(bytes, 0, bytes.length);
    }

    @Override
    protected void updateDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
