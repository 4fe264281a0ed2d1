package com.aspose.python.pdf.internal.imaging.internal.records;

import java.io.IOException;

import com.aspose.python.pdf.internal.imaging.internal.errors.FormatException2;

/**
 * Base for WMF records without parameters: the record is its type code alone.
 */
public abstract class SizeRecordBase extends RecordBase {

    @Override
    public void readFrom(byte[] data, int offset, int length) throws FormatException2, IOException {
    }

    @Override
    public int getDataSize() {
        return 0;
    }

    @Override
    public int writeTo(byte[] buffer, int offset) {
        return offset;
    }
}
