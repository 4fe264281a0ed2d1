package com.aspose.python.pdf.internal.streams;

import com.aspose.python.pdf.internal.html.io.ICreateStreamProvider;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 * Opens the streams that saved output is written to, through a stream provider, and hands them
 * back to it once written.
 */
public class OutputWriter {
    private final ICreateStreamProvider provider;

    public OutputWriter(ICreateStreamProvider provider) {
        this.provider = provider;
    }

    /**
     * A new stream for the output named name, with the extension given with its dot (".png").
     */
    public Stream openStream(String name, String extension) {
        return provider.getStream(name, extension);
    }

    public void release(Stream stream) {
        provider.releaseStream(stream);
    }
}
