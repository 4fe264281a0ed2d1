package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/** 
 Define constants used by facades
*/
public final class EncodingType extends EnumBase {
    /** 
     Horizontal encoding
    */
    public static final int Identity_h = 0;

    /** 
     Vertical encoding
    */
    public static final int Identity_v = 1;

    /** 
     Windows code page 1250
    */
    public static final int Cp1250 = 2;

    /** 
     Windows language code page 1252
    */
    public static final int Cp1252 = 3;

    /** 
     Windows Baltic code page 1257
    */
    public static final int Cp1257 = 4;

    /** 
     Windows language code page
    */
    public static final int Winansi = 5;

    /** 
     MacOS roman language encoding
    */
    public static final int Macroman = 6;

    /**
     * The constructor is private, so the class serves only as a holder of int constants.
     */
    private EncodingType() {
    }

    static {
        // Registers each constant's name with its value for EnumBase lookups. A new constant needs
        // an entry here under the same name.
        EnumBase.register(new EnumBase.ValueNameMapper(EncodingType.class, Integer.class) {{
            addValue("Identity_h", (long) Identity_h);
            addValue("Identity_v", (long) Identity_v);
            addValue("Cp1250", (long) Cp1250);
            addValue("Cp1252", (long) Cp1252);
            addValue("Cp1257", (long) Cp1257);
            addValue("Winansi", (long) Winansi);
            addValue("Macroman", (long) Macroman);
        }});
    }
}
