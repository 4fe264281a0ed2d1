/*
 * Chooses the rendering options for a render request. Explicit graphics settings are converted
 * into a new ImageRenderingOptions. Otherwise the request's own rendering options are used, and a
 * default object is created when neither is present.
 */
package com.aspose.python.pdf.internal.imaging.internal.render3;

import com.aspose.python.pdf.internal.imaging.internal.imagerender.ImageRenderingOptions;
import com.aspose.python.pdf.internal.settings.GraphicsSettings;
import com.aspose.python.pdf.internal.tiff2.RenderRequest;

public final class RenderOptions {
    /**
     * Settings win over rendering options when both are set, and the result is never null.
     */
    public static ImageRenderingOptions resolve(RenderRequest request) {
        ImageRenderingOptions settings;
        if (request.getSettings() != null) {
            settings = fromImage(request.getSettings());
        } else if (request.getRenderingOptions() == null) {
            settings = new ImageRenderingOptions();
        } else {
            settings = request.getRenderingOptions();
        }

        return settings;
    }

    /**
     * Copies smoothing, text rendering hint, interpolation, compositing quality and pixel offset
     * mode. All other properties keep their defaults.
     */
    public static ImageRenderingOptions fromImage(final GraphicsSettings image) {
        ImageRenderingOptions imageRenderingOptions = new ImageRenderingOptions();

        imageRenderingOptions.setSmoothingMode(image.getSmoothingMode());
        imageRenderingOptions.setTextRenderingHint(image.getTextRenderingHint());
        imageRenderingOptions.setInterpolationMode(image.getInterpolationMode());
        imageRenderingOptions.setCompositingQuality(image.getCompositingQuality());
        imageRenderingOptions.setPixelOffsetMode(image.getPixelOffsetMode());

        return imageRenderingOptions;
    }

    private RenderOptions() {
    }
}
