package com.aspose.python.barcode.internal.xmpmm;

import com.aspose.python.barcode.internal.arrays.StringHelper;

public class XmpMmNames
{
    /** 
     XMP name for DerivedFrom.
    */
    public static final String derivedFrom = StringHelper.concat(Blank.value, ":DerivedFrom");
    /** 
     XMP name for DocumentID.
    */
    public static final String documentId = StringHelper.concat(Blank.value, ":DocumentID");
    /** 
     XMP name for InstanceID.
    */
    public static final String instanceId = StringHelper.concat(Blank.value, ":InstanceID");
    /** 
     XMP name for OriginalDocumentID.
    */
    public static final String originalDocumentId = StringHelper.concat(Blank.value, ":OriginalDocumentID");
    /** 
     XMP name for RenditionClass.
    */
    public static final String renditionClass = StringHelper.concat(Blank.value, ":RenditionClass");
    /** 
     XMP name for RenditionParams.
    */
    public static final String renditionParams = StringHelper.concat(Blank.value, ":RenditionParams");
}
