package com.aspose.python.barcode.internal.records2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;

import java.io.IOException;

/**
 * Record with no body: nothing is read or written, and getSize is just the 6-byte header. As it
 * stands it is the type 0 end-of-file record; the other bodiless records override getType.
 */
public class EmptyRecord extends Record {
    @Override
    public int getType() {
        return RECORD_TYPE_0;
    }


    @Override
    public void writeBytes(byte[] pData, int offset, int length) throws BarcodeRuntimeException, IOException {
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public int writeTo(byte[] targetArray, int targetIndex) {
        return targetIndex;
    }
}
