/*
 * Adds handleError to the record iterator, letting each implementation choose whether a reported
 * failure is rethrown or skipped.
 */
package com.aspose.python.barcode.internal.emfplus2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;

import java.util.Iterator;

public interface RecordIterator extends Iterator<com.aspose.python.barcode.internal.metafile.EmfRecord> {
    void handleError(Exception e) throws BarcodeRuntimeException;
}
