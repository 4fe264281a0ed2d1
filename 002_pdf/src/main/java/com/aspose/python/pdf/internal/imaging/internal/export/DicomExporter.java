/*
 * Writes raster pages into one DICOM stream as successive frames. writeHeader copies the page
 * region into bounds. The page with ordinal 0 moves the region by the frame's offset, widens
 * bounds to cover it, builds the DicomWriter and calls write. Every page, including that first
 * one, then adds its raster through writeFrame, and writeTrailer calls finish. writeHeader must
 * run before the ordinal-0 page, and that page must come before any other page or any writeTrailer
 * call, because writer stays null until then.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.dicom.DicomOptionsHelper;
import com.aspose.python.pdf.internal.imaging.internal.dicom3.DicomWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageFrameInfo;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.tiff2.ImageOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class DicomExporter extends PageRenderer {


    /**
     * Set only while rendering the ordinal-0 page; later pages and writeTrailer use this same
     * instance.
     */
    private DicomWriter writer;
    /**
     * The overall frame area. It starts as the page region from writeHeader and can only grow to
     * the right and bottom; its top-left corner stays fixed.
     */
    private Rectangle2 bounds = new Rectangle2();

    @Override
    protected String getFormatName() {
        return "Dicom";
    }

    @Override
    protected boolean canExportImage(Image2 image, ImageOptionsBase options) {
        return false;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return false;
    }

    @Override
    protected void writeImageData(Image2 image, ByteStream stream, ImageOptionsBase options, Rectangle2 region) {
        throw new NotSupportedException();
    }

    @Override
    protected void writeHeader(
            Image2 image,
            ByteStream stream,
            ImageOptionsBase options,
            FrameContext firstFrameContext,
            Rectangle2 pageRegion,
            boolean isMultiPageFormat) {
        pageRegion.CloneTo(bounds);
    }

    @Override
    protected void writeTrailer(boolean lastPage, FrameContext pageContext) {
        // lastPage is not checked, so finish runs on every call of this method.
        writer.finish();
    }

    @Override
    protected void renderPage(
            FrameContext pageContext,
            RasterImage raster,
            ByteStream stream,
            ImageOptionsBase options,
            Rectangle2 region) {
        // Only the first page builds the writer; later pages skip straight to writeFrame.
        if (pageContext.getOrdinal() == 0) {
            if (TypeChecks.isInstanceOf(raster, ImageFrameInfo.class)) {
                ImageFrameInfo info = (ImageFrameInfo) raster;
                // Moves the region by the frame's offset and keeps its size. For example, region
                // (0,0,50,40) with frame left 10 and top 5 becomes (10,5,50,40).
                region = new Rectangle2(region.getLeft() + info.getFrameLeft(), region.getTop() + info.getFrameTop(), region.getWidth(), region.getHeight());
            }


            // Widens bounds to reach the region's right and bottom edges. For example, bounds
            // (0,0,100,100) and a region with right 120 and bottom 80 give size (120-0) by
            // (100-0).
            if (region.getRight() > bounds.getRight() || region.getBottom() > bounds.getBottom()) {
                bounds = new Rectangle2(bounds.getLocation(), new Size2(MathUtils.max(region.getRight(), bounds.getRight()) - bounds.getLeft(), MathUtils.max(region.getBottom(), bounds.getBottom()) - bounds.getTop()));
            }


            ImageOptions dicomOptions = DicomOptionsHelper.prepare(TypeChecks.asType(options, ImageOptions.class));

            // The writer takes bounds as they stand after the first page; later pages never change
            // them.
            writer = new DicomWriter(stream, bounds, getSourceImage().getBufferSettings(), dicomOptions, pageContext.getFrameIndex());

            writer.write();
        }


        // Runs for every page, so the first page's raster is added right after write().
        writer.writeFrame(raster);
    }
}
