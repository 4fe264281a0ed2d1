/*
 * Declares a single void start method with no arguments.
 */
package com.aspose.python.barcode.internal.pipeline;

public interface Starter {
    void start();
}
