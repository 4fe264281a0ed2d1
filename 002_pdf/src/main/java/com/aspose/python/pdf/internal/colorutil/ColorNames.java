/*
 * Gives each named-colour table an empty HashDictionary that maps a colour name to a DrColor. The
 * caller fills it.
 */
package com.aspose.python.pdf.internal.colorutil;

import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;

/**
 * Makes the dictionaries of the named-colour tables.
 */
public final class ColorNames {
    private ColorNames() {
    }

    /**
     * Returns a new dictionary on each call, so no two tables share entries.
     */
    public static IDictionary<String, DrColor> create() {
        return new HashDictionary<String, DrColor>();
    }
}
