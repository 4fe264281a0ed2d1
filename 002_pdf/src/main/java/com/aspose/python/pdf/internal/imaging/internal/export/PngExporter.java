package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.imaging.internal.codec3.ImageSaver;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.PngOptions;

/**
 * Writes a raster image (a vector one rasterized first) as a PNG file through the PNG encoder,
 * in the colour type, bit depth and filter its PngOptions give.
 */
public class PngExporter extends PageRenderer {
    @Override
    protected String getFormatName() {
        return "Png";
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
        renderPage(null, (RasterImage) image, stream, optionsBase, region);
    }

    @Override
    protected void renderPage(ImageExporterBase.FrameContext frame, RasterImage image, ByteStream stream,
            ImageOptionsBase options, Rectangle2 bounds) {
        ImageSaver.saveImage(stream, image, (PngOptions) options, bounds, false, "");
    }
}
