/*
 * Eleven serif styles. PclLookup.findSerifStyle maps a number by ordinal, from 0 for
 * SANS_SERIF_SQUARE to 10 for SCRIPT_JOINING, so reordering the constants changes what each number
 * means.
 */
package com.aspose.python.pdf.internal.font5;

/**
 * Serif styles
 */
public enum SerifStyle {

    SANS_SERIF_SQUARE,

    SANS_SERIF_ROUND,

    SERIF_LINE,

    SERIF_TRIANGLE,

    SERIF_SWATH,

    SERIF_BLOCK,

    SERIF_BRACKET,

    ROUNDED_BRACKET,

    FLAIR_SERIF,

    SCRIPT_NON_CONNECTING,

    SCRIPT_JOINING;

    public static SerifStyle[] all(){
        return values().clone();
    }

    public static SerifStyle byName(String name){
        return valueOf(SerifStyle.class, name);
    }
}
