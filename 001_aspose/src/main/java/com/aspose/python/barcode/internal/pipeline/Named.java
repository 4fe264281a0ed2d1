/*
 * Declares a single method returning a String name.
 */
package com.aspose.python.barcode.internal.pipeline;

public interface Named {
    String getName();
}
