/*
 * Produces EMF output either from an existing EMF or vector image (writeImageData) or from a
 * rendered page (renderPage). When EmfOptions asks for compression, both paths write the EMF to a
 * temporary file, rewind it and compress it into the caller's stream as an entry named image.emf.
 * The temporary file is then closed, disposed and deleted in a finally block. writeHeader must run
 * before renderPage, which reads the stored source image's tag. Both paths cast the options
 * straight to EmfOptions.
 */
package com.aspose.python.pdf.internal.imaging.internal.export;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.StreamFactory;
import com.aspose.python.pdf.internal.imaging.internal.compression.StreamCompressor;
import com.aspose.python.pdf.internal.imaging.internal.options.EmfOptions;
import com.aspose.python.pdf.internal.imaging.internal.rasterization.StateBase;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.render5.GraphicsPainter;
import com.aspose.python.pdf.internal.imaging.internal.writer.ImageContentWriter;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.emf.EmfImage;
import com.aspose.python.pdf.internal.emf.VectorImage;
import com.aspose.python.pdf.internal.emfrecording.EmfRecorder;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.FileStream;
import com.aspose.python.pdf.internal.graphics.Image2;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.tiff2.EmfRasterizationOptions;

public class EmfExporter extends VectorExporter {

    private Image2 source;

    @Override
    protected String getFormatName() {
        return "Emf";
    }

    @Override
    protected boolean canExportImage(Image2 image, ImageOptionsBase options) {
        return TypeChecks.isInstanceOf(image, EmfImage.class) || TypeChecks.isInstanceOf(image, VectorImage.class);
    }

    @Override
    protected boolean isSinglePageOnly() {
        return true;
    }

    @Override
    protected void writeImageData(Image2 image, final ByteStream stream,
                                  ImageOptionsBase options, Rectangle2 pageRegion) {
        // Starts as the caller's stream and is swapped for a temporary file only when compressing.
        // The finally block compares it with stream to decide whether cleanup is needed.
        ByteStream ioStream = stream;
        String tempFileName = StringHelper.EMPTY;
        boolean deleteTempFile = false;
        // A direct cast, so options of another type throw ClassCastException before anything is
        // written.
        EmfOptions emfOptions = (EmfOptions) options;
        if (emfOptions.getCompress()) {
            tempFileName = Path2.getTempFileName();
            deleteTempFile = true;
            ioStream = new FileStream(tempFileName, 2);
        }
        try {
            // canExportImage admits only these two types; any other image writes nothing.
            if (TypeChecks.isInstanceOf(image, EmfImage.class)) {
                // Only this branch rewinds the target first, so the EMF content starts at offset
                // 0. The vector branch below writes at the current position.
                ioStream.setPosition(0L);

                EmfImage emfImage = (EmfImage) image;
                // Content goes through an OffsetStream wrapper, which is closed in the finally
                // block even if writing fails.
                OffsetStream offsetStream = new OffsetStream(ioStream);
                try {
                    ImageContentWriter imageContentWriter = new ImageContentWriter(offsetStream);
                    imageContentWriter.write(emfImage);
                } finally {
                    offsetStream.close();
                }
            } else if (TypeChecks.isInstanceOf(image, VectorImage.class)) {
                // The recording frame is the image's own bounds; the two sizes are fixed values.
                EmfRecorder imageExporter = new EmfRecorder(image.getBounds(), new Size2(100, 100),
                        new Size2(1, 1));
                imageExporter.setTag(image.getTag());
                // Rasterizes the vector image with its options viewed as EmfRasterizationOptions.
                // GraphicsPainter then replays the resulting state into the recorder.
                StateBase state = ((VectorImage) TypeChecks.asType(image, VectorImage.class))
                        .rasterize(TypeChecks.asType(options.getVectorRasterizationOptions(), EmfRasterizationOptions.class));
                new GraphicsPainter(state, imageExporter).render();
                // endRecording returns a new VectorImage, which is saved to the target and closed
                // in the finally block.
                VectorImage img = imageExporter.endRecording();
                try {
                    img.save(ioStream);
                } finally {
                    img.close();
                }

            }
            // When compressing, the temporary file is rewound so the compressor reads the whole
            // EMF from its start and writes the packed result to the caller's stream.
            if (deleteTempFile) {
                ioStream.setPosition(0L);
                StreamCompressor.compress(ioStream, stream, "image.emf");
            }
        } finally {
            try {
                // True only when a temporary file was opened; the caller's stream is never closed
                // here.
                if (ioStream != stream) {
                    StreamCompressor.closeStream(ioStream);
                    ioStream.dispose();
                    StreamFactory.deleteFile(tempFileName);
                }
            } catch (Throwable t) {
                // cleanup failures of the temporary file are ignored
            }
        }
    }

    @Override
    protected void writeHeader(Image2 image, ByteStream stream, ImageOptionsBase options,
                              FrameContext firstFrameContext, Rectangle2 pageRegion, boolean isMultiPageFormat) {
        // Needed for the tag in renderPage, so writeHeader must run first.
        this.source = image;
    }

    @Override
    protected void renderPage(FrameContext pageContext, PageElement page, ByteStream stream,
                              ImageOptionsBase options, Rectangle2 pageRegion) {
        // Same temporary-file and compression handling as writeImageData. Here the output is
        // written at the stream's current position.
        ByteStream ioStream = stream;
        String tempFileName = StringHelper.EMPTY;
        boolean deleteTempFile = false;
        EmfOptions emfOptions = (EmfOptions) options;
        if (emfOptions.getCompress()) {
            tempFileName = Path2.getTempFileName();
            deleteTempFile = true;
            ioStream = new FileStream(tempFileName, 2);
        }
        try {
            // Here the recording frame is the page's pixel size anchored at 0,0, not the image
            // bounds used in writeImageData.
            Rectangle2 bounds = new Rectangle2(0, 0, page.getWidthPixels(), page.getHeightPixels());

            EmfRecorder imageExporter = new EmfRecorder(bounds, new Size2(100, 100), new Size2(1, 1));

            // source comes from writeHeader; without that earlier call this line fails on null.
            imageExporter.setTag(this.source.getTag());
            // The page element is painted directly; there is no rasterize step as in the
            // vector-image branch of writeImageData.
            new GraphicsPainter(page, imageExporter).render();
            VectorImage img = imageExporter.endRecording();
            try {
                img.save(ioStream);
            } finally {
                img.close();
            }

            // Same compression step as in writeImageData: rewind the temporary file, then compress
            // it into the caller's stream.
            if (deleteTempFile) {
                ioStream.setPosition(0L);
                StreamCompressor.compress(ioStream, stream, "image.emf");
            }
        } finally {
            try {
                if (ioStream != stream) {
                    StreamCompressor.closeStream(ioStream);
                    ioStream.dispose();
                    StreamFactory.deleteFile(tempFileName);
                }
            } catch (Throwable t) {
                // cleanup failures of the temporary file are ignored
            }
        }
    }
}
