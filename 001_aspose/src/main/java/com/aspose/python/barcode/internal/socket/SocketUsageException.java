/*
 * Unchecked subtype of IllegalStateException adding no fields, constructors or methods.
 */
package com.aspose.python.barcode.internal.socket;

public class SocketUsageException extends IllegalStateException {
}
