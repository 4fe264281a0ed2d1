package com.aspose.python.pdf.internal.saving;

import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.OutputStream;

/**
 * A save to an output stream through a buffer stream: writeTo writes the document into the buffer (in
 * memory, or a temporary file when swapping is enabled), which SwapAwareSaver then copies to the output.
 */
public abstract class StreamSaveTask {
    private final OutputStream output;
    private final Stream buffer;

    protected StreamSaveTask(OutputStream output) {
        this(output, new MemoryStream());
    }

    protected StreamSaveTask(OutputStream output, Stream buffer) {
        this.output = output;
        this.buffer = buffer;
    }

    /** Writes the document into the stream. */
    public abstract void writeTo(Stream stream);

    OutputStream getOutput() {
        return output;
    }

    Stream getBuffer() {
        return buffer;
    }
}
