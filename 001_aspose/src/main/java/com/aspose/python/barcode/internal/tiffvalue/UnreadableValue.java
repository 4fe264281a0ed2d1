package com.aspose.python.barcode.internal.tiffvalue;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.UInt32Utils;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.tiff2.TiffDataType;
import com.aspose.python.barcode.internal.tiffenums.TiffDataTypes;
import com.aspose.python.barcode.internal.metadata.TiffTags;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;

/** 
 The unreadable tag value represents a value of unknown type.

*/
public final class UnreadableValue extends TiffDataType {
    private final long undefinedValue;
    private final TiffDataStream stream;
    private final long count;
    private final int type;

    /** 
     Initializes a new instance of the <see cref="UnreadableValue" /> class.
     
     @param dataStream The data stream.
     @param type The type.
     @param tagCode Tag code
     @param count Number of elements in the tag value.
     @param undefVal Undefined value. 
    */
    public UnreadableValue(TiffDataStream dataStream, int type, int tagCode, long count, long undefVal) {
        super(tagCode);
        this.stream = dataStream;
        this.count = count;
        this.type = type;
        this.undefinedValue = undefVal;
    }

    /** 
     Gets the number of elements of the value.

    */
    @Override
    public long count() {
        return this.count;
    }

    /** 
     Gets the value that is specified as undefined.
     
    */
    public long getUndefinedValue() {
        return this.undefinedValue;
    }

    /** 
     Gets the data stream.
     
    */
    public TiffDataStream getStream() {
        return this.stream;
    }

    /** 
     Gets the type of the tiff data.

    */
    @Override
    public int getType() {
        return NumberUtil.toInt32(type, 8);
    }

    /** 
     Not supported; always throws.
     
    */
    @Override
    public long getRawValue() {
        throw new NotImplementedException();
    }

    @Override
    public Object getValue() {
        throw new NotImplementedException();
    }

    @Override
    public void setValue(Object value) {
        throw new NotImplementedException();
    }

    /** 
     Not supported; always throws.
     
     @param dataStream The data stream.
     @return The value size.
    */
    @Override
    public long readValue(TiffDataStream dataStream) {
        throw new NotImplementedException();
    }

    @Override
    public String toString() {
        return StringHelper.concatAll(new String[] { "Tag: ", EnumBase.getName(TiffTags.class, this.getTagCode()), " Type: ", EnumBase.getName(TiffDataTypes.class, this.getType()), " Count: ", UInt32Utils.toStringDefault(this.count()), " Undefined value: ", UInt32Utils.toStringDefault(this.undefinedValue) });
    }

    /** 
     Not supported; always throws.
     
     @param dataStream The data stream.
     @param count The number of elements of the value.
    */
    @Override
    protected void readData(TiffDataStream dataStream, long count) {
        throw new NotImplementedException();
    }

    /** 
     Not supported; always throws.
     
      @param dataStream The data stream.
    */
    @Override
    protected void writeData(TiffDataStream dataStream, long valueOffset) {
        throw new NotImplementedException();
    }

    @Override
    protected TiffDataType createCopy() {
        return new UnreadableValue(this.stream, this.type, this.getTagCode(), this.count, this.undefinedValue);
    }

}
