package com.aspose.python.barcode.internal.tiffvalue;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;

/** 
 The tiff array tag value represents an array of signed shorts.

*/
public final class SignedShortArrayValue extends ArrayTagValue {
    private short[] value;

    public SignedShortArrayValue(int tagCode) {
        super(tagCode);
    }

    public short[] getValue6() {
        return value;
    }

    public void setValue(short[] value) {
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
        return 2;
    }

    @Override
    public int getType() {
        return 8;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        if ((value != null) && !NumberUtil.isOfType(value, short[].class)) {
            throw new ArgumentException("Only signed short array is supported.");
        }

        this.value = NumberUtil.castAs(value, short[].class);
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
        if ((this.value != null) && (this.value.length > 2)) {
            dataStream.writeShorts(this.value);
            size = NumberUtil.toUInt32(NumberUtil.toUInt32(NumberUtil.toUInt32(this.value.length, 9), 10) * 2, 10);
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
        if (NumberUtil.toUInt32(count, 10) <= 2) {
            this.value = dataStream.readShorts(count);
        } else {
            long rawValue = dataStream.readUInt32();
            long offset = NumberUtil.toInt64(rawValue, 10);
            dataStream.seek(offset, 0);
            this.value = dataStream.readShorts(count);
        }
    }

    /** 
     Creates the copy.

     @return Copy of the object.
    */
    @Override
    protected TiffDataType createCopy() {
        return new SignedShortArrayValue(this.getTagCode());
    }

    /** 
     Copies the state into another image tag data object.
     
     @param destObject The destination image tag data object.
    */
    @Override
    protected void copyTo(TiffDataType destObject) {
        ((SignedShortArrayValue)destObject).value = ArrayUtils.copyArray(this.value);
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
        dataStream.writeShorts(this.value);
        dataStream.write(new byte[4 - (this.value.length * 2)]);
    }
}
