/*
 * Presents a RasterImage2 as a FilterPipeline: each read call is forwarded to the wrapped image,
 * and the rectangle is copied first. Construction accepts only a RasterImage2, and the ownership
 * flag decides whether disposing the proxy also disposes the image.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.codecs.FilterPipeline;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class RasterImageProxy extends DisposableBase implements FilterPipeline {
    private RasterImage2 image;
    /**
     * When true, the proxy disposes the image in onDispose; the one-argument constructor sets it
     * to false.
     */
    private boolean ownsImage;

    public RasterImageProxy(RasterImage2 rasterImage) {
        this(rasterImage, false);
    }

    public RasterImageProxy(RasterImage2 image, boolean ownsImage) {
        setImage(image, ownsImage);
    }

    public RasterImage2 getImage() {
        return image;
    }

    @Override
    public boolean isSupported() {
        return image.isSupported();
    }

    @Override
    public RawDataSettings getOptions() {
        return image.getOptions();
    }

    @Override
    public void readRawData(PixelContext bounds, RawDataSettings rawDataSettings, ScanlineWriter consumer) {
        // The image clips and may rewrite its rectangle, so a copy is passed to keep the caller's
        // bounds intact.
        image.readRawData(bounds.copy(), rawDataSettings, consumer);
    }

    @Override
    public void readPixels(PixelContext bounds, ScanlineFilter consumer) {
        image.readPixels(bounds.copy(), consumer);
    }

    @Override
    protected void onDispose() {
        // An image the proxy does not own is left open for its owner.
        if (ownsImage)
            image.dispose();

        super.onDispose();
    }

    private void setImage(RasterImage value, boolean ownsImage) {
        // Null is rejected before the try block, so nothing is disposed in that case.
        if (value == null) {
            throw new ArgumentException("image");
        }

        try {
            RasterImage2 image = NumberUtil.asType(value, RasterImage2.class);
            if (image == null) {
                throw new ArgumentException("The image is not a RasterImage type.");
            }

            this.image = image;
            this.ownsImage = ownsImage;
        } catch (RuntimeException e) {
            // An owned image whose setup failed is disposed before the exception is rethrown,
            // because no proxy field holds it and nothing else would release it.
            if (ownsImage)
                value.dispose();

            throw e;
        }
    }
}
