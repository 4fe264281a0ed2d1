/*
 * Wraps an ordinary iterator chosen once at construction from a graphics record list. It uses the
 * list's own records when clip info is set, otherwise the assembled image's records when an image
 * exists, otherwise the list's records again.
 */
package com.aspose.python.barcode.internal.emfplus2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;

import java.util.Iterator;

public class DelegatingIterator implements RecordIterator {
    private Iterator<com.aspose.python.barcode.internal.metafile.EmfRecord> iterator;

    public DelegatingIterator(GraphicsRecordList recordList) {
        if (recordList.getClipInfo() != null) {
            this.iterator = recordList.records.iterator();
        } else if (recordList.getImage() != null) {
            this.iterator = recordList.getImage().iterateRecords();
        } else {
            this.iterator = recordList.records.iterator();
        }
    }

    @Override
    public void handleError(Exception e) throws BarcodeRuntimeException {
        // Errors are never skipped here, unlike in ChainIterator, which drops the rest of the
        // current comment and goes on.
        throw new BarcodeRuntimeException(e);
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    public com.aspose.python.barcode.internal.metafile.EmfRecord nextRecord() {
        return this.iterator.next();
    }

    @Override
    public void remove() {
        this.iterator.remove();
    }

	@Override
	public com.aspose.python.barcode.internal.metafile.EmfRecord next() {
		return nextRecord();
	}
}
