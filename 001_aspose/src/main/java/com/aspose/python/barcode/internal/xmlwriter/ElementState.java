/*
 * Mutable holder for one element's value, prefix, local name and attribute TypeState. reset clears
 * the strings to empty and the value to null, and resets the existing attribute state in place so
 * the instance can be reused. prefix and localName stay null until the first reset.
 */
package com.aspose.python.barcode.internal.xmlwriter;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.schema.TypeState;

public class ElementState 
{ 		
    public Object value;
    public TypeState attributes;

    public String prefix;
    public String localName;	
    public ElementState()
    {
        attributes =  new TypeState();
    }

    public final void reset()
    {
        value = null;
        prefix = StringHelper.Empty;
        localName = StringHelper.Empty;
        attributes.reset();
    }
}
