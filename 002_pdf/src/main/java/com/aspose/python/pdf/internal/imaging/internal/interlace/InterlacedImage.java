package com.aspose.python.pdf.internal.imaging.internal.interlace;

/**
 * An image whose format can store its rows interlaced (PNG, GIF); writers that re-encode it
 * keep the setting.
 */
public interface InterlacedImage {
    boolean isInterlaced();
}
