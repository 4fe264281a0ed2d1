package com.aspose.python.pdf.internal.imaging.internal.palette3;

/**
 * Told when an image has been created: the image's object id (passed by reference so the listener
 * can assign one) and its size.
 */
public abstract class ByteCountListener {
    public abstract void onByteCount(long[] objectId, long byteCount);
}
