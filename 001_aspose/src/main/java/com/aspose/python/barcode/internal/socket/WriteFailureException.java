/*
 * Unchecked IllegalStateException subtype without members, named in AsyncSocketChannel.write's
 * throws clause.
 */
package com.aspose.python.barcode.internal.socket;

public class WriteFailureException extends IllegalStateException {
}
