/*
 * Writes SVG output in one of two ways: straight from an SvgImage through SvgImage.save, or from a
 * page element tree turned into SVG text by SvgWriter. When the options ask for compression, both
 * ways write to a temporary file first. That file is then rewound, passed to
 * StreamUtils.writeOutput under the entry name image.svg, and finally flushed, disposed and
 * deleted. writeHeader must run before renderPage, because renderPage reads the source image that
 * writeHeader stores. canExportImage accepts only SvgImage, and isSinglePageOnly reports true.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.imaging.internal.core.ImageKinds;
import com.aspose.python.pdf.internal.imaging.internal.options.CompressionOptions;
import com.aspose.python.pdf.internal.imaging.internal.render6.PageWriter;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.compression.StreamUtils;
import com.aspose.python.pdf.internal.imaging.internal.svg.SvgWriter;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.svgimages.ResourceHandlerBase;
import com.aspose.python.pdf.internal.svgimages.SvgImage;
import com.aspose.python.pdf.internal.imageoptions.SvgImageOptions;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;

public class SvgExporter extends VectorExporter {
    /**
     * Set by writeHeader and read by renderPage; it is null until writeHeader has run.
     */
    private Image2 sourceImage;

    @Override
    protected String getFormatName() {
        return "Svg";
    }

    @Override
    protected boolean canExportImage(Image2 image, ImageOptionsBase options) {
        return image instanceof SvgImage;
    }

    @Override
    protected boolean isSinglePageOnly() {
        return true;
    }

    @Override
    protected void writeImageData(Image2 image, ByteStream stream, ImageOptionsBase options, Rectangle2 bounds) {
        // svgStream starts out as the target stream, and only the compress branch swaps it for a
        // temporary file. The finally block relies on that to tell whether there is a temporary
        // file to remove. options must be a CompressionOptions, or the cast below throws.
        ByteStream svgStream = stream;
        String fileName = StringHelper.EMPTY;
        boolean needsOutput = false;
        // Compressed output goes to a temporary file first and is then packed into the target stream
        if (((CompressionOptions)options).getCompress()) {
            fileName = Path2.getTempFileName();
            needsOutput = true;
            svgStream = new FileStream(fileName, 2);
        }

        try {
            SvgImage.save(svgStream, TypeChecks.<SvgImage>tryCast(image, SvgImage.class), TypeChecks.<SvgImageOptions>tryCast(options, SvgImageOptions.class), bounds);
            if (needsOutput) {
                // The temporary file is rewound because writing left its position at the end;
                // writeOutput then reads it from the start.
                svgStream.setPosition(0L);
                StreamUtils.writeOutput(svgStream, stream, "image.svg");
            }
        } finally {
            // Cleanup errors are caught and dropped, so they cannot replace an exception thrown by
            // the save. The file is deleted only after its stream is disposed.
            try {
                if (svgStream != stream) {
                    StreamUtils.flush(svgStream);
                    svgStream.dispose();
                    StreamFactory.deleteFile(fileName);
                }
            } catch (Throwable e) {

            }

        }

    }

    @Override
    protected void writeHeader(Image2 image, ByteStream stream, ImageOptionsBase options, FrameContext frame, Rectangle2 bounds, boolean needsClipping) {
        // The source image is kept for renderPage, which uses it to choose between writing raw
        // SVG and writing it through PageWriter.
        this.sourceImage = image;
    }

    @Override
    protected void renderPage(FrameContext frame, PageElement container, ByteStream stream, ImageOptionsBase options, Rectangle2 bounds) {
        // Follows the same temporary-file rule as writeImageData; options must be both a
        // CompressionOptions and an SvgImageOptions, or one of the casts throws.
        ByteStream svgStream = stream;
        String fileName = StringHelper.EMPTY;
        boolean needsOutput = false;
        if (((CompressionOptions)options).getCompress()) {
            fileName = Path2.getTempFileName();
            needsOutput = true;
            svgStream = new FileStream(fileName, 2);
        }

        try {
            SvgImageOptions svgOptions = (SvgImageOptions)options;
            // A resource handler set on the options takes precedence. Otherwise an
            // ImageResourceHandler is wrapped by ResourceHandlerBase.create.
            String doc = SvgWriter.toSvg(container, false, svgOptions.getResourceHandler() != null ? svgOptions.getResourceHandler() : ResourceHandlerBase.create(new SvgExporter.ImageResourceHandler(svgStream)), svgOptions.isEmbedFonts());
            // The SVG text is encoded with CodePageEncoding's default encoding, so the output
            // bytes follow that setting.
            byte[] data = CodePageEncoding.getDefault().getBytes(doc);
            // For a non-raster source the encoded bytes are written as they are. For a raster
            // source, the source image, the bytes and the vector rasterization options go to
            // PageWriter.writeImage, which writes to svgStream.
            if (!ImageKinds.isRaster(this.sourceImage)) {
                svgStream.write(data, 0, data.length);
            } else {
                PageWriter.writeImage(this.sourceImage, data, svgStream, options.getVectorRasterizationOptions());
            }

            if (needsOutput) {
                svgStream.setPosition(0L);
                StreamUtils.writeOutput(svgStream, stream, "image.svg");
            }
        } finally {
            try {
                if (svgStream != stream) {
                    StreamUtils.flush(svgStream);
                    svgStream.dispose();
                    StreamFactory.deleteFile(fileName);
                }
            } catch (Throwable e) {

            }

        }

    }

    private static class ImageResourceHandler extends ResourceHandlerBase {
        public ImageResourceHandler(ByteStream stream) {

        }

        /**
         * Sets isGenerated[0], a one-element out-parameter, to true and returns the given file
         * path unchanged.
         */
        @Override
        public String onImageResourceReady(byte[] data, int imageFormat, String filePath, boolean[] isGenerated) {
            isGenerated[0] = true;
            return filePath;
        }
    }
}
