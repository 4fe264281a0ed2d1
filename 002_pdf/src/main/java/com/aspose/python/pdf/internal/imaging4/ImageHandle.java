/*
 * Pairs an int value with an EncoderParameterType owner that can be replaced later through
 * setOwner. The public constructor sets depth and refCount to 1, and no code here changes either
 * one afterward. Calling dispose leads to releaseResources, whose body is empty.
 */
package com.aspose.python.pdf.internal.imaging4;

import com.aspose.python.pdf.internal.ms.System.Disposable;

public final class ImageHandle implements Disposable
{
    private EncoderParameterType owner;
    private int depth;
    private int refCount;
    private int value;

    private ImageHandle()
    {
    }

    public ImageHandle(EncoderParameterType owner, int value)
    {
        this.owner = owner;
        this.depth = 1;
        this.refCount = 1;
        this.value = value;
    }

    public EncoderParameterType getOwner()
    {
        return owner;
    }

    public void setOwner(EncoderParameterType value)
    {
        owner = value;
    }

    public int getValue()
    {
        return value;
    }

    public int getDepth()
    {
        return depth;
    }

    public int getRefCount()
    {
        return refCount;
    }

    /**
     * Returns the same refCount field as getRefCount.
     */
    public int getCount()
    {
        return refCount;
    }

    private void releaseResources(boolean disposing)
    {
    }

    @Override
    public void dispose()
    {
        releaseResources(true);
    }
}
