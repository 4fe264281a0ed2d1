package com.aspose.python.barcode.internal.xmpmm;

import com.aspose.python.barcode.internal.arrays.EncoderParamKey;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.xmp.reference.ResourceReference;
import com.aspose.python.barcode.internal.util3.StringIndexMap;
import com.aspose.python.barcode.internal.xmp.XmpSchema;
import com.aspose.python.barcode.internal.xmptypes.QualifiedGuid;

import java.util.UUID;

/** 
 Represents the XMP Media Management schema.
*/
public final class XmpMmSchema extends XmpSchema
{
    /** 
     The property index.
    */
    private static final StringIndexMap propertyIndex = new StringIndexMap("xmpMM:DerivedFrom",
        "", "", "xmpMM:OriginalDocumentID");
    
    /** 
     Initializes a new instance of the <see cref="XmpMmSchema" /> class.
    */
    public XmpMmSchema()
    {
        super(Blank.value, Blank.value);
    }
    
    /** 
     Sets a text property value.
     
     @param key The property key.
     @param value The property value.
    */
    @Override
    public void setTextProperty(String key, String value)
    {
        switch (propertyIndex.indexOf(key))
        {
            case 0:
                throw new NotSupportedException("Use index operator to assign the value.");
            
            case 1:
                setDocumentId(value);
                break;
            
            case 2:
                setInstanceId(value);
                break;
            
            case 3:
                setOriginalDocumentId(value);
                break;
            
            default:
                super.setTextProperty(key, value);
                break;
        }
    }
    
    /** 
     Sets a reference to the source document.
     
     @param value The derived from resource reference.
    */
    public final void setDerivedFrom(ResourceReference value)
    {
        this.setProperty(XmpMmNames.derivedFrom, value);
    }
    
    /** 
     Sets the common identifier for all versions and renditions
     of a resource.
     
     @param value The document identifier.
    */
    public final void setDocumentId(EncoderParamKey value)
    {
        this.setProperty(XmpMmNames.documentId, new QualifiedGuid(value.getValue()));
    }
    
    /** 
     Sets the instance identifier.
     
     @param value The instance identifier.
    */
    public final void setInstanceId(UUID value)
    {
        setInstanceId(EncoderParamKey.fromUuid(value));
    }
    
    /** 
     Sets the instance identifier.
     
     @param value The instance identifier.
    */
    void setInstanceId(EncoderParamKey value)
    {
        this.setProperty(XmpMmNames.instanceId, new QualifiedGuid(value.getValue()));
    }
    
    /** 
     Sets the instance identifier.
     
     @param value The instance identifier.
    */
    public final void setInstanceId(String value)
    {
        setUriProperty(XmpMmNames.instanceId, value);
    }
    
    /** 
     Sets the common identifier for the original resource from which the current
     resource was derived.
     
     @param value The original document identifier.
    */
    public final void setOriginalDocumentId(UUID value)
    {
        setOriginalDocumentId(EncoderParamKey.fromUuid(value));
    }
    
    /** 
     Sets the common identifier for the original resource from which the current
     resource was derived.
     
     @param value The original document identifier.
    */
    void setOriginalDocumentId(EncoderParamKey value)
    {
        this.setProperty(XmpMmNames.originalDocumentId, new QualifiedGuid(value.getValue()));
    }
    
    /** 
     Sets the common identifier for the original resource from which the current
     resource was derived.
     
     @param value The original document identifier.
    */
    public final void setOriginalDocumentId(String value)
    {
        setUriProperty(XmpMmNames.originalDocumentId, value);
    }
    
    /** 
     Sets the common identifier for all versions and renditions
     of a resource.
     
     @param value The document identifier.
    */
    public final void setDocumentId(String value)
    {
        setUriProperty(XmpMmNames.documentId, value);
    }
}
