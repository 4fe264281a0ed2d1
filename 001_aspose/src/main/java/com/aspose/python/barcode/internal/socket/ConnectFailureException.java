/*
 * Unchecked IllegalStateException subtype without members, named in AsyncSocketChannel.connect's
 * throws clause.
 */
package com.aspose.python.barcode.internal.socket;

public class ConnectFailureException extends IllegalStateException {
}
