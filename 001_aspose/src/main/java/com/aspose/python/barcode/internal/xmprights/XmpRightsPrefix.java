package com.aspose.python.barcode.internal.xmprights;

class XmpRightsPrefix
{
    /** 
     Prefix of the XMP Rights Management names.
    */
    public static final String prefix = "xmpRights";
}
