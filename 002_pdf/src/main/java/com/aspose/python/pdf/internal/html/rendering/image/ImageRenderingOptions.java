package com.aspose.python.pdf.internal.html.rendering.image;

import com.aspose.python.pdf.internal.html.drawing.Resolution;
import com.aspose.python.pdf.internal.html.rendering.RenderingOptions;

/**
 * The options of the image devices: the rendering options and the image format (ImageFormat),
 * PNG by default.
 */
public class ImageRenderingOptions extends RenderingOptions {
    private int format = ImageFormat.Png;

    public ImageRenderingOptions() {
    }

    public ImageRenderingOptions(int resolution) {
        setHorizontalResolution(Resolution.to_Resolution(resolution));
        setVerticalResolution(Resolution.to_Resolution(resolution));
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int value) {
        format = value;
    }

    @Override
    public ImageRenderingOptions deepClone() {
        return (ImageRenderingOptions) super.deepClone();
    }
}
