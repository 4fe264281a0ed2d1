/*
 * Abstract base whose subclasses return a StreamContainer from getSource.
 */
package com.aspose.python.barcode.internal.imaging;

public abstract class PixelSourceProvider
{
    public abstract StreamContainer getSource();

}
