/*
 * Encodes a frame by wrapping the given BlockSink in an Rgba32Encoder and running a PixelConverter
 * over the requested bounds, using this sink's source and destination and the stored bitmap.
 * encodeFrame builds a PixelDataFormat from the pixel format given at construction, then hands off
 * to encodeFrameWithContext.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec5;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PixelDataFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.scan.BlockSink;
import com.aspose.python.pdf.LoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.encoder3.BaseImageSink;
import com.aspose.python.pdf.internal.imaging.internal.conversion.PixelConverter;

import java.awt.image.BufferedImage;

/**
 * Image sink that encodes frames through a pixel converter.
 **/
class TiffPageEncoder extends BaseImageSink {
    private PixelFormat format;
    private final BufferedImage bitmap;

    /**
     * @param parent The parent sink.
     * @param format The pixel format.
     * @param bitmap The image.
     */
    public TiffPageEncoder(BaseImageSink parent, PixelFormat format, BufferedImage bitmap) {
        // Source and destination both come from the parent, so this sink reads and writes where
        // the parent does.
        super(parent.getSource());
        this.setDestination(parent.getDestination());

        // Save specific fields.
        this.format = format;
        this.bitmap = bitmap;
    }

    @Override
    public void encodeFrame(Rectangle2 rect, BlockSink sink) {
        Rgba32Encoder encoder = new Rgba32Encoder(sink);
        PixelDataFormat dataFormat = new PixelDataFormat();
        dataFormat.setPixelFormat(this.format);
        // The Rgba32Encoder is passed in as the options argument that encodeFrameWithContext gives
        // to the converter.
        encodeFrameWithContext(rect.getBounds(), dataFormat, encoder);
    }

    @Override
    public void encodeFrameWithContext(Rectangle2 rect, PixelDataFormat dataFormat, LoadOptions options) {
        PixelConverter converter = new PixelConverter(this.getSource(), options, dataFormat,
                this.getDestination(), this.bitmap);
        // The converter runs over the bounds of the given rectangle.
        converter.convert(rect.getBounds());
    }
}
