package com.aspose.python.pdf.internal.images;

import com.aspose.python.pdf.internal.codec.StreamSource;
import com.aspose.python.pdf.internal.dashing.PdfStream;

/**
 * An image whose samples can be read: its data as the image filter left them (see
 * ImageXObject.getStreamSource), the number of samples a pixel has, and its defining stream.
 */
public interface DecodableImage {
    StreamSource getStreamSource();

    int getChannelCount();

    PdfStream getStream();
}
