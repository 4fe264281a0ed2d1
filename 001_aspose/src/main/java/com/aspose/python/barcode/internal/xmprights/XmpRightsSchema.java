package com.aspose.python.barcode.internal.xmprights;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.values.BooleanValue;
import com.aspose.python.barcode.internal.values.StringValue;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmp.ArrayProperty;
import com.aspose.python.barcode.internal.xmp.LangAlternative;
import com.aspose.python.barcode.internal.xmp.XmpSchema;

/** 
 Represents the XMP Rights Management namespace.
*/
public final class XmpRightsSchema extends XmpSchema
{
    /** 
     The index.
    */
    private static final StringIndexMap propertyIndex = new StringIndexMap(StringHelper.toLowerCase(XmpRightsNames.marked),
        StringHelper.toLowerCase(XmpRightsNames.usageTerms));
    
    /** 
     Initializes a new instance of the <see cref="XmpRightsSchema" /> class.
    */
    public XmpRightsSchema()
    {
        super(XmpRightsPrefix.prefix, "http://ns.adobe.com/xap/1.0/rights/");
    }
    
    /** 
     Sets a text property value.
     
     @param key The property key.
     @param value The property value.
    */
    @Override
    public void setTextProperty(String key, String value)
    {
        if (StringHelper.isNullOrEmpty(key))
            throw new ArgumentNullException("key", "Key should be provided for XMP Rights Management namespace");
        switch (propertyIndex.indexOf(StringHelper.toLowerCase(key)))
        {
            case 0:
                setProperty(key, new BooleanValue(value));
                break;
            
            case 1:
                super.setTextProperty(key, value);
                break;
            
            default:
                super.setTextProperty(key, value);
                break;
        }
    }
    
    /** 
     Sets the certificate.
     
     @param value The certificate.
    */
    public final void setCertificate(String value)
    {
        this.setProperty(XmpRightsNames.certificate, new StringValue(value));
    }
    
    /** 
     Sets the marked.
     
     @param value The marked.
    */
    public final void setMarked(boolean value)
    {
        this.setProperty(XmpRightsNames.marked, new BooleanValue(value));
    }
    
    /** 
     Sets the owner.
     
     @param value The owner.
    */
    public final void setOwner(String[] value)
    {
        ArrayProperty arrayProperty = new ArrayProperty(0, value);
        setProperty(XmpRightsNames.owner, arrayProperty);
    }
    
    /** 
     Sets the language alternative of the usage terms.
     
     @param usageTerms The language alternative of the usage terms.
    */
    public final void setUsageTerms(LangAlternative usageTerms)
    {
        if (usageTerms == null)
            throw new ArgumentNullException("usageTerms");
        this.setProperty(XmpRightsNames.usageTerms, usageTerms);
    }
    
    /** 
     Sets the web statement.
     
     @param value The web statement.
    */
    public final void setWebStatement(String value)
    {
        this.setProperty(XmpRightsNames.webStatement, new StringValue(value));
    }
}
