/*
 * Declares a single method that returns an ArrayFilter for an int reference value.
 */
package com.aspose.python.barcode.internal.pipeline;

public interface FilterProvider {
    ArrayFilter getFilter(int filterReference);
}
