/*
 * Extracts a font name and a family name from a property set, treating the text "none" as absent.
 * It returns one shared empty instance when both are absent.
 */
package com.aspose.python.pdf.internal.borders;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.parsing.PropertySet;

public class FontNames {
    /**
     * Shared result for the case where both names are missing, so both getters return null for it.
     */
    private static FontNames empty = new FontNames(null, null);

    private String name;
    private String family;

    private FontNames(String name, String family) {
        this.name = name;
        this.family = family;
    }

    public static FontNames parse(PropertySet fontDic) {
        String fontName = fontDic.get(221).toDisplayText();
        if (StringHelper.areEqual("none", fontName))
            fontName = null;
        String familyName = fontDic.get(212).toDisplayText();
        if (StringHelper.areEqual("none", familyName))
            familyName = null;
        // Only the both-absent case reuses the shared instance. If just one name is present, a new
        // instance is built with the other field null.
        if (fontName == null && familyName == null)
            return empty;
        return new FontNames(fontName, familyName);
    }

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }
}
