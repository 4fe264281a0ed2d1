package com.aspose.python.barcode.internal.tiffvalue;

import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;

/** 
 The tiff array tag value represents an array of byte.

*/
public final class ByteArrayValue extends TiffDataType {
    private byte[] value;

    public ByteArrayValue(int tagCode) {
        super(tagCode);
    }

    public byte[] getValue8() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    /** 
     Gets the number of elements of the value.

    */
    @Override
    public long count() {
        long count = 0;
        if (this.value != null) {
            count = NumberUtil.toUInt32(this.value.length, 9);
        }

        return count;
    }

    /** 
     Gets the type of the tiff data.

    */
    @Override
    public int getType() {
        return 7;
    }

    /** 
     Gets the raw value: the element count, or 0 when the data fits in 4 bytes.
     
    */
    @Override
    public long getRawValue() {
        long count = this.count();
        if (NumberUtil.toUInt32(count, 10) <= 4) {
            count = 0;
        }

        return count;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        if ((value != null) && !NumberUtil.isOfType(value, byte[].class)) {
            throw new ArgumentException("Only byte array is supported.");
        }

        this.value = NumberUtil.castAs(value, byte[].class);
    }

    /** 
     Writes the value when it does not fit 4 bytes. Returns data size.
     
     @param dataStream The data stream.
     @return The value size.
    */
    @Override
    public long readValue(TiffDataStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        long size = 0;
        if ((this.value != null) && (this.value.length > 4)) {
            dataStream.write(this.value);
            size = NumberUtil.toUInt32(this.value.length, 9);
        }

        return size;
    }

    /** 
     Reads the data.
     
     @param dataStream The data stream.
     @param count The number of elements of the value.
    */
    @Override
    protected void readData(TiffDataStream dataStream, long count) {
        if (NumberUtil.toUInt32(count, 10) <= 4) {
            this.value = new byte[(int)NumberUtil.toUInt32(count, 10)];
            dataStream.read(this.value);
        } else {
            long rawValue = dataStream.readUInt32();
            long offset = NumberUtil.toInt64(rawValue, 10);
            dataStream.seek(offset, 0);
            this.value = dataStream.readBytes(count);
        }
    }

    @Override
    protected TiffDataType createCopy() {
        return new ByteArrayValue(this.getTagCode());
    }

    /** 
     Writes the ValueOffset field: the offset when the data does not fit 4 bytes,
     otherwise the data itself padded to 4 bytes.
     
      @param dataStream The data stream.
      @param valueOffset The offset of the data.
    */
    @Override
    protected void writeData(TiffDataStream dataStream, long valueOffset) {
        if (NumberUtil.toUInt32(this.count(), 10) > 4) {
            dataStream.writeUInt32(valueOffset);
        } else {
            if (this.value != null) {
                dataStream.write(this.value);
                dataStream.write(new byte[4 - this.value.length]);
            } else {
                dataStream.write(new byte[4]);
            }
        }
    }

    @Override
    protected void copyTo(TiffDataType destObject) {
        ((ByteArrayValue)destObject).value = ArrayUtils.copyArray(this.value);
        super.copyTo(destObject);
    }
}
