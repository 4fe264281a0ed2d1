/*
 * Single entry point that runs a locker's work on its image region.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixels4;

public interface ImageProcessor {
    void process();
}
