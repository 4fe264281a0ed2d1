/*
 * Describes one TIFF directory entry. Each constructor records the owning EncoderParams, a
 * component count, a TiffValueType code and a data buffer from MemoryAccessor filled with the
 * values. The buffer size is the component size times the count: 1 byte for byte, undefined and
 * ASCII; 2 for short; 4 for long; 8 for rational and long-range pairs; and 16 for rational-range
 * quadruples. dispose calls an empty finish, so it releases nothing held here.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.Int64Wrapper;
import com.aspose.python.barcode.internal.buffer.MemoryAccessor;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.ms.System.Text.ASCIIEncoding;

public final class IfdEntry implements CloseableIterator {
    private EncoderParams ifd;
    /**
     * Number of components, not bytes; a rational pair counts as one.
     */
    private int count;
    private int type;
    /**
     * Set only by the single byte, short and long constructors (the byte one without the
     * isUndefined flag) and by the deprecated int constructor; the others leave it 0.
     */
    private int value;
    /**
     * Comes from MemoryAccessor.allocate, or from Int64Wrapper.of in the count/type/value
     * constructor; the deprecated int constructor leaves it null.
     */
    private Int64Wrapper data;

    @SuppressWarnings("unused")
    private IfdEntry() {
    }

    public IfdEntry(EncoderParams ifd, byte value) {

	    this.ifd = ifd;
	    this.count = 1;
	    this.type = TiffValueType.typeByte;
	    this.data = MemoryAccessor.allocate(1 * 1);
	    // Masked so that (byte)0xF0 is kept as 240 rather than -16.
	    this.value = (value & 0xff);

	    MemoryAccessor.writeByte(this.data, value);
    }

    public IfdEntry(EncoderParams ifd, byte[] value) {

	    this.ifd = ifd;
	    this.count = value.length;
	    this.type = TiffValueType.typeByte;
	    this.data = MemoryAccessor.allocate(1 * this.count);

	    MemoryAccessor.writeBytes(value, 0, this.data, count);
    }

    public IfdEntry(EncoderParams ifd, short value) {

	this.ifd = ifd;
	this.count = 1;
	this.type = TiffValueType.typeShort;
	this.data = MemoryAccessor.allocate(2 * 1);
	// Not masked, so (short)0xFFFF is kept as -1.
	this.value = value;

	MemoryAccessor.writeShort(data, value);
    }

    public IfdEntry(EncoderParams ifd, short[] value) {

	this.ifd = ifd;
	this.count = value.length;
	this.type = TiffValueType.typeShort;
	this.data = MemoryAccessor.allocate(2 * this.count);

	MemoryAccessor.writeShorts(value, 0, data, count);
    }

    public IfdEntry(EncoderParams ifd, long value) {

        this.ifd = ifd;
        this.count = 1;
        this.type = TiffValueType.typeLong;
        this.data = MemoryAccessor.allocate(4 * 1);
        // Only the low 32 bits survive, both here and in the buffer, so 4294967301L becomes 5.
        this.value = (int) value;

        MemoryAccessor.writeInt(data, (int)value);
    }

    public IfdEntry(EncoderParams ifd, long[] value) {

        this.ifd = ifd;
        this.count = value.length;
        this.type = TiffValueType.typeLong;
        this.data = MemoryAccessor.allocate(4 * this.count);

        int intbuffer[] = new int[value.length];
        // Each element is narrowed to int in the same way before the block write.
        for( int i = 0; i < value.length; i++ )
            intbuffer[i] = (int) value[i];

        MemoryAccessor.writeInts(intbuffer, 0, data, count);
    }

    public IfdEntry(EncoderParams ifd, String value) {

        this.ifd = ifd;
        ASCIIEncoding encoding = new ASCIIEncoding();
        // The count is the encoded byte length, and no terminating zero is added here, so "AB"
        // gives a count of 2.
        byte[] bytes = new byte[ encoding.getByteCount(value) ];
        encoding.getBytes( value, 0, value.length(), bytes, 0 );

        this.count = bytes.length;
        this.type = TiffValueType.typeAscii;
        this.data = MemoryAccessor.allocate(this.count);

        MemoryAccessor.writeBytes(bytes, 0, data, count);
    }

    /**
     * The type can be marked undefined, and unlike the plain byte constructor this one does not
     * set the value field.
     */
    public IfdEntry(EncoderParams ifd, byte value, boolean isUndefined) {

	    this.ifd = ifd;
	    this.count = 1;
	    if (isUndefined) {
            this.type = TiffValueType.typeUndefined;
        } else {
            this.type = TiffValueType.typeByte;
        }
	    this.data = MemoryAccessor.allocate(1);

        MemoryAccessor.writeByte(data, value);
    }

    public IfdEntry(EncoderParams ifd, byte[] value, boolean isUndefined) {

	    this.ifd = ifd;
	    this.count = value.length;
	    if (isUndefined) {
            this.type = TiffValueType.typeUndefined;
        } else {
            this.type = TiffValueType.typeByte;
        }
	    this.data = MemoryAccessor.allocate(this.count);
        MemoryAccessor.writeBytes(value, 0, data, count);
    }

    /**
     * One rational stored as value0 then value1 in 8 bytes, with a count of 1.
     */
    public IfdEntry(EncoderParams ifd, int value0, int value1) {

	    this.ifd = ifd;
	    this.count = 1;
	    this.type = TiffValueType.typeRational;
	    this.data = MemoryAccessor.allocate(2 * 4);

        int[] values = new int[] { value0, value1 };
        MemoryAccessor.writeInts(values, 0, data, values.length);
    }

    public IfdEntry(EncoderParams ifd, int[] value0, int[] value1) {
	    // The lengths must match; the throw happens before any buffer is allocated.
	    if (value0.length != value1.length) throw new ArgumentException("Invalid parameter used.");

	    this.ifd = ifd;
	    this.count = value0.length;
	    this.type = TiffValueType.typeRational;
	    // For example, 3 pairs allocate 24 bytes, with the pairs at offsets 0, 8 and 16.
	    this.data = MemoryAccessor.allocate(4 * this.count * 2);

        // each entry takes 8 bytes: value0 followed by value1
        for( int index = 0 ; index < count ; index++ ) {
            MemoryAccessor.writeIntAt(data, index * 8, value0[index]);
            MemoryAccessor.writeIntAt(data, index * 8 + 4, value1[index]);
        }
    }

    public IfdEntry(EncoderParams ifd, long value0, long value1) {

        this.ifd = ifd;
        this.count = 1;
        // Same 8-byte layout as the rational pair but tagged as a long range, and both longs are
        // narrowed to int.
        this.type = TiffValueType.typeLongRange;
        this.data = MemoryAccessor.allocate(2 * 4);

        int[] values = new int[] { (int) value0, (int) value1 };
        MemoryAccessor.writeInts(values, 0, data, values.length);

    }

    public IfdEntry(EncoderParams ifd, long[] value0, long[] value1) {
        if (value0.length != value1.length) throw new ArgumentException("Invalid parameter used.");

        this.ifd = ifd;
        this.count = value0.length;
        this.type = TiffValueType.typeLongRange;
        this.data = MemoryAccessor.allocate(4 * this.count * 2);

        Int64Wrapper pdata = this.data;
        // each entry takes 8 bytes: value0 followed by value1
        for( int index = 0 ; index < count ; index++ ) {
            MemoryAccessor.writeIntAt(pdata, index * 8, (int) value0[index] );
            MemoryAccessor.writeIntAt(pdata, index * 8 + 4, (int) value1[index] );
        }
    }

    /**
     * Takes the count and type as given and wraps value with Int64Wrapper.of instead of
     * allocating, so nothing checks that the count matches the data.
     */
    public IfdEntry(EncoderParams ifd, int count, int type, int value) {

        this.ifd = ifd;
        this.data = Int64Wrapper.of(value);
        this.count = count;
        this.type = type;
    }

    public IfdEntry(EncoderParams ifd, int value0, int value1, int value2, int value3) {

	    this.ifd = ifd;
	    this.count = 1;
	    this.type = TiffValueType.typeRationalRange;
	    this.data = MemoryAccessor.allocate(4 * 4);

        int[] values = new int[] { value0, value1, value2, value3 };
        MemoryAccessor.writeInts(values, 0, data, 4);
    }

    public IfdEntry(EncoderParams ifd, int[] value0, int[] value1, int[] value2, int[] value3) {
        // All four arrays must share one length; the three comparisons cover every pair.
        if (value0.length != value1.length || value2.length != value3.length || value0.length != value2.length) throw new ArgumentException("Invalid parameter used.");

	    this.ifd = ifd;
	    this.count = value0.length;
	    this.type = TiffValueType.typeRationalRange;
	    // For example, 2 entries allocate 32 bytes.
	    this.data = MemoryAccessor.allocate(4 * this.count * 4);

	    Int64Wrapper pdata = this.data;
        // each entry takes 16 bytes: value0, value1, value2, value3
        for( int index = 0 ; index < count ; index++ ) {
            MemoryAccessor.writeIntAt( pdata, index * 16, value0[index] );
            MemoryAccessor.writeIntAt( pdata, index * 16 + 4, value1[index] );
            MemoryAccessor.writeIntAt( pdata, index * 16 + 8, value2[index] );
            MemoryAccessor.writeIntAt( pdata, index * 16 + 12, value3[index] );
        }
    }

    /**
     * Leaves data null, so getData returns null for entries built this way.
     */
    @Deprecated
    public IfdEntry(EncoderParams ifd, int value) {

        this.ifd = ifd;
        this.count = 1;
        this.type = TiffValueType.typeByte;
        this.value = value;
    }

    public EncoderParams getIfd() {
        return this.ifd;
    }


    public void setIfd(EncoderParams oIFD) {
        this.ifd = oIFD;
    }

    @Deprecated
    public int getValue() {
        return this.value;
    }

    public int getCount() {
        return this.count;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Returns the same code as getType.
     */
    public int getTypeCode() {
        return this.type;
    }

    /**
     * Package-private, so only code in this package reaches the raw buffer.
     */
    Int64Wrapper getData() {
        return this.data;
    }

    private void finish(boolean disposing) {
    }

    @Override
    public void dispose() {
        finish(true);
    }
}
