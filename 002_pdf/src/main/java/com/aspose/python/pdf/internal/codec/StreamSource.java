package com.aspose.python.pdf.internal.codec;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * The stream an image is read from (imaging4.ImageSource decodes its frames from it).
 */
public class StreamSource {
    private final Stream stream;

    public StreamSource(Stream stream) {
        this.stream = stream;
    }

    public Stream getStream() {
        return stream;
    }
}
