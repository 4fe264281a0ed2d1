package com.aspose.python.pdf.internal.imaging.internal.webpdecoding;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.WebpDecoderState;
import com.aspose.python.pdf.internal.imaging.internal.bitstream.WebpFrameReader;
import com.aspose.python.pdf.internal.webp.WebPImage;

import java.util.Iterator;

/**
 * The frames of a WebP stream, in file order: each iteration reads the stream anew from its start
 * with a WebpFrameReader, which fills the given decoder state as it goes.
 */
public class FrameSequence implements Iterable<Object> {
    private final ByteStream stream;
    private final WebPImage image;
    private final WebpDecoderState decoderState;
    private final ImageLoadOptions loadOptions;

    public FrameSequence(ByteStream stream, WebPImage image, WebpDecoderState decoderState, ImageLoadOptions loadOptions) {
        this.stream = stream;
        this.image = image;
        this.decoderState = decoderState;
        this.loadOptions = loadOptions;
    }

    @Override
    public Iterator<Object> iterator() {
        return new WebpFrameReader(stream, image, decoderState, loadOptions);
    }
}
