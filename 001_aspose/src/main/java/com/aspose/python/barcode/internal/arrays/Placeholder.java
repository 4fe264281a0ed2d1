/*
 * A UriParser subclass whose constructor ignores its int argument.
 */
package com.aspose.python.barcode.internal.arrays;

class Placeholder extends UriParser {
    public Placeholder(int ph) {
    }
}
