/*
 * Read-only byte sequence addressed by index, with a reported length.
 */
package com.aspose.python.barcode.internal.filter2;

interface ByteSource {

    public abstract byte byteAt(int index);

    public abstract int length();
}
