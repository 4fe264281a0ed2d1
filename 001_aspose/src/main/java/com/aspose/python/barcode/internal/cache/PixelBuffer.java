package com.aspose.python.barcode.internal.cache;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RasterImage2;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ResizeHelper;

/**
 * The in-memory cache of an image: width times height ARGB values, row by row. An ImageCache
 * installs it as its source, writes pixels into it and reads them back through readPixels.
 */
public class PixelBuffer extends RasterImage2 {
    private int width;
    private int height;
    private int[] pixels;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getBitDepth() {
        return 32;
    }

    @Override
    public void setBitDepth(int value) {
    }

    @Override
    public void setDimensionsAndDepth(int width, int height, int bitDepth) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public void setPalette(PaletteAccess value) {
        setPalette(value, false);
    }

    @Override
    public void setPalette(PaletteAccess value, boolean forceLoose) {
        setColorModel(value);
    }

    /**
     * Stores the pixels of bounds, given row by row, at their place in the buffer.
     */
    public void savePixels(PixelContext bounds, int[] values) {
        storePixels(bounds, values);
    }

    @Override
    protected void storePixels(PixelContext bounds, int[] values) {
        PixelContext area = PixelContext.intersect(bounds.copy(), new PixelContext(0, 0, width, height));
        for (int y = area.getTop(); y < area.getBottom(); y++) {
            System.arraycopy(values, (y - bounds.getTop()) * bounds.getWidth() + area.getLeft() - bounds.getLeft(),
                    pixels, y * width + area.getLeft(), area.getWidth());
        }
    }

    /**
     * Hands the stored pixels of bounds (clipped to the buffer) to the consumer in one block.
     */
    @Override
    public void readPixels(PixelContext bounds, ScanlineFilter consumer) {
        checkNotDisposed();
        PixelContext area = PixelContext.intersect(bounds.copy(), new PixelContext(0, 0, width, height));
        if (area.isEmpty()) {
            return;
        }
        int[] block = new int[area.getWidth() * area.getHeight()];
        for (int y = area.getTop(); y < area.getBottom(); y++) {
            System.arraycopy(pixels, y * width + area.getLeft(), block, (y - area.getTop()) * area.getWidth(), area.getWidth());
        }
        consumer.accept(area.copy(), block, area.getLocation(), new PixelSink(area.getRight(), area.getBottom()));
    }

    @Override
    public void resize(int newWidth, int newHeight, int resizeType) {
        pixels = ResizeHelper.resample(pixels, width, height, newWidth, newHeight, resizeType);
        width = newWidth;
        height = newHeight;
    }

    /**
     * Maps every stored pixel to the nearest colour of the palette.
     */
    @Override
    public void loadPixelsInto(int ditheringMethod, int bitsPerPixel, PaletteAccess palette) {
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = palette.getValueAt(palette.nearestIndex(pixels[i]));
        }
    }

    /**
     * The buffer is the cache itself.
     */
    @Override
    public boolean isCached() {
        return true;
    }

    @Override
    public void cacheData() {
    }

    /**
     * The buffer serves ARGB pixels through readPixels, not raw rows.
     */
    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    protected void writeTo(ByteStream newStream) {
        throw new NotSupportedException("A pixel cache has no file format of its own.");
    }
}
