package com.aspose.python.pdf.internal.rasters;

import com.aspose.python.pdf.internal.colorspaces.SeparationColorSpace;
import com.aspose.python.pdf.internal.dashing.PdfStream;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.engine.ImageEngine;
import com.aspose.python.pdf.internal.images.DecodableImage;
import com.aspose.python.pdf.internal.images.ImageXObject;
import com.aspose.python.pdf.internal.masks.AlphaMask;
import com.aspose.python.pdf.internal.masks.ImageMask;
import com.aspose.python.pdf.internal.masks.SoftMask;
import com.aspose.python.pdf.internal.retry.RetryHandler;

/**
 * An image's samples written to a 32-bit ARGB bitmap, a row at a time: each pixel's samples read
 * in the image's colour space (engine.ImageEngine), made transparent by a colour key mask and as
 * much as a stencil or soft mask covers it (the mask's pixel at the raster's pixel times the mask
 * scale). getHeight is the pixels a row holds, getRowCount the rows; getSampleCount counts the
 * pixels written that carry ink (not white, not transparent).
 */
public class Raster implements RowSeekable {
    private final ImageEngine engine;
    private final int width;
    private final int rows;
    private final ImageMask imageMask;
    private final SoftMask softMask;
    private final double maskScaleX;
    private final double maskScaleY;
    private BitmapImage bitmap;
    private int[] line;
    private int row;
    private long count;

    protected Raster(PdfStream image, int width, int height, int resolution, ImageMask imageMask, SoftMask softMask,
                     double maskScaleX, double maskScaleY) {
        this.engine = new ImageEngine(image);
        this.width = width;
        this.rows = height;
        this.imageMask = imageMask;
        this.softMask = softMask;
        this.maskScaleX = maskScaleX;
        this.maskScaleY = maskScaleY;
        bitmap = RetryHandler.createBitmap(width, height, 2498570);
        bitmap.setResolution(resolution, resolution);
    }

    /**
     * The raster for the image's samples: a GrayRaster for colour mode 1 and a Separation image
     * (one gray channel), an IndexedRaster for colour mode 0 with one channel and for an image mask
     * (which paints the fill colour, IndexedRaster.setBackground), else a colour
     * raster. The stencil mask (imageMask) comes before the soft mask image (alphaMask); grayscale
     * is not read.
     */
    public static Raster create(DecodableImage image, int colorMode, int width, int height, int resolution,
                                ImageMask imageMask, AlphaMask alphaMask, SoftMask softMask, boolean grayscale,
                                double maskScaleX, double maskScaleY) {
        ImageMask mask = imageMask != null ? imageMask : alphaMask;
        boolean separation = image instanceof ImageXObject
                && ((ImageXObject) image).getColorSpace() instanceof SeparationColorSpace;
        if (colorMode == 1 || separation) {
            return new GrayRaster(image.getStream(), width, height, resolution, mask, softMask, maskScaleX, maskScaleY);
        }
        boolean stencil = image instanceof ImageXObject && ((ImageXObject) image).isStencil();
        if ((colorMode == 0 || stencil) && image.getChannelCount() == 1) {
            return new IndexedRaster(image.getStream(), width, height, resolution, mask, softMask, maskScaleX, maskScaleY);
        }
        return new Raster(image.getStream(), width, height, resolution, mask, softMask, maskScaleX, maskScaleY);
    }

    protected ImageEngine getEngine() {
        return engine;
    }

    public BitmapImage getBitmap() {
        return bitmap;
    }

    public void setBitmap(BitmapImage value) {
        bitmap = value;
    }

    /** The pixels a row holds. */
    public int getHeight() {
        return width;
    }

    public int getRowCount() {
        return rows;
    }

    public long getSampleCount() {
        return count;
    }

    public void setCount(long value) {
        count = value;
    }

    public void beginRaster() {
        row = 0;
        count = 0;
        line = new int[width];
    }

    @Override
    public void seekRow(int value) {
        row = value;
    }

    /** The pixel's colour (ARGB) from its samples. */
    protected int toArgb(int[] samples) {
        return 0xFF000000 | engine.toRgb(samples);
    }

    /** The pixel at col of the current row from its samples (one per channel). */
    public void writePixel(int col, int[] samples) {
        if (col < 0 || col >= width) {
            return;
        }
        int argb = softMask != null && softMask.isMasked(samples) ? 0 : toArgb(samples);
        if (imageMask != null) {
            float coverage = imageMask.getCoverage((int) (col * maskScaleX), (int) (row * maskScaleY));
            argb = Math.round((argb >>> 24) * coverage) << 24 | argb & 0xFFFFFF;
        }
        line[col] = argb;
    }

    /** The current row into the bitmap; its pixels with ink are counted. */
    public void endRow() {
        if (row >= 0 && row < rows && bitmap != null) {
            bitmap.getBufferedImage().setRGB(0, row, width, 1, line, 0, width);
            for (int argb : line) {
                if ((argb >>> 24) != 0 && (argb & 0xFFFFFF) != 0xFFFFFF) {
                    count++;
                }
            }
        }
        java.util.Arrays.fill(line, 0);
    }

    /** Ends the writing; the bitmap stays. */
    public void close() {
        line = null;
    }
}
