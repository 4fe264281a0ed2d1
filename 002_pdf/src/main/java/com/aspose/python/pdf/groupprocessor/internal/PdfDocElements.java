/*
 * Defines byte codes 0 through 23 for the PDF elements the extractor looks for, and registers each
 * code with its name so the EnumBase machinery can map between them. The codes serve as the switch
 * keys of PdfDocElementsInBytes.toByteArray, which returns the matching byte pattern.
 */
package com.aspose.python.pdf.groupprocessor.internal;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Pdf elements that used for text extraction
 **/
public final class PdfDocElements extends EnumBase {
    /**
     * Codes run contiguously from zero, with no gaps or duplicates.
     */
    public static final byte Obj = 0;
    public static final byte Endobj = 1;
    public static final byte Trailer = 2;
    public static final byte Root = 3;
    public static final byte Kids = 4;
    public static final byte Pages = 5;
    public static final byte Contents = 6;
    public static final byte Stream = 7;
    public static final byte EndStream = 8;
    public static final byte Length = 9;
    public static final byte Filter = 10;
    public static final byte DecodeParms = 11;
    public static final byte Resources = 12;
    public static final byte Font = 13;
    public static final byte Encoding = 14;
    public static final byte Differences = 15;
    public static final byte Catalog = 16;
    public static final byte Version = 17;
    public static final byte PDFHeader = 18;
    public static final byte Info = 19;
    public static final byte Metadata = 20;
    public static final byte ToUnicode = 21;
    public static final byte Subtype = 22;
    public static final byte Linearized = 23;

    static {
        // Each registered value must equal its constant above; a new code needs an entry here and
        // a case in toByteArray, which otherwise throws SystemException for it.
        register(new ValueNameMapper(PdfDocElements.class, Byte.class) {{
            addValue("Obj", 0L);
            addValue("Endobj", 1L);
            addValue("Trailer", 2L);
            addValue("Root", 3L);
            addValue("Kids", 4L);
            addValue("Pages", 5L);
            addValue("Contents", 6L);
            addValue("Stream", 7L);
            addValue("EndStream", 8L);
            addValue("Length", 9L);
            addValue("Filter", 10L);
            addValue("DecodeParms", 11L);
            addValue("Resources", 12L);
            addValue("Font", 13L);
            addValue("Encoding", 14L);
            addValue("Differences", 15L);
            addValue("Catalog", 16L);
            addValue("Version", 17L);
            addValue("PDFHeader", 18L);
            addValue("Info", 19L);
            addValue("Metadata", 20L);
            addValue("ToUnicode", 21L);
            addValue("Subtype", 22L);
            addValue("Linearized", 23L);
        }});
    }

    /**
     * The private constructor leaves only the static codes to use; no instance is created.
     */
    private PdfDocElements() {}
}
