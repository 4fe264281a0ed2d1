/*
 * Holds an EMF record list whose first record is the header and whose signed comment records carry
 * EMF+ data. addRecord joins each signed comment to a signed comment directly before it, so data
 * split across records ends up in one. The array constructor bypasses that merging and instead
 * asks each signed comment to load its child records, which ChainIterator then walks in place of
 * the comments.
 */
package com.aspose.python.barcode.internal.emfplus2;

import com.aspose.python.barcode.internal.comments.CommentRecord;
import com.aspose.python.barcode.internal.headers.HeaderRecord;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.params.RecordBase;
import com.aspose.python.barcode.internal.params.StyleRecord;

import java.util.List;

public class RecordChain extends RecordList {
    private HeaderRecord header;

    public RecordChain(HeaderRecord header) {
        super();

        this.header = header;
        this.addRecord(header);
    }

    public RecordChain(Chunk[] records) {
        super(records);

        // The array must be non-empty and start with a HeaderRecord, or this index or cast throws.
        this.header = (HeaderRecord) records[0];

        finalizeRecords();
    }

    public void finalizeRecords() {
        for (com.aspose.python.barcode.internal.metafile.EmfRecord object : this.records) {
            if (isCombinable(object)) {
                CommentRecord record = (CommentRecord) object;
                record.loadRecords();
            }
        }
    }

    public HeaderRecord getHeader() {
        return this.header;
    }

    /**
     * Returns the first child of the second record when that child is a StyleRecord, else null.
     */
    public StyleRecord getObjectRecord() {
        if (this.records.size() > 1 && this.records.get(1) instanceof CommentRecord) {
            List<RecordBase> records = ((CommentRecord) this.records.get(1)).getRecords();

            if (records != null && records.size() > 0 && records.get(0) instanceof StyleRecord) {
                return (StyleRecord) records.get(0);
            }
        }

        return null;
    }

    @Override
    public RecordIterator iterator() {
        return new ChainIterator(this);
    }

    @Override
    public void addRecord(com.aspose.python.barcode.internal.metafile.EmfRecord record) {
        // Only the last record is checked, so two signed comments separated by any other record
        // stay apart.
        CommentRecord lastRecord = getLastRecord();

        if (lastRecord != null && isCombinable(record)) {
            mergeRecords((CommentRecord) record, lastRecord);
        } else {
            super.addRecord(record);
        }
    }

    private CommentRecord getLastRecord() {
        if (this.records.size() > 0) {
            com.aspose.python.barcode.internal.metafile.EmfRecord object = this.records.get(this.records.size() - 1);

            if (isCombinable(object)) {
                return (CommentRecord) object;
            }
        }

        return null;
    }

    private boolean isCombinable(com.aspose.python.barcode.internal.metafile.EmfRecord object) {
        return object instanceof CommentRecord && ((CommentRecord) object).hasSignature();
    }

    private void mergeRecords(CommentRecord source, CommentRecord sink) {
        byte[] sourceData = source.getData(); // data from current record
        byte[] sinkData = sink.getData(); // data from last record
        // Four bytes shorter because the source's leading four bytes are dropped: a 10-byte sink
        // and an 8-byte source give 14 bytes, the sink's 10 followed by source bytes 4 to 7.
        byte[] mergedData = new byte[sinkData.length + sourceData.length
                - 4]; // new data

        System.arraycopy(sinkData, 0, mergedData, 0, sinkData.length);
        // skip the first four bytes since we already copied them once
        System.arraycopy(sourceData, 4, mergedData, sinkData.length,
                sourceData.length - 4);

        sink.setData(mergedData);
        sink.setSize(mergedData.length);
    }
}
