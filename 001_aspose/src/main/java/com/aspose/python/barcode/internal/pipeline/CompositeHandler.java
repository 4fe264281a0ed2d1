/*
 * Combines ArrayFiller, Acceptor and BufferHolder into one type and adds no methods of its own.
 */
package com.aspose.python.barcode.internal.pipeline;

public interface CompositeHandler extends ArrayFiller, Acceptor, BufferHolder {
}
