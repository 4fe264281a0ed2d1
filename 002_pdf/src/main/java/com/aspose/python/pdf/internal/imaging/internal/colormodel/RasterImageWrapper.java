/*
 * Presents a RasterImageBase2 as a PixelSource by forwarding availability, settings, and pixel and
 * raw-data reads straight to the wrapped image. The image is checked when the wrapper is
 * constructed, and when the wrapper owns it, releasing the wrapper disposes the image too.
 */
package com.aspose.python.pdf.internal.imaging.internal.colormodel;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.pixels.BlockSink;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.pixels.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class RasterImageWrapper extends GroupCode implements PixelSource {
    private RasterImageBase2 image;
    private boolean ownsImage;

    /**
     * By default the wrapper does not own the image, so releasing the wrapper leaves the image
     * open.
     */
    public RasterImageWrapper(RasterImageBase2 image) {
        this(image, false);
    }

    public RasterImageWrapper(RasterImageBase2 image, boolean ownsImage) {
        initialize(image, ownsImage);
    }

    public RasterImageBase2 getImage() {
        return image;
    }

    @Override
    public boolean isAvailable() {
        return image.isAvailable();
    }

    @Override
    public PixelDataFormat createSettings() {
        return image.createSettings();
    }

    @Override
    public void readRawData(Rectangle2 area, PixelDataFormat rawDataSettings, LoadOptions consumer) {
        image.readRawData(area.toRectangle(), rawDataSettings, consumer);
    }

    @Override
    public void readPixels(Rectangle2 area, BlockSink consumer) {
        image.readPixels(area.toRectangle(), consumer);
    }

    @Override
    protected void releaseResources(){
        if (ownsImage){
            image.dispose();
        }

        super.releaseResources();
    }

    /**
     * A null image, or one that is not a RasterImageBase2, raises ArgumentException.
     */
    private void initialize(ImageContainer image, boolean ownsImage) {
        if (image == null) {
            throw new ArgumentException("image");
        }

        try {
            RasterImageBase2 typedImage = TypeChecks.tryCast(image, RasterImageBase2.class);
            if (typedImage == null) {
                throw new ArgumentException("The image is not a RasterImage type.");
            }

            this.image = typedImage;
            this.ownsImage = ownsImage;
        } catch (RuntimeException e) {
            // On failure, an owned image is disposed before the exception is rethrown, because no
            // wrapper will exist to release it.
            if (ownsImage) {
                image.dispose();
            }

            throw e;
        }
    }
}
