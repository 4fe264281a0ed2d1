package com.aspose.python.barcode.internal.values;

import com.aspose.python.barcode.internal.arrays.BooleanHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.xmpvalue2.XmpValueBase;

/** 
 Represents XMP boolean value.
*/
public final class BooleanValue extends XmpValueBase
{
    /** 
     The value.
    */
    private boolean value;
    
    /** 
     Initializes a new instance of the {@link BooleanValue} class.
     
     @param value if set to <c>true</c> [value].
    */
    public BooleanValue(boolean value)
    {
        setValue(value);
    }
    
    /** 
     Initializes a new instance of the {@link BooleanValue} class.
    */
    public BooleanValue()
    {
        this(false);
    }
    
    /** 
     Initializes a new instance of the {@link BooleanValue} class.
     
     @param value The value.
    */
    public BooleanValue(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
            throw new ArgumentNullException("value");
        setValue(BooleanHelper.parseBoolean(value));
    }
    
    /** 
     Gets the value.
     
     @return The value.
    */
    public final boolean getValue()
    {
        return value;
    }
    
    /** 
     Sets the value.
     
     @param value The value.
    */
    public final void setValue(boolean value)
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
        return BooleanHelper.toBooleanString(getValue());
    }
}
