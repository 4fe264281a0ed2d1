package com.aspose.python.pdf.internal.images;

import com.aspose.python.pdf.internal.codec.StreamSource;

/**
 * An image whose samples can be read: its data as the image filter left them (see
 * ImageXObject.getStreamSource) and the number of samples a pixel has.
 */
public interface DecodableImage {
    StreamSource getStreamSource();

    int getChannelCount();
}
