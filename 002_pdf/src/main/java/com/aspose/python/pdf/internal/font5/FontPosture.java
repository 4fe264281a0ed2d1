/*
 * Four posture values. PclLookup.findFontPosture maps a number to one of them by ordinal, so 0 is
 * UPRIGHT and 3 is RESERVED.
 */
package com.aspose.python.pdf.internal.font5;

public enum FontPosture {

    /**
     * Normal
     */
    UPRIGHT,

    /**
     * Italic
     */
    ITALIC,

    /**
     * Alternate Italic
     */
    ALTERNATE_ITALIC,

    /**
     * Reserved
     */
    RESERVED;

    public static FontPosture[] all(){
        return values().clone();
    }

    public static FontPosture byName(String name){
        return valueOf(FontPosture.class, name);
    }
}
