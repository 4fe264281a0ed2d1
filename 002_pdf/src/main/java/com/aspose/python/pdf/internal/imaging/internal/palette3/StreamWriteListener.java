package com.aspose.python.pdf.internal.imaging.internal.palette3;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Told when an image has been written to a stream: the image's object id (passed by reference so
 * the listener can assign one) and the stream.
 */
public abstract class StreamWriteListener {
    public abstract void invoke(long[] objectId, ByteStream stream);
}
