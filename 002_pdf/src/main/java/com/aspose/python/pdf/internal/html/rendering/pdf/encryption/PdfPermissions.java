package com.aspose.python.pdf.internal.html.rendering.pdf.encryption;

import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;

/**
 * Provides a set of operations that are allowed on the PDF document.
 */
@Attribute2
public final class PdfPermissions extends EnumBase {
    /**
     * Allow document printing.
     */
    public static final int PrintDocument = 4;

    /**
     * Allow content modification.
     */
    public static final int ModifyContent = 8;

    /**
     * Allow content extraction.
     */
    public static final int ExtractContent = 16;

    /**
     * Allow modification of annotations and form fields.
     */
    public static final int ModifyTextAnnotations = 32;

    /**
     * Allow fill in of form fields.
     */
    public static final int FillForm = 256;

    /**
     * Allow content extraction for accessibility needs.
     */
    public static final int ExtractContentWithDisabilities = 512;

    /**
     * Allow assembly of the document.
     */
    public static final int AssembleDocument = 1024;

    /**
     * Allow high-resolution printing.
     */
    public static final int PrintingQuality = 2048;

    private PdfPermissions() {
    }

    static {
        register(new FlagsNameMapper(PdfPermissions.class, Integer.class) {
            {
                addValue("PrintDocument", 4l);
                addValue("ModifyContent", 8l);
                addValue("ExtractContent", 16l);
                addValue("ModifyTextAnnotations", 32l);
                addValue("FillForm", 256l);
                addValue("ExtractContentWithDisabilities", 512l);
                addValue("AssembleDocument", 1024l);
                addValue("PrintingQuality", 2048l);
            }
        });
    }
}
