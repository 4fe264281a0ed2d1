package com.aspose.python.pdf.internal.imageoptions;

import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imaging.internal.options.CompressionOptions;
import com.aspose.python.pdf.internal.imaging.internal.svg.ImageHandler;

/**
 * Options of an SVG file to save: the handler that places the images and fonts the SVG refers to
 * (null: SvgExporter's own, which embeds them), whether the text fonts are embedded, and whether
 * the file is compressed (SVGZ). SvgExporterFactory chooses the SVG exporter by this type.
 */
public class SvgImageOptions extends ImageOptionsBase implements CompressionOptions {
    private ImageHandler resourceHandler;
    private boolean embedFonts;
    private boolean compress;

    public SvgImageOptions() {
    }

    public SvgImageOptions(SvgImageOptions options) {
        super(options);
        this.resourceHandler = options.resourceHandler;
        this.embedFonts = options.embedFonts;
        this.compress = options.compress;
    }

    public ImageHandler getResourceHandler() {
        return resourceHandler;
    }

    public void setResourceHandler(ImageHandler value) {
        resourceHandler = value;
    }

    public boolean isEmbedFonts() {
        return embedFonts;
    }

    public void setEmbedFonts(boolean value) {
        embedFonts = value;
    }

    @Override
    public boolean getCompress() {
        return compress;
    }

    public void setCompress(boolean value) {
        compress = value;
    }

    @Override
    protected Object memberwiseClone() {
        return new SvgImageOptions(this);
    }
}
