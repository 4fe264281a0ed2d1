/*
 * Common cap contract: prepare, finish and draw, each taking no arguments.
 */
package com.aspose.python.barcode.internal.linecap;

public interface CapRenderer {
    void prepare();
    void finish();
    void draw();
}
