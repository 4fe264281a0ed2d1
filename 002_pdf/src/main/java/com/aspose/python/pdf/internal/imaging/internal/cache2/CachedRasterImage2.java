/*
 * Presents a fixed-size 32-bit raster whose pixels are held by a cache-backed decoder, not by this
 * object. Construction and setTag each build a CachedRasterImage of the stored width and height
 * with the current palette and buffer settings. They take a view from it and install that view as
 * backingImage and as the data loader, so pixel reads come through it and savePixelsInternal
 * writes through it. When a source image is given, its root value becomes the tag, which rebuilds
 * the view bound to this image. Palette changes are forwarded to the decoder.
 */
package com.aspose.python.pdf.internal.imaging.internal.cache2;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.licensing.ContainerUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ImageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public final class CachedRasterImage2 extends RasterImage {
    /**
     * Fixed at construction; getWidth and getHeight report these values, and every rebuilt decoder
     * is sized from them.
     */
    private final int width;
    private final int height;
    /**
     * Current decoder view that serves pixel reads as the data loader and receives pixel writes
     * and palette changes; replaced each time setTag runs.
     */
    private ImageDecoder backingImage;

    public CachedRasterImage2(RasterImage rasterImage, int width, int height) {
        this.width = width;
        this.height = height;
        initBacking(rasterImage);
    }

    private void initBacking(RasterImage rasterImage) {
        // Stays true until every step succeeds, so the finally block disposes only when something
        // threw. Because imageDecoder is reassigned to the view, a failure inside getView disposes
        // the CachedRasterImage itself, while a later failure disposes the view.
        boolean failed = true;
        ImageDecoder imageDecoder = null;
        try {
            imageDecoder = new CachedRasterImage(this.width, this.height, getPalette(), getBufferSettings());
            imageDecoder = ((CachedRasterImage) imageDecoder).getView(rasterImage);
            this.backingImage = imageDecoder;
            setDataLoader(this.backingImage);
            if (rasterImage != null) {
                // loadFrom goes through setTag, which builds a new decoder bound to this
                // image and replaces backingImage.
                loadFrom(rasterImage);
            }
            failed = false;
        } finally {
            // Only release the decoder when initialization did not complete
            if (failed && (imageDecoder instanceof Disposable)) {
                ((Disposable) imageDecoder).dispose();
            }
        }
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
        // Fixed at 32 because pixels pass to and from the decoder as ARGB32 ints.
        return 32;
    }

    @Override
    public boolean isCached() {
        throw new NotImplementedException();
    }

    @Override
    public void dither(int ditheringMethod, int bitsCount, ColorPalette3 customPalette) {
        throw new NotImplementedException();
    }

    @Override
    public void cacheData() {
        throw new NotImplementedException();
    }

    @Override
    public void rotateFlip(int rotateFlipType) {
        throw new NotImplementedException();
    }

    @Override
    public void rotate(float angle, boolean resizeProportionally, Color2 backgroundColor) {
        throw new NotImplementedException();
    }

    @Override
    public void rotate(float angle) {
        throw new NotImplementedException();
    }

    @Override
    public final void crop(Rectangle2 rectangle) {
        throw new NotImplementedException();
    }

    @Override
    public void crop(int leftShift, int rightShift, int topShift, int bottomShift) {
        throw new NotImplementedException();
    }

    @Override
    protected void saveData(ByteStream byteStream) {
        throw new NotImplementedException();
    }

    @Override
    protected void savePixelsInternal(Rectangle2 rectangle, int[] pixels) {
        // Writes go straight to the current backing decoder as ARGB32 pixels, with the rectangle
        // and array passed on unchanged.
        this.backingImage.saveArgb32Pixels(rectangle, pixels);
    }

    @Override
    protected void onPaletteChanged(ColorPalette3 oldPalette, ColorPalette3 newPalette) {
        // The decoder gets the new palette before the base class handles the change.
        this.backingImage.setPalette(newPalette);
        super.onPaletteChanged(oldPalette, newPalette);
    }

    @Override
    public void setTag(Object container) {
        // Load options are unwrapped so their user data, not the options object, becomes the tag.
        if (TypeChecks.isOfType(container, ImageLoadOptions.class)) {
            container = ((ImageLoadOptions) container).getUserData();
        }
        // The tag is stored first, so the image's writer follows it before the new cache is built.
        super.setTag(container);
        boolean failed = true;
        ImageDecoder imageDecoder = null;
        try {
            // Same build as initBacking, but the view is taken of this image itself; the flag
            // again limits disposal to a step that threw.
            imageDecoder = new CachedRasterImage(this.width, this.height, getPalette(), getBufferSettings());
            imageDecoder = ((CachedRasterImage) imageDecoder).getView(this);
            this.backingImage = imageDecoder;
            setDataLoader(this.backingImage);
            failed = false;
        } finally {
            if (failed && (imageDecoder instanceof Disposable)) {
                ((Disposable) imageDecoder).dispose();
            }
        }
    }

    private void loadFrom(Image2 image) {
        // The tag becomes the root value ContainerUtils finds for the given image, and setTag then
        // rebuilds the backing view.
        setTag(ContainerUtils.getRootValue(image));
    }
}
