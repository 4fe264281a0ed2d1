/*
 * Turns a 2-D short sample array into a new 2-D array, as in horizontal averaging.
 */
package com.aspose.python.barcode.internal.jpeg6;

interface Reducer2D {
    short[][] reduce(short[][] source);

}
