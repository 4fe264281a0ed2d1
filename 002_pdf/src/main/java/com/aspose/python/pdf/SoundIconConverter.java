/*
 * Maps SoundIcon values to names and back. toString throws for anything other than 0 or 1, while
 * toEnum falls back to Speaker for any name it does not match.
 */
package com.aspose.python.pdf;

/**
 Converts sound icon values to and from their names.
 */
public class SoundIconConverter {
    private final static com.aspose.python.pdf.internal.helpers.NameTable nameLookup =
            new com.aspose.python.pdf.internal.helpers.NameTable("Speaker", "Mic");

    public static String toString(int value) {
        switch (value) {
            case 0:
                return "Speaker";
            case 1:
                return "Mic";
        }
        throw new UnsupportedOperationException("Unknown enum element");
    }


    public static int toEnum(String value) {
        // Index positions in nameLookup equal the icon values, so the table order Speaker, Mic
        // must be kept.
        switch (nameLookup.indexOf(value)) {
            case 0:
                return 0;  // Speaker
            case 1:
                return 1;  // Mic
        }

        return 0;  // Unknown element -> Speaker
    }
}
