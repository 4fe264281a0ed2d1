package com.aspose.python.pdf;

/** An object that keeps resources it has read (fonts, images, forms) and can let them go. */
public interface ResourceHolder
{
    /** Releases the resources read so far; they are read again when next asked for. */
    void freeMemory();
}
