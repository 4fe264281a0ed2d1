/*
 * Base for the params records: holds the owning ModelRegistry, a record type, a 16-bit flag word,
 * a size and a data length, and gives subclasses helpers that read or write single bits or either
 * byte of the flag word. The copy constructor lets a subclass wrap an existing record by taking
 * over all five values. The bit helpers write the field directly, while getType reports the record
 * type to EmfPlusRecord callers.
 */
package com.aspose.python.barcode.internal.params;

import com.aspose.python.barcode.internal.emfplus2.EmfPlusRecord;
import com.aspose.python.barcode.internal.model.ModelRegistry;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class RecordBase extends EmfPlusRecord {

    /**
     * Fixed at construction; copies share the same registry object.
     */
    private final ModelRegistry owner;


    private short recordType;

    private short flags; // Int16


    private int size;


    private int dataLength;

    public RecordBase(ModelRegistry owner) {
        this.owner = owner;
    }

    public RecordBase(RecordBase record) {
        this(record.getOwner());

        this.setRecordType(record.getRecordType());
        // The flags come through getFlags3, so an override in the source record decides the value,
        // but they are written to the field directly, which bypasses any setFlags override such as
        // a zero-only check.
        this.flags = record.getFlags3();

        this.size = record.getSize();
        this.dataLength = record.getDataLength();
    }

    public final ModelRegistry getOwner() {
        return this.owner;
    }

    public final short getRecordType() {
        return this.recordType;
    }

    public final void setRecordType(short value) {
        this.recordType = value;
    }

    public short getFlags3() {
        return this.flags;
    }

    public void setFlags(short value) {
        this.flags = value;
    }

    @Override
    public int getSize() {
        return this.size;
    }

    public void setSize(int value) {
        this.size = value;
    }

    public int getDataLength() {
        return this.dataLength;
    }

    public void setDataLength(int value) {
        this.dataLength = value;
    }

    /**
     * The masked value 0 to 255 is cast to byte, so flags 0x12F0 give 0xF0, which reads as -16.
     */
    final byte getLowByte() {
        return ((byte) (this.flags & (0xFF)));
    }

    /**
     * Clears the low 8 bits, then ors in the converted value; the high byte is kept as long as
     * that value fits in 8 bits.
     */
    final void setLowByte(byte value) {
        this.flags = (short) (this.flags & (~(0xFF)));
        this.flags = (short) (this.flags | (NumberUtil.convert(value, 6)));
    }

    /**
     * Masks the high byte and shifts it down, so flags 0x3401 give 0x34, and 0xF001 gives a byte
     * of -16.
     */
    final byte getHighByte() {
        return ((byte) ((this.flags & (0xFF00)) >> 8));
    }

    /**
     * Keeps only the low byte, then ors in the converted value shifted into bits 8 to 15.
     */
    final void setHighByte(byte value) {
        this.flags = (short) (this.flags & (0xFF));
        this.flags = (short) (this.flags | ((short) (NumberUtil.convert(value, 6) << 8)));
    }

    /**
     * Bit 15 can be tested even though the short is sign-extended to int, since that bit keeps its
     * value when the short is widened.
     */
    final boolean isFlagSet(int n) {
        boolean result = false;
        int b = 1 << n;
        // Test if N bit is enabled
        if ((this.flags & (b)) == (b)) {
            result = true;
        }

        return result;
    }

    /**
     * Same mask and cast as getLowByte, but public.
     */
    public final byte getLowByteValue() {
        return ((byte) (this.flags & (0xFF)));
    }

    /**
     * Reads the word through getFlags3 so an override is honored, sets or clears bit n, and writes
     * the field directly; flags 0x0001 with n 3 and true give 0x0009.
     */
    final void setFlagBit(int n, boolean value) {
        int b = 1 << n;
        int w = this.getFlags3();

        // Set N bits
        if (value) {
            w |= b;
        }
        // Reset N bits
        else {
            w &= ~b;

        }

        // The cast keeps only the low 16 bits of the int.
        this.flags = (short) w;

    }

    final void setLowByteValue(byte value) {
        this.flags = (short) (this.flags & (~(0xFF)));
        this.flags = (short) (this.flags | (NumberUtil.convert(value, 6)));
    }

    /**
     * Widens the short record type to int, so stored values of 0x8000 and above come out negative.
     */
    @Override
    public int getType() {

        return this.getRecordType();
    }
}
