package com.aspose.python.pdf.printing;

import com.aspose.python.pdf.internal.printing.PrintRange;

public final class PdfPrintRange {

    /**
     * Prints all pages of the documents.
     */
    public static final int AllPages = 0;

    /**
     * Prints the current page of the document.
     */
    public static final int CurrentPage = 0x00400000;

    /**
     * Prints the selection of the document.
     */
    public static final int Selection = 1;

    /**
     * Prints some pages of the document.
     */
    public static final int SomePages = 2;

    /**
     * The name is looked up in the internal PrintRange type, so it reflects that type's members
     * rather than the constants in this class.
     */
    public static String toString(int value) {
        return PrintRange.getName(PrintRange.class, value);
    }

    /**
     * The returned array is newly built from the internal type's name list.
     */
    public static String[] getNames() {
        return PrintRange.getNames(PrintRange.class).toArray(new String[0]);
    }


}
