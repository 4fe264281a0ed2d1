/*
 * Unchecked IllegalStateException subtype without members, named in AsyncSocketChannel.read's
 * throws clause.
 */
package com.aspose.python.barcode.internal.socket;

public class ReadFailureException extends IllegalStateException {
}
