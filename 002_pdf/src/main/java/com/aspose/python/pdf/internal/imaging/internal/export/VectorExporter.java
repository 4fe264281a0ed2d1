package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Base for exporters that write one page at a time as vector data. Each page image is first turned
 * into its vector representation (Image2.createRasterSource, as the raster path does through
 * VectorRasterizer), so subclasses only ever see a PageElement.
 */
public abstract class VectorExporter extends ImageExporterBase {
    /**
     * Receives the page as a PageElement. Bounds equal to the exporter's own bounds have already
     * been replaced by the image's bounds.
     */
    protected abstract void renderPage(FrameContext frame, PageElement page, ByteStream stream, ImageOptionsBase options, Rectangle2 bounds);

    @Override
    protected void render(FrameContext frame, Image2 image, ByteStream stream, ImageOptionsBase options, Rectangle2 bounds, Rectangle2 region) {
        PageElement page = image.createRasterSource(options, 1, region);
        if (Rectangle2.op_Equality(bounds, this.getBounds())) {
            bounds = image.getBounds();
        }
        this.renderPage(frame, page, stream, options, bounds);
    }
}
