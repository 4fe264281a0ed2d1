/*
 * Holds one byte and writes it as a single val attribute in two lowercase hexadecimal digits, with
 * no child elements; the byte constructor, getVal and setVal all read or replace that one field.
 */
package com.aspose.python.pdf.internal.doc.ml;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

/** 
 &#x0C06; character in hexadecimal form
 
*/
public class WucharHexNumberType implements IXmWordElementSimple, IXmlWordProperties
{
    private byte value;
    
    // Specifies the value of this text character form a hexadecimal format.
    public byte getVal()
    {
        return value;
    }
    
    public void setVal(byte value)
    {
        this.value = value;
    }
    
    public WucharHexNumberType()
    {
    }
    
    
    
    public WucharHexNumberType(byte val)
    {
        value = val;
    }

    public String getValueAsString()
    {

        // The .NET-style x2 format pads to two lowercase hex digits, so a value of 10 becomes 0a
        // and 27 becomes 1b.
        return StringHelper.format("{0:x2}", new Object[] { value });
    }
    
    public XmlWordAttribute[] getAttributes()
    {
        return new XmlWordAttribute[] { new XmlWordAttribute("val", getValueAsString()) };
    }
    
    public XmlWordElement[] getElements()
    {
        return new XmlWordElement[0];
    }
}
