package com.aspose.python.pdf.internal.imaging.internal.palette3;

/**
 * Told how many items an operation has processed.
 */
public abstract class CountListener {
    public abstract void invoke(int count);
}
