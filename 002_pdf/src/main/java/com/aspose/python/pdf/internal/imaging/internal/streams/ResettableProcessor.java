package com.aspose.python.pdf.internal.imaging.internal.streams;

/**
 * A row processor that can start over: the strip writers of the TIFF encoders reopen their first
 * strip, so that each plane of a planar image is written from its first row.
 */
public interface ResettableProcessor {
    void reset();
}
