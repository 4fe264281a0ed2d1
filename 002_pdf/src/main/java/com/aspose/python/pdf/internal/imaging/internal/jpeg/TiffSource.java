/*
 * Each requested region of an old-style JPEG TIFF frame comes from one full JPEG parse. process
 * checks the interchange offset and builds a transform context from the raster's options and raw
 * source. It then opens a sub-stream at that offset and parses it with JpegLoader. After
 * initializing the decoder with the raster, it defers to the subclass's decode, which chooses raw
 * or ARGB output. Every call parses the stream afresh and closes its own sub-stream and image
 * data, so nothing decoded is kept between calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.jpeg;

import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.decoders.ImageLoadContext;
import com.aspose.python.pdf.internal.imaging.internal.decoders.JpegLoader;
import com.aspose.python.pdf.internal.imaging.internal.transform.TransformContext;
import com.aspose.python.pdf.internal.imaging.internal.palette3.BitDepthMapper;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffPixelDataReader;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The pixels of an old-style JPEG TIFF frame (compression 6): the frame is one JPEG interchange
 * stream that starts at the JPEGInterchangeFormat offset (tag 513) and covers the whole image,
 * whatever its strip or tile layout. Each requested region is decoded from that stream.
 */
public abstract class TiffSource extends DisposableBase implements PixelSource {
    private final BinaryReader reader;
    private final long jpegOffset;
    private final TiffPixelDataReader raster;

    protected TiffSource(BinaryReader reader, long jpegOffset, TiffPixelDataReader raster) {
        this.reader = reader;
        this.jpegOffset = jpegOffset;
        this.raster = raster;
    }

    @Override
    public final void process(Rectangle2 rectangle) {
        // A zero offset leaves no interchange stream to parse, so every call fails before any
        // stream is opened.
        if (jpegOffset == 0) {
            throw new NotSupportedException("Old-style JPEG without a JPEG interchange format offset is not supported.");
        }
        TransformContext context = new TransformContext();
        // The colour transform is chosen from the TIFF raster's samples per pixel, not from the
        // JPEG header.
        context.setColorTransform(BitDepthMapper.forSampleCount(raster.getOptions().getSamplesPerPixel()));
        // Without a raw source, the context carries no user data and no progress handler.
        if (raster.getRawSource() != null) {
            context.setUserData(raster.getRawSource().getUserData());
            context.setProgressEventHandler(raster.getRawSource().getProgressEventHandler());
        }
        // The sub-stream starts at the interchange offset, so the loader reads it as a standalone
        // JPEG. The outer finally closes it even if parsing throws.
        OffsetStream stream = reader.createSubStream(jpegOffset);
        try {
            // Parsing, decoding and closing all happen under the stream's sync root, so code that
            // locks the same root cannot interleave with this call.
            synchronized (stream.getSyncRoot()) {
                ImageLoadContext parseResult = JpegLoader.parseImage(stream, context, raster.getMemoryScope());
                try {
                    parseResult.getDecoder().initialize(raster);
                    decode(parseResult, rectangle);
                } finally {
                    // The image data is closed whether decode succeeds or throws. It is skipped
                    // when parsing produced no image or no data.
                    if (parseResult.getImage() != null && parseResult.getImage().getImageData() != null) {
                        parseResult.getImage().getImageData().close();
                    }
                }
            }
        } finally {
            stream.close();
        }
    }

    /**
     * Decodes the region of the parsed JPEG and hands it on.
     */
    protected abstract void decode(ImageLoadContext parseResult, Rectangle2 rectangle);
}
