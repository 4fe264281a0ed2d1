package com.aspose.python.barcode.internal.values;

import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.xmpvalue2.XmpValueBase;

/** 
 Represents XMP real value.
*/
public final class FloatValue extends XmpValueBase
{
    /** 
     The value.
    */
    private float value;
    
    /** 
     Initializes a new instance of the {@link FloatValue} class.
     
     @param value The value.
    */
    public FloatValue(float value)
    {
        setValue(value);
    }
    
    /** 
     Initializes a new instance of the {@link FloatValue} class.
     
     @param value The value.
    */
    public FloatValue(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
            throw new ArgumentNullException("value");
        setValue(SingleUtil.parse(value));
    }
    
    /** 
     Gets the value.
     
     @return The value.
    */
    public final float getValue()
    {
        return value;
    }
    
    /** 
     Sets the value.
     
     @param value The value.
    */
    public final void setValue(float value)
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
        return SingleUtil.formatGeneral(getValue());
    }
}
