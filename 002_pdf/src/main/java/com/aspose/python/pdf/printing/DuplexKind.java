/*
 * Exposes duplex modes as int constants; name lookups delegate to the internal Duplex type.
 */
package com.aspose.python.pdf.printing;

import com.aspose.python.pdf.internal.printing.Duplex;

public class DuplexKind {
    public static final int Default = -1;
    public static final int Horizontal = 3;
    public static final int Simplex = 1;
    public static final int Vertical = 2;


    /**
     * Names come from Duplex, so these constants must match its numeric values.
     */
    public static String toString(int value) {
        return Duplex.getName(Duplex.class, value);
    }

    public static String[] getNames() {
        return Duplex.getNames(Duplex.class).toArray(new String[0]);
    }
}
