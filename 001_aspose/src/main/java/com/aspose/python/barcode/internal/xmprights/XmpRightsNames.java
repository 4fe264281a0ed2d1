package com.aspose.python.barcode.internal.xmprights;

import com.aspose.python.barcode.internal.arrays.StringHelper;

class XmpRightsNames
{
    /** 
     XMP name for Certificate.
    */
    public static final String certificate = StringHelper.concat(XmpRightsPrefix.prefix, ":certificate");
    /** 
     XMP name for Marked.
    */
    public static final String marked = StringHelper.concat(XmpRightsPrefix.prefix, ":marked");
    /** 
     XMP name for Owner.
    */
    public static final String owner = StringHelper.concat(XmpRightsPrefix.prefix, ":owner");
    /** 
     XMP name for UsageTerms.
    */
    public static final String usageTerms = StringHelper.concat(XmpRightsPrefix.prefix, ":usageterms");
    /** 
     XMP name for WebStatement.
    */
    public static final String webStatement = StringHelper.concat(XmpRightsPrefix.prefix, ":webstatement");
}
