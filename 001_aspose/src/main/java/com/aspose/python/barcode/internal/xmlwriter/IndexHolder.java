/*
 * Mutable holder for a single int index.
 */
package com.aspose.python.barcode.internal.xmlwriter;

public class IndexHolder {
   public int index;
}
