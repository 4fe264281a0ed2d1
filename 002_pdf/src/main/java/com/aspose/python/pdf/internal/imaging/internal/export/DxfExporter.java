/*
 * Pages arrive as PageElement trees. renderPage first runs a ResultProcessor over the page with a
 * background colour, then hands the same page to the DXF page renderer and writes the resulting
 * layout with DwgObjectWriter. isSinglePageOnly returns true and canExportImage returns false, so
 * only this page path is taken.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgObjectWriter;
import com.aspose.python.pdf.internal.imaging.internal.dxf.Layout2;
import com.aspose.python.pdf.internal.imaging.internal.rasterization.ResultProcessor;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.ImageSource;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Exports a single rendered page as DXF through dxf.PageRenderer and DwgObjectWriter.
 * Whole-document export is not supported.
 */
public class DxfExporter extends VectorExporter {

    private Image2 source;

    @Override
    protected String getFormatName() {
        return "Dxf";
    }

    @Override
    protected boolean canExportImage(Image2 image, ImageOptionsBase options) {
        return false;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return true;
    }

    @Override
    protected void writeImageData(Image2 image, ByteStream stream, ImageOptionsBase options, Rectangle2 pageRegion) {
        throw new NotSupportedException();
    }

    @Override
    protected void writeHeader(Image2 image, ByteStream stream, ImageOptionsBase options, FrameContext firstFrameContext, Rectangle2 pageRegion, boolean isMultiPageFormat) {
        // Kept for the ResultProcessor in renderPage, so writeHeader must run first.
        source = image;
    }

    @Override
    protected void renderPage(FrameContext pageContext, PageElement page, ByteStream stream, ImageOptionsBase options, Rectangle2 pageRegion) {


        // Transparent is the fallback when no vector rasterization options are set.
        Color2 backgroundColor = Color2.TRANSPARENT;

        // The colour is rebuilt from the option's ARGB value.
        if (options.getVectorRasterizationOptions() != null)
            backgroundColor = new Color2(options.getVectorRasterizationOptions().getBackgroundColor().toArgb());

        // Gets a default Rectangle2 as its region and the rasterization options even when they are
        // null; whatever renderPage returns is discarded.
        new ResultProcessor(source, page, backgroundColor).renderPage(options.getVectorRasterizationOptions(), (Rectangle2) TypeChecks.defaultOf(Rectangle2.class));


        // The name is fully qualified because this package has its own PageRenderer class. The
        // cast to ImageSource matches the check in DxfExporterFactory.canExport.
        final Layout2 layout = new com.aspose.python.pdf.internal.imaging.internal.dxf.PageRenderer(
                new PageElement[]{page}).render((ImageSource) options);
        // The layout goes directly to the caller's stream; no temporary file is used here.
        new DwgObjectWriter(stream, layout).write();


    }
}
