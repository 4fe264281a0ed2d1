/*
 * Declares a single method that takes an int array described by column, row and depth counts and
 * returns an int array.
 */
package com.aspose.python.barcode.internal.pipeline;

public interface ArrayFilter {
    int[] filter(int[] input, int columns, int rows, int depth);
}
