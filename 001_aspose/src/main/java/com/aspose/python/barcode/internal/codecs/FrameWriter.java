/*
 * Extends RowWriter with a no-argument flush and a length-taking writeBlock.
 */
package com.aspose.python.barcode.internal.codecs;

public interface FrameWriter extends RowWriter {

    public void flush();

    public void writeBlock(int length);
}
