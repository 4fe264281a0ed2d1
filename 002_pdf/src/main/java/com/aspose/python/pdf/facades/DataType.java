package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/** Specifies the type of form data.
 */
public final class DataType extends EnumBase {
    /** FDF (Form Description Format)
     */
    public static final int FDF = 0;
    /** XML (Extensible Markup Language)
     */
    public static final int XML = FDF + 1;
    /** XFDF (XML Form Description Format)
     */
    public static final int XFDF = XML + 1;
    /** PDF (Portable Document Format)
     */
    public static final int PDF = XFDF + 1;
    /** OLEDB
     */
    public static final int OLEDB = PDF + 1;
    /** ODBC (Open Database Connectivity)
     */
    public static final int ODBC = OLEDB + 1;


    /**
     Declared private to prevent accidental instantiation.
     */
    private DataType() {
    }

    static {
        // Values run consecutively from 0: FDF 0, XML 1, XFDF 2, PDF 3, OLEDB 4, ODBC 5. Each is
        // the previous plus one, so inserting a constant shifts every later value.
        register(new ValueNameMapper(DataType.class, Integer.class) {{
            addValue("FDF", FDF);
            addValue("XML", XML);
            addValue("XFDF", XFDF);
            addValue("PDF", PDF);
            addValue("OLEDB", OLEDB);
            addValue("ODBC", ODBC);
        }});
    }
}
