package com.aspose.python.barcode.internal.helpers;

import com.aspose.python.barcode.internal.io.ByteStream;

/**
 * Holds a stream until release closes it.
 */
public class StreamCloser
{
    private ByteStream stream;

    public StreamCloser(ByteStream stream)
    {
        this.stream = stream;
    }

    /**
     * Closes the stream; later calls do nothing.
     */
    public void release()
    {
        if (stream != null)
        {
            stream.close();
            stream = null;
        }
    }
}
