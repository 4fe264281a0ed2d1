/*
 * Buffer processor that also receives row-finish signals, singly or with an int argument.
 */
package com.aspose.python.pdf.internal.graphics;

public interface RowBufferProcessor extends BufferProcessor {

    void finishRow();

    void finishRows(int rowBuffer);
}
