/*
 * Exposes a StructuredAppendInfo as ints. The parity byte is widened to 0..255 when read and
 * range-checked before narrowing when written; the sequence index and total count pass through
 * unchanged.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.StructuredAppendInfo;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwQrStructuredAppendParameters extends MwJavaWrapper<StructuredAppendInfo> {
    public MwQrStructuredAppendParameters(StructuredAppendInfo nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() {

    }

    public int getParityByte() {
        // Masking with 0xFF undoes sign extension, so a stored byte of -1 reads back as 255.
        return getNativeObject().getParity() & 0xFF;
    }

    /**
     * Only 0..255 is accepted. The cast wraps values above 127, so 200 is stored as byte -56 and
     * read back as 200 by getParityByte.
     */
    public void setParityByte(int value) {
        if (value < 0 || value > 255) {
            throw new IllegalArgumentException("Value should be between 0 and 255");
        }
        getNativeObject().setParity((byte)value);
    }

    public int getSequenceIndicator() {
        return getNativeObject().getSequenceIndex();
    }

    public void setSequenceIndicator(int value) {
        getNativeObject().setSequenceIndex(value);
    }

    public int getTotalCount() {
        return getNativeObject().getTotalCount();
    }

    public void setTotalCount(int value) {
        getNativeObject().setTotalCount(value);
    }
}
