package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 Defines the type of entry in an XMP PDF/A extension schema property.
*/
public final class XmpPdfAExtensionCategoryType extends EnumBase
{
    /**
     Internal entry type.
    */
    public static final int Internal = 0;
    /**
     External entry type.
    */
    public static final int External = 1;

    /**
     * Registers the names so EnumBase can map between names and values. The lowercase XML form is
     * handled separately by XmpPdfAExtensionProperty.
     */
    static
    {
        com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose
                .python.pdf.internal.ms.System.EnumBase.ValueNameMapper(com.aspose
                .python.pdf.XmpPdfAExtensionCategoryType.class, Integer.class) {{
            addValue("Internal", Internal);
            addValue("External", External);
        }});
    }

    private XmpPdfAExtensionCategoryType()
    {
    }
}
