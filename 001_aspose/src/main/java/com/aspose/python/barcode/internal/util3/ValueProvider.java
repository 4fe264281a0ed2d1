/*
 * Single-method interface that hands back a value of type T from each get call.
 */
package com.aspose.python.barcode.internal.util3;

public interface ValueProvider<T> {

    T get();
}
