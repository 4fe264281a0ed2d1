/*
 * Holds a Guid text, a length, a payload array and an encoding, and accepts only zero through its
 * setFlags.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.guid.Guid;
import com.aspose.python.barcode.internal.validation.TextValidator;
import com.aspose.python.barcode.internal.rendering2.Primitive;

public class DataRecord extends BaseRecord {

    /**
     * Starts as a new Guid, and setText cannot store null because it calls toString on the value
     * first, so getText does not return null.
     */
    private Guid text = new Guid();


    private int length;


    private byte[] payload;


    private Primitive encoding;

    public DataRecord(RecordBase record) {
        super(record);
    }


    @Override
    public short getFlags3() {
        return super.getFlags3();
    }

    @Override
    public void setFlags(short value) {
        // Any nonzero value is rejected before it reaches the base setter.
        if (value != 0) {
            throw new ArgumentOutOfRangeException("value");
        }

        super.setFlags(value);
    }

    public final Guid getText() {
        return this.text;
    }

    public final void setText(Guid value) {
        // The Guid's string form must pass TextValidator.isValid; if it fails, the exception is
        // thrown and the previous text is kept.
        if (!TextValidator.isValid(value.toString())) {
            throw new ArgumentOutOfRangeException("value");
        }

        this.text = value;
    }

    public final int getLength() {
        return this.length;
    }

    public final void setLength(int value) {
        this.length = value;
    }

    public final byte[] getPayload() {
        return this.payload;
    }

    /**
     * The array is kept by reference, not copied.
     */
    public final void setPayload(byte[] value) {
        this.payload = value;
    }

    public final Primitive getEncoding() {
        return this.encoding;
    }

    public final void setEncoding(Primitive value) {
        this.encoding = value;
    }
}
