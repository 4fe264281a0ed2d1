package com.aspose.python.pdf;

/**
 * Specifies operations permitted or denied on a PDF document.
 */
@com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2
public final class Permissions extends com.aspose.python.pdf.internal.ms.System.EnumBase
{
    /**
     * Can print the document
     */
    public static final int PrintDocument = 4;

    /**
     * Can modify contents of the document
     */
    public static final int ModifyContent = 8;

    /**
     * Can extract the contents of the document
     */
    public static final int ExtractContent = 16;

    /**
     * Can modify text annotations of document.
     */
    public static final int ModifyTextAnnotations = 32;

    /**
     * Can fill form fields of document.
     */
    public static final int FillForm = 256;

    /**
     * Can be accessed for extracting information for the purposes of
     * handicapped users.
     */
    public static final int ExtractContentWithDisabilities = 512;

    /**
     * Can assemble the document
     */
    public static final int AssembleDocument = 1024;

    /**
     * Allow faithfull printing of document.
     */
    public static final int PrintingQuality = 2048;
    
    static
    {
        // Registers the names with the flags mapper so that combined values can be named. Each
        // name must match its constant, and each value is a distinct bit, so values combine with
        // OR. For example, PrintDocument | FillForm = 4 + 256 = 260.
        com.aspose.python.pdf.internal.ms.System.EnumBase.register(new com.aspose.python.pdf.internal.ms.System.EnumBase.FlagsNameMapper(Permissions.class, Integer.class) {{ 
            addValue("PrintDocument", 4L);
            addValue("ModifyContent", 8L);
            addValue("ExtractContent", 16L);
            addValue("ModifyTextAnnotations", 32L);
            addValue("FillForm", 256L);
            addValue("ExtractContentWithDisabilities", 512L);
            addValue("AssembleDocument", 1024L);
            addValue("PrintingQuality", 2048L);
        }});
    }
    
    /**
     * Private so the class only carries constants and is never instantiated.
     */
    private Permissions()
    {
    }
}
