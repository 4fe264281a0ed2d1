/*
 * Three quality levels. PclLookup.findVariant maps a number to one of them by ordinal, so 0 is
 * DATA_PROCESSING and 2 is LETTER_QUALITY.
 */
package com.aspose.python.pdf.internal.font5;

public enum PrintQuality {

    /*
   Data processing quality
     */

    DATA_PROCESSING,

    /*
   Near-letter quality
     */

    NEAR_LETTER_QUALITY,

    /*
   Letter quality
     */

    LETTER_QUALITY;

    public static PrintQuality[] all(){
        return values().clone();
    }

    public static PrintQuality byName(String name){
        return valueOf(PrintQuality.class, name);
    }
}
