/*
 * Turns any source frame into a raster image and hands it to the subclass's renderPage, with begin
 * and end notices sent to the multi-page container the frame belongs to. render picks one of three
 * sources. A ResolutionImage is rasterized through VectorRasterizer, with its options filled in
 * from defaults. An ImageFrameInfo yields its full frame when the options ask for it, and anything
 * else is cast to RasterImage directly. Notices come in begin/end pairs: around rasterization for
 * vector input, and around renderPage for the raster that results.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.imaging.internal.render3.VectorRasterizer;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.ImageFrameInfo;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.MultiPageImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.MultiPageImage2;
import com.aspose.python.pdf.internal.graphics.ResolutionImage;
import com.aspose.python.pdf.internal.tiff2.VectorRasterizationOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Subclasses supply only renderPage; render handles source selection, option defaults, container
 * notices and closing the raster.
 */
public abstract class PageRenderer extends ImageExporterBase {
    /**
     * The raster passed in may be one that render created and closes right after this call
     * returns, so an implementation must not keep it. When the caller passed this exporter's own
     * bounds, bounds has already been replaced by the raster's bounds.
     */
    protected abstract void renderPage(ImageExporterBase.FrameContext frame, RasterImage image, ByteStream stream, ImageOptionsBase options, Rectangle2 bounds);

    @Override
    protected void render(ImageExporterBase.FrameContext frame, Image2 image, ByteStream stream, ImageOptionsBase options, Rectangle2 bounds, Rectangle2 region) {
        RasterImage img = null;
        if (image instanceof ResolutionImage) {
            // Vector images are rasterized first; missing or base-type rasterization options are replaced by defaults
            if (options.getVectorRasterizationOptions() == null || ObjectHelper.getType(options.getVectorRasterizationOptions()) == TypeChecks.typeOf(VectorRasterizationOptions.class)) {
                // The options are deep-cloned before the rasterization options are swapped, so the
                // caller's options object is left unchanged.
                options = options.deepClone();

                // Defaults are taken first from the exporter's source image, sized to this frame
                // on a white background. The frame itself is asked only when the source image
                // returns null.
                VectorRasterizationOptions rasterizationOptions = (VectorRasterizationOptions)this.getSourceImage().getDefaultOptions(new Object[]{Color2.getWhite(), image.getWidth(), image.getHeight()});
                if (rasterizationOptions == null) {
                    rasterizationOptions = (VectorRasterizationOptions)image.getDefaultOptions(new Object[]{Color2.getWhite(), image.getWidth(), image.getHeight()});
                }

                // Any values set on a base-type options object are copied onto the new defaults,
                // so settings the caller made are kept after the replacement.
                if (options.getVectorRasterizationOptions() != null) {
                    options.getVectorRasterizationOptions().copyTo(rasterizationOptions);
                }

                options.setVectorRasterizationOptions(rasterizationOptions);
            }

            ResolutionImage frameContext = (ResolutionImage)image;
            // The container is notified before rasterization and again after it, with the same
            // page number. disposePageIfExporting is called only once the raster exists.
            notifyContainerBegin(frame, frameContext);
            img = VectorRasterizer.rasterize(frameContext, options, region);
            notifyContainerEnd(frame, frameContext);
        } else if (options.getFullFrame() && image instanceof ImageFrameInfo) {
            ImageFrameInfo imageFrameInfo = (ImageFrameInfo)image;
            img = imageFrameInfo.getFullFrame();
        } else {
            // Any other image must already be a RasterImage, or this cast throws
            // ClassCastException.
            img = (RasterImage)image;
        }

        try {
            notifyElementBegin(frame, img);
            // Bounds equal to this exporter's bounds are replaced by the raster's own bounds, so a
            // rasterized or full-frame image is rendered at its own size.
            if (Rectangle2.op_Equality(bounds, this.getBounds())) {
                bounds = img.getBounds();
            }

            this.renderPage(frame, img, stream, options, bounds);
            notifyElementEnd(frame, img);
        } finally {
            // Any raster that is not the caller's image (the rasterized vector or the full frame)
            // is closed here, even when renderPage throws. The caller's own image stays open.
            if (img != image) {
                img.close();
            }

        }
    }

    /**
     * Each hook does nothing unless the image's container has the expected type. The vector pair
     * checks for MultiPageImage2, and the raster pair checks for MultiPageImage.
     */
    private static void notifyContainerBegin(ImageExporterBase.FrameContext frame, ResolutionImage image) {
        MultiPageImage2 multiPageImage2 = TypeChecks.<MultiPageImage2>tryCast(image.getContainer(), MultiPageImage2.class);
        if (multiPageImage2 != null) {
            multiPageImage2.notifyPageExporting(frame.getPageNumber(), image);
        }

    }

    private static void notifyContainerEnd(ImageExporterBase.FrameContext frame, ResolutionImage image) {
        MultiPageImage2 multiPageImage2 = TypeChecks.<MultiPageImage2>tryCast(image.getContainer(), MultiPageImage2.class);
        if (multiPageImage2 != null) {
            multiPageImage2.disposePageIfExporting(frame.getPageNumber(), image);
        }

    }

    /**
     * Runs just before renderPage with the raster actually being rendered, which may differ from
     * the image render received.
     */
    private static void notifyElementBegin(ImageExporterBase.FrameContext frame, RasterImage image) {
        MultiPageImage multiPageImage = TypeChecks.<MultiPageImage>tryCast(image.getContainer(), MultiPageImage.class);
        if (multiPageImage != null) {
            multiPageImage.invokePageExportAction(frame.getPageNumber(), image);
        }

    }

    /**
     * Reached only when renderPage returns normally; on an exception the end notice is skipped,
     * though the raster is still closed.
     */
    private static void notifyElementEnd(ImageExporterBase.FrameContext frame, RasterImage image) {
        MultiPageImage multiPageImage = TypeChecks.<MultiPageImage>tryCast(image.getContainer(), MultiPageImage.class);
        if (multiPageImage != null) {
            multiPageImage.disposePageIfExporting(frame.getPageNumber(), image);
        }

    }
}
