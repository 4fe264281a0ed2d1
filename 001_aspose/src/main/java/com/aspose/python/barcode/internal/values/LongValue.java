package com.aspose.python.barcode.internal.values;

import com.aspose.python.barcode.internal.arrays.Int64Helper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.xmpvalue2.XmpValueBase;

/** 
 Represents XMP integer value.
*/
public final class LongValue extends XmpValueBase
{
    /** 
     The value.
    */
    private long value;
    
    /** 
     Initializes a new instance of LongValue class.
     
     @param value The value.
    */
    public LongValue(long value)
    {
        setValue(value);
    }
    
    /** 
     Initializes a new instance of LongValue class.
     
     @param value The value.
    */
    public LongValue(int value)
    {
        this((long)value);
    }
    
    /** 
     Initializes a new instance of LongValue class.
     
     @param value The string representation of the long value.
    */
    public LongValue(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
            throw new ArgumentNullException("value");
        setValue(Int64Helper.parse(value));
    }
    
    /** 
     Gets the value.
     
     @return The value.
    */
    public final long getValue()
    {
        return value;
    }
    
    /** 
     Sets the value.
     
     @param value The value.
    */
    public final void setValue(long value)
    {
        this.value = value;
    }
    
    /** 
     Converts value instance to string representation as the XMP format.
     
     @return The serialized value.
    */
    @Override
    public String toXmpString()
    {
        return Int64Helper.format(getValue());
    }
}
