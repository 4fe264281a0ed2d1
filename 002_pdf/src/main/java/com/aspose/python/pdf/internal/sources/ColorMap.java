package com.aspose.python.pdf.internal.sources;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.StreamContainerProvider;

/**
 * A stream source for new images: the stream an image is created on (a new memory stream when
 * none is given). disposeStream makes the container dispose the stream with it.
 */
public class ColorMap extends StreamContainerProvider {
    private ByteStream stream;
    private final boolean disposeStream;
    private OffsetStream container;

    public ColorMap() {
        this(new ImageStream(), true);
    }

    public ColorMap(ByteStream stream) {
        this(stream, false);
    }

    public ColorMap(ByteStream stream, boolean disposeStream) {
        this.stream = stream;
        this.disposeStream = disposeStream;
    }

    public ByteStream getStream() {
        return stream;
    }

    public void setStream(ByteStream value) {
        if (value != stream) {
            stream = value;
            container = null;
        }
    }

    public boolean isStreamDisposed() {
        return disposeStream;
    }

    /**
     * The container over the stream, made on first use.
     */
    @Override
    public OffsetStream getStreamContainer() {
        if (container == null) {
            container = new OffsetStream(stream, disposeStream);
        }
        return container;
    }
}
