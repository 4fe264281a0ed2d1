/*
 * Declares one step operation over a short sample buffer and two integer arguments.
 */
package com.aspose.python.barcode.internal.jpeg6;

public interface PixelStep {
    void step(short[] pixles, int w, int h);

}
