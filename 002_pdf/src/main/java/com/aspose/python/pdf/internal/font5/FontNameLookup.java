/*
 * Maps numeric typeface codes to family names through a static HashMap filled once in the class
 * initializer. lookupName returns the name, or null for any code not listed.
 */
package com.aspose.python.pdf.internal.font5;

import java.util.HashMap;
import java.util.Map;

public class FontNameLookup {
    private static Map<Integer, String> names;
    static {
        names = new HashMap<>();
        names.put(0, "Lineprinter");
        // Some names sit under two codes: Courier New under 3 and 0x1003, Times New Roman under 5
        // and 0x4205, Univers under 0x34 and 0x1034. Looking up a code from a name is therefore
        // not unique.
        names.put(3, "Courier New");

        names.put(4, "Helvetica");
        names.put(5, "Times New Roman");
        names.put(0x34, "Univers");
        names.put(0x110a, "Albertus");
        names.put(0x1048, "Antique Olive");
        names.put(0x40da, "Arial");
        names.put(0x1011, "CG Omega");
        names.put(0x1005, "CG Times");
        names.put(0x102c, "Clarendon");
        names.put(0x1014, "Coronet");
        names.put(0x1003, "Courier New");
        names.put(0x1065, "Garamond Antiqua");
        names.put(0x30, "HP-GL Stick font");
        names.put(0x1006, "Letter Gothic");
        names.put(0x10c9, "Marigold");
        names.put(0x4205, "Times New Roman");
        names.put(0x412e, "Symbol");
        names.put(0x1034, "Univers");
        names.put(0x7aaa, "Wingdings");
    }

    public static String lookupName(int code) {
        return names.get(code);
    }

}
