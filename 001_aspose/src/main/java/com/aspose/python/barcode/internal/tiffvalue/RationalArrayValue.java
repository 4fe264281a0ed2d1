package com.aspose.python.barcode.internal.tiffvalue;

import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiff2.IntRational;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;

/** 
 The tiff array tag value represents an array of IntRational.

*/
public final class RationalArrayValue extends ArrayTagValue {
    private IntRational[] value;

    public RationalArrayValue(int tagCode) {
        super(tagCode);
    }

    public IntRational[] getValue5() {
        return value;
    }

    public void setValue(IntRational[] value) {
        this.value = value;
    }

    /** 
     Gets the value wrapped as a system array.
    */
    @Override
    public SystemArray getStream() {
        return SystemArray.wrap((Object) value);
    }

    /** 
     Gets the size of one element in bytes.
     @return The size of one element in bytes.
    */
    @Override
    public long getElementSize() {
        return 8;
    }

    @Override
    public int getType() {
        return 10;
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object value) {
        if ((value != null) && !NumberUtil.isOfType(value, IntRational[].class)) {
            throw new ArgumentException("Only IntRational array is supported.");
        }

        this.value = NumberUtil.castAs(value, IntRational[].class);
    }

    /** 
     Writes the value; an empty value is written as one default element. Returns data size.
     
     @param dataStream The data stream.
     @return The value size.
    */
    @Override
    public long readValue(TiffDataStream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        IntRational[] preparedValue = this.value;
        if ((this.value == null) || (this.value.length == 0)) {
            preparedValue = new IntRational[] { new IntRational() };
        }

        dataStream.writeRationals(preparedValue);
        return  (NumberUtil.toUInt32(NumberUtil.toUInt32(NumberUtil.toUInt32(preparedValue.length, 9), 10) * 8, 10));
    }

    /** 
     Reads the data.

     @param dataStream The data stream.
     @param count The number of elements of the value.
    */
    @Override
    protected void readData(TiffDataStream dataStream, long count) {
        dataStream.seek(NumberUtil.toInt64(dataStream.readUInt32(), 10), 0);
        this.value = dataStream.readSRationals(count);
    }

    /** 
     Creates the copy.

     @return Copy of the object.
    */
    @Override
    protected TiffDataType createCopy() {
        return new RationalArrayValue(this.getTagCode());
    }

    /** 
     Copies the state into another image tag data object.

     @param destObject The destination image tag data object.
    */
    @Override
    protected void copyTo(com.aspose.python.barcode.internal.tiff2.TiffDataType destObject) {
        ((RationalArrayValue)destObject).value = RationalArrayValue.cloneArray(this.value);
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
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }
    
    private static IntRational[] cloneArray(IntRational[] array) {
        IntRational[] copyOfArray = null;

        if (array != null) {
            copyOfArray = new IntRational[array.length];
            for (long i = 0; NumberUtil.toUInt32(i, 10) < array.length; i++) {
                copyOfArray[(int)i] = array[(int)i];
            }
        }
        
        return copyOfArray;
    }
}
