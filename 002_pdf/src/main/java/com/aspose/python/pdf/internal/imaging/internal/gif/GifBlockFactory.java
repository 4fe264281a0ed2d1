package com.aspose.python.pdf.internal.imaging.internal.gif;

import com.aspose.python.pdf.internal.imaging.internal.streams.TerminationBlockHandler;
import com.aspose.python.pdf.internal.imaging.internal.streams.ByteStreamHandler;
import com.aspose.python.pdf.internal.imaging.internal.streams.DefaultByteStreamHandler;
import com.aspose.python.pdf.internal.imaging.internal.streams.ImageDescriptorHandler;

/**
 * Gif block factory.
 */
public final class GifBlockFactory
{
    /**
     * Implements the Factory Method pattern.
     *
     * @param data the data.
     *
     * @return the new instance, or null for an unknown value.
     */
    public static ByteStreamHandler createBlock(int data)
    {
        // Each call returns a new handler: 0 gives the default byte handler, 1 the image
        // descriptor, 2 the termination block. Any other value gives null, which callers must
        // check.
        ByteStreamHandler block = null;

        switch (data)
        {
            case 0:
                block = new DefaultByteStreamHandler();
                break;
            case 1:
                block = new ImageDescriptorHandler();
                break;
            case 2:
                block = new TerminationBlockHandler();
                break;
            default:
                break;
        }

        return block;
    }

    private GifBlockFactory()
    {
    }
}
