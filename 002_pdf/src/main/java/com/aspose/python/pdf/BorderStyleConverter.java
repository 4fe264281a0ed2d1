/*
 * Converts BorderStyle values to and from two spellings: toString gives one-letter codes and
 * toXfdfString gives lowercase words. toEnum reads either spelling through one shared lookup
 * table.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.helpers.NameTable;

public class BorderStyleConverter
{
    /**
     * Order matters: toEnum expects each code at an even index with its word right after it, so
     * "D" (2) and "dash" (3) both give Dashed; reordering breaks those cases.
     */
    private static final NameTable keyLookup = new NameTable("S", "solid", "D", "dash", "B", "bevelled", "I", "inset", "U", "underline");

    public static String toString (BorderStyle value)
    {
        switch (value)
        {
            case Solid:
                return "S";
            case Dashed:
                return "D";
            case Beveled:
                return "B";
            case Inset:
                return "I";
            case Underline:
                return "U";
            default:
                // A null value never gets here, since switching on a null enum throws
                // NullPointerException.
                throw new UnsupportedOperationException("Unknown enum element");
         }    
    }

    public static String toXfdfString (BorderStyle value)
    {
        switch (value)
        {
            case Solid:
                return "solid";
            case Dashed:
                return "dash";
            case Beveled:
                return "bevelled";
            case Inset:
                return "inset";
            case Underline:
                return "underline";
            default:
                throw new UnsupportedOperationException("Unknown enum element");
         }    
    }

 public static BorderStyle toEnum(String value)
    {
        switch (keyLookup.indexOf(value))
        { 
            case 0: //S
            case 1: //solid
                return BorderStyle.Solid;
            case 2: //D
            case 3: //dash
                return BorderStyle.Dashed;
            case 4: //B
            case 5: //bevelled
                return BorderStyle.Beveled;
            case 6: //I
            case 7: //inset
                return BorderStyle.Inset;
            case 8: //U
            case 9: //underline
                return BorderStyle.Underline;
            // A key that matches none of cases 0–9 falls back to Solid rather than throwing,
            // unlike the two writers.
            default:
                return BorderStyle.Solid;
        }
    }

}
