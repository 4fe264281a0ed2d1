/*
 * Converts between integer icon codes 0 to 10 and their names, using toString and toEnum as
 * inverse lookups over the same eleven names.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.helpers.NameTable;

public class TextIconConverter {

    /**
     * The names are listed in the same order as the cases in toString, so position and code agree:
     * "Check" is at position 7, and toString(7) returns "Check".
     */
    private static final NameTable nameLookup =
        new NameTable("Note", "Comment", "Key", "Help", "NewParagraph", "Paragraph", "Insert", "Check", "Cross", "Circle", "Star");

    public static String toString(int value) {
        switch (value) {
            case 0 : return "Note";
            case 1 : return "Comment";
            case 2 : return "Key";
            case 3 : return "Help";
            case 4 : return "NewParagraph";
            case 5 : return "Paragraph";
            case 6 : return "Insert";
            case 7 : return "Check";
            case 8 : return "Cross";
            case 9 : return "Circle";
            case 10 : return "Star";
            // Codes outside 0 to 10, such as 11 or -1, throw instead of falling back to a name.
            default : throw new UnsupportedOperationException("Unknown enum element");
        }
    }

    public static int toEnum(String value) {
        switch (TextIconConverter.nameLookup.indexOf(value)) {
            case 0 : return 0;
            case 1 : return 1;
            case 2 : return 2;
            case 3 : return 3;
            case 4 : return 4;
            case 5 : return 5;
            case 6 : return 6;
            case 7 : return 7;
            case 8 : return 8;
            case 9 : return 9;
            case 10 : return 10;
            // Any other index returns 0, the same code as "Note".
            default : return 0;
        }
    }
}
