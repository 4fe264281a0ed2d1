/*
 * Converts annotation types between integer codes and name strings in both directions. toString
 * maps a code straight to a name through a switch. toEnum first finds the name's position in the
 * static NameTable and then maps that position to a code, so table positions and codes are two
 * separate numberings that must be kept in step by hand. Both directions throw
 * UnsupportedOperationException for anything they do not recognise.
 */
package com.aspose.python.pdf;

import com.aspose.python.pdf.internal.helpers.NameTable;

public class AnnotationTypeConverter {
    /**
     * Order matters here: toEnum switches on the position indexOf returns, not on a code. Two
     * spellings take positions 3 and 4, so 26 entries serve 25 codes, and from Line through
     * PrinterMark each position is one higher than its code.
     */
    private static final NameTable names = new NameTable("Text", "Circle", "Polygon", "Polyline",
            "PolyLine", // PolyLine and Polyline are the same in this case
            "Line", "Square", "FreeText", "Highlight", "Underline", "Squiggly", "StrikeOut",
            "Caret", "Ink", "Link", "Popup", "FileAttachment", "Sound", "Movie", "Screen", "Widget",
            "Watermark", "TrapNet", "PrinterMark", "Stamp", "Redaction");

    /**
     * Accepts codes 0 to 24 and 26. For example, 3 gives "Polyline", the spelling that toEnum
     * accepts alongside "PolyLine".
     */
    public static String toString(int annotationType) {
        switch (annotationType) {
        case 0:
            return "Text";
        case 1:
            return "Circle";
        case 2:
            return "Polygon";
        case 3:
            return "Polyline";
        case 4:
            return "Line";
        case 5:
            return "Square";
        case 6:
            return "FreeText";
        case 7:
            return "Highlight";
        case 8:
            return "Underline";
        case 9:
            return "Squiggly";
        case 10:
            return "StrikeOut";
        case 11:
            return "Caret";
        case 12:
            return "Ink";
        case 13:
            return "Link";
        case 14:
            return "Popup";
        case 15:
            return "FileAttachment";
        case 16:
            return "Sound";
        case 17:
            return "Movie";
        case 18:
            return "Screen";
        case 19:
            return "Widget";
        case 20:
            return "Watermark";
        case 21:
            return "TrapNet";
        case 22:
            return "PrinterMark";
        // Codes 23 and 24 are Redaction and Stamp, the reverse of their order in the name table.
        case 23:
            return "Redaction";
        case 24:
            return "Stamp";            
        case 26:
            return "Unknonwn";            
        }

        // Reached for 25, for negative codes and for any code above 26.
        throw new UnsupportedOperationException("Unknown enum element");
    }
    
    /**
     * Worked example: "PolyLine" is at table position 4, which maps to code 3, and toString(3)
     * then returns "Polyline", so a round trip normalises the spelling. Any position outside 0 to
     * 25, including whatever indexOf gives for an unlisted name, reaches the default branch and
     * throws.
     */
    public static int toEnum(String annotationType) {
        switch (names.indexOf(annotationType)) {
            case 0: //Text
                return 0;
            case 1: //Circle
                return 1;
            case 2: //Polygon
                return 2;
            case 3: //Polyline
            case 4: //PolyLine
                return 3;
            case 5: //Line
                return 4;
            case 6: //Square
                return 5;
            case 7: //FreeText
                return 6;
            case 8: //Highlight
                return 7;
            case 9: //Underline
                return 8;
            case 10: //Squiggly
                return 9;
            case 11: //StrikeOut
                return 10;
            case 12: //Caret
                return 11;
            case 13: //Ink
                return 12;
            case 14: //Link
                return 13;
            case 15: //Popup
                return 14;
            case 16: //FileAttachment
                return 15;
            case 17: //Sound
                return 16;
            case 18: //Movie
                return 17;
            case 19: //Screen
                return 18;
            case 20: //Widget
                return 19;
            case 21: //Watermark
                return 20;
            case 22: //TrapNet
                return 21;
            case 23: //PrinterMark
                return 22;
            // Stamp and Redaction break the off-by-one pattern: position 24 keeps code 24, while
            // position 25 drops to 23.
            case 24: //Stamp
                return 24;                
            case 25: //Redaction
                return 23;
            default: //Unknown
                throw new UnsupportedOperationException("Unknown enum element");
        }
    }
}
