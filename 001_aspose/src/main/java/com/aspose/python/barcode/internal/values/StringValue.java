package com.aspose.python.barcode.internal.values;

import com.aspose.python.barcode.internal.xmpvalue2.XmpValueBase;

/** 
 Represents XMP string property value.
*/
public class StringValue extends XmpValueBase
{
    /** 
     The value.
    */
    private String value;
    
    /** 
     Initializes a new instance of the {@link StringValue} class.
     
     @param value The value.
    */
    public StringValue(String value)
    {
        setValue(value);
    }
    
    /** 
     Gets the value.
     
     @return The value.
    */
    public final String getValue()
    {
        return value;
    }
    
    /** 
     Sets the value.
     
     @param value The value.
    */
    public final void setValue(String value)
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
        return getValue();
    }
}
