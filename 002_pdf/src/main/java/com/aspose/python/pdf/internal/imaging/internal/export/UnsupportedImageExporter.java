/*
 * Exporter for format code 4194304 that does no raster writing of its own. canExportImage is
 * always false, so the direct data path is never chosen, and writeImageData throws. Each page
 * element is passed to UnsupportedElementWriter together with the UnsupportedImageOptions. Because
 * the exporter is single-page-only, multi-page export stops after one page.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.unsupported.UnsupportedElementWriter;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.graphics.ImageFormat2;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.UnsupportedImageOptions;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class UnsupportedImageExporter extends VectorExporter {
    @Override
    protected String getFormatName() {
        // Looks up the enum name of the same format code that the factory reports.
        return EnumBase.getName(ImageFormat2.class, 4194304L);
    }

    @Override
    protected void renderPage(FrameContext context, PageElement page, ByteStream stream, ImageOptionsBase optionsBase, Rectangle2 region) {
        // Writes nothing, without error, for a null page or for options of another type.
        if (page != null && TypeChecks.isInstance(optionsBase, UnsupportedImageOptions.class))
            UnsupportedElementWriter.write(stream, page, (UnsupportedImageOptions) optionsBase);
    }

    @Override
    protected boolean canExportImage(Image2 image, ImageOptionsBase optionsBase) {
        return false;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return true;
    }

    @Override
    protected void writeImageData(Image2 image, ByteStream stream, ImageOptionsBase optionsBase, Rectangle2 region) {
        throw new NotImplementedException();
    }
}
