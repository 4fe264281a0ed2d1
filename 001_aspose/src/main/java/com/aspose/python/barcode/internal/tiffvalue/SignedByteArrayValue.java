package com.aspose.python.barcode.internal.tiffvalue;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;

/** 
 The tiff array tag value represents an array of byte.

*/
public final class SignedByteArrayValue extends ArrayTagValue {
    private byte[] value;

    public SignedByteArrayValue(int tagCode) {
        super(tagCode);
    }

    public byte[] getValue3() {
        return value;
    }

    public void setValue(byte[] value) {
        this.value = value;
    }

    /** 
     Gets the value wrapped as a system array.
    */
    @Override
    public SystemArray getStream() {
        return SystemArray.wrap(value);
    }

    /** 
     Gets the size of one element in bytes.
     @return The size of one element in bytes.
    */
    @Override
    public long getElementSize() {
        return 1;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        if ((value != null) && !NumberUtil.isOfType(value, byte[].class)) {
            throw new ArgumentException("Only signed byte array is supported.");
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
            dataStream.writeSBytes(this.value);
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
            this.value = dataStream.readSBytes(count);
        } else {
            long rawValue = dataStream.readUInt32();
            long offset = NumberUtil.toInt64(rawValue, 10);
            dataStream.seek(offset, 0);
            this.value = dataStream.readSBytes(count);
        }
    }

    /** 
     Creates the copy.
     
     @return Copy of the object.
    */
    @Override
    protected TiffDataType createCopy() {
        return new SignedByteArrayValue(this.getTagCode());
    }

    /** 
     Copies the state into another image tag data object.
     
     @param destObject The destination image tag data object.
    */
    @Override
    protected void copyTo(TiffDataType destObject) {
        ((SignedByteArrayValue)destObject).value = ArrayUtils.copyArray2(this.value);
        super.copyTo(destObject);
    }

    /** 
     Writes the data inline.
     When the value can be put inline the ValueOffset field,
     this method will be only called (instead of the Write method).
     
     @param dataStream The data stream.
    */
    @Override
    protected void writeInline(TiffDataStream dataStream) {
        dataStream.writeSBytes(this.value);
        dataStream.write(new byte[4 - this.value.length]);
    }
}
