/*
 * Recognises a fixed set of export-format strings and maps any other value to "Layout". Matching
 * is exact and case-sensitive.
 */
package com.aspose.python.pdf.internal.metadata;

public class ExportFormat {

    public static final String LAYOUT = "Layout";
    public static final String LIST = "List";
    public static final String PRINT_FIELD = "PrintField";
    public static final String TABLE = "Table";

    public static final String XML_1_00 = "XML-1.00";
    public static final String HTML_3_20 = "HTML-3.20";
    public static final String HTML_4_01 = "HTML-4.01";
    public static final String OEB_1_00 = "OEB-1.00";
    public static final String RTF_1_05 = "RTF-1.05";
    public static final String CSS_1_00 = "CSS-1.00";
    public static final String CSS_2_00 = "CSS-2.00";

    /**
     * Compares with equals on the constants, so null and case variants such as "html-4.01" give
     * false.
     */
    public static boolean isKnownFormat(String format) {
        return LAYOUT.equals(format)
                || LIST.equals(format)
                || PRINT_FIELD.equals(format)
                || TABLE.equals(format)
                || XML_1_00.equals(format)
                || HTML_3_20.equals(format)
                || HTML_4_01.equals(format)
                || OEB_1_00.equals(format)
                || RTF_1_05.equals(format)
                || CSS_1_00.equals(format)
                || CSS_2_00.equals(format);
    }

    /**
     * Used to normalise input. For example, "RTF-1.05" is returned unchanged, while null, "" or
     * "rtf-1.05" become "Layout".
     */
    public static String getFormatOrDefault(String format) {
        return isKnownFormat(format) ? format : LAYOUT;
    }
}
