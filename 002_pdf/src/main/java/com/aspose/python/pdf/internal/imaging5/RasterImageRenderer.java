/*
 * Wraps a raster image so it can be used as an ImageSource, passing cache, option, load and pixel
 * queries straight to the wrapped RasterImage2. Ownership is fixed when the renderer is built. An
 * owned image is disposed when the renderer releases its managed resources, and also when
 * construction itself fails.
 */
package com.aspose.python.pdf.internal.imaging5;

import com.aspose.python.pdf.internal.imaging.internal.stroking.ImageSource;
import com.aspose.python.pdf.internal.imagingapi.LoadContext;
import com.aspose.python.pdf.internal.imagingapi.PixelCallback;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;

public class RasterImageRenderer extends DisposableObject implements ImageSource {
    private RasterImage2 image;
    private boolean ownsImage;

    public RasterImageRenderer(RasterImage2 image) {
        // Defaults to not owning the image, so the caller stays responsible for disposing it.
        this(image, false);
    }

    public RasterImageRenderer(RasterImage2 image, boolean ownsImage) {
        setImage(image, ownsImage);
    }

    public RasterImage2 getImage() {
        return this.image;
    }

    @Override
    public boolean isCached() {
        return this.image.isCached();
    }

    @Override
    public RenderOptions getRenderOptions() {
        return this.image.getRenderOptions();
    }

    @Override
    public void load(Rectangle2 rect, RenderOptions options, LoadContext context) {
        // The rectangle is copied, so the image cannot change the caller's instance.
        this.image.load(rect.copy(), options, context);
    }

    @Override
    public void loadPixels(Rectangle2 rect, PixelCallback callback) {
        this.image.loadPixels(rect.copy(), callback);
    }

    @Override
    protected void releaseManagedResources() {
        if (this.ownsImage) {
            this.image.dispose();
        }
        super.releaseManagedResources();
    }

    private void setImage(ImageBase image, boolean ownsImage) {
        if (image == null) {
            throw new ArgumentException2("image");
        }
        try {
            RasterImage2 rasterImage = TypeHelper.as(image, RasterImage2.class);
            if (rasterImage == null) {
                throw new ArgumentException2("The image is not a RasterImage type.");
            }
            this.image = rasterImage;
            this.ownsImage = ownsImage;
        } catch (RuntimeException e) {
            // Ownership was handed over, so the image is disposed here before the exception is
            // rethrown; the constructor then throws, and no renderer is left to release it.
            if (ownsImage) {
                image.dispose();
            }
            throw e;
        }
    }
}
