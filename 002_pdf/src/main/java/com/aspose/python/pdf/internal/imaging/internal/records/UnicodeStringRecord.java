/*
 * A descriptor item whose value is a string: getType reports the 'TEXT' code, while getValueSize
 * and writeValueData both go through Encoding, so the size the base class reports is computed by
 * the same helper that writes the bytes. create builds a record for a key and fills its value in
 * one call.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.effects.DataItem;
import com.aspose.python.pdf.internal.imaging.internal.effects.DescriptorKey;
import com.aspose.python.pdf.internal.imaging.internal.psd.Encoding;

/**
 * A descriptor item holding a Unicode string ('TEXT'): the character count, then UTF-16 big-endian
 * characters.
 */
public class UnicodeStringRecord extends DataItem {

    public static final int TYPE = 0x54455854; // 'TEXT'

    /**
     * Starts as an empty string, so a record made by the constructor alone hands Encoding a string
     * rather than null.
     */
    private String value = "";

    public UnicodeStringRecord(DescriptorKey key) {
        super(key);
    }

    public static UnicodeStringRecord create(DescriptorKey key, String value) {
        UnicodeStringRecord record = new UnicodeStringRecord(key);
        record.setValue(value);
        return record;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    protected int getValueSize() {
        return Encoding.getByteLength(this.value);
    }

    @Override
    protected void writeValueData(OffsetStream stream) {
        // Must write exactly getValueSize() bytes; both rely on Encoding, so changing one encoding
        // call means changing the other.
        Encoding.writeString(stream, this.value);
    }
}
