/*
 * Transforms a sample buffer of the given line width; implementations here change the array in
 * place.
 */
package com.aspose.python.barcode.internal.jpeg6;

public interface LineFilter {
    void apply(short[] pixles, int width);

}
