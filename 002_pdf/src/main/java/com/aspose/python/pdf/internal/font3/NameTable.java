/*
 * Stores the family, subfamily, full and PostScript names of a font per language ID and answers
 * lookups, preferring language 1033. Each name ID has its own insertion-ordered map, so when the
 * wanted language is absent, the first value added is used. IDs other than 1, 2, 4 and 6 are
 * ignored on add and give null on lookup.
 */
package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.xmlio.AttributeMatcher;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class NameTable {

    private final Map<Integer, String> familyNames = new LinkedHashMap<Integer, String>();

    private final Map<Integer, String> subfamilyNames = new LinkedHashMap<Integer, String>();

    private final Map<Integer, String> fullNames = new LinkedHashMap<Integer, String>();

    private final Map<Integer, String> postScriptNames = new LinkedHashMap<Integer, String>();

    public void addName(int nameID, int languageID, String value) {
        // Values that AttributeMatcher.isNotEmpty rejects are dropped; a second value for the same
        // name and language replaces the first.
        if (!AttributeMatcher.isNotEmpty(value))
            return;

        Map<Integer, String> map = getNameMap(nameID);
        if (map != null)
            map.put(languageID, value);
    }

    public String getName(int nameID) {
        String s = getLocalizedName(nameID);

        // Only a missing family name is rebuilt: the subfamily text is removed from the full name
        // and the rest trimmed, so full name "Sans Bold" with subfamily "Bold" gives "Sans". If
        // that leaves nothing, or there is no subfamily, the full name itself is returned.
        if (s == null && nameID == 1) {
            s = getLocalizedName(4);
            if (!StringHelper.isNullOrEmpty(s)) {
                String subfamily = getLocalizedName(2);
                if (!StringHelper.isNullOrEmpty(subfamily)) {
                    String family = s.replace(subfamily, "").trim();
                    if (!StringHelper.isNullOrEmpty(family)) {
                        s = family;
                    }
                }
            }
        }

        // Callers always receive a non-null string, empty when nothing was found.
        if (s == null)
            s = ("");

        return s;
    }

    public String getLocalizedName(int nameID) {
        Map<Integer, String> m = getNameMap(nameID);
        if (m == null) {
            return null;
        }
        if (m.size() <= 0) {
            return null;
        }

        String result = m.get(1033);
        if (result == null) {

            result = firstValue(m);

        }
        return result;
    }

    public String getNameForLanguage(int nameID, int languageID) {
        Map<Integer, String> m = getNameMap(nameID);
        if (m == null) {
            return null;
        }
        if (m.size() <= 0) {
            return null;
        }

        return m.get(languageID);
    }

    public String[] getNames(int nameID) {

        Map<Integer, String> m = getNameMap(nameID);
        if (m == null) {
            return null;
        }

        // Unlike getName, an unknown ID gives null here, and a known ID with no entries gives an
        // empty array.
        String[] s = new String[m.size()];

        int i = 0;
        for (Map.Entry<Integer, String> e : m.entrySet()) {
            s[i] = e.getValue();
            ++i;
        }
        return s;
    }

    public NameRecord[] getNameRecords() {
        Map<Integer, String> m1 = getNameMap(4);
        Map<Integer, String> m2 = getNameMap(1);

        // Both IDs have fixed maps, so neither is null here; a table lacking either full or family
        // names yields null.
        if (m1.size() == 0 || m2.size() == 0)
            return null;

        NameRecord[] s = new NameRecord[m1.size()];

        int i = 0;
        for (Map.Entry<Integer, String> e : m1.entrySet()) {
            // Each full name is paired with the family name in the same language, falling back to
            // language 1033 and then to the first family name added.
            String family = m2.get(e.getKey());
            if (family == null)
                family = m2.get(1033);
            if (family == null)
                family = firstValue(m2);

            s[i] = new NameRecord(family, e.getValue());
            ++i;
        }
        return s;
    }

    private Map<Integer, String> getNameMap(int nameID) {
        switch (nameID) {
            case 1:
                return familyNames;
            case 2:
                return subfamilyNames;
            case 4:
                return fullNames;
            case 6:
                return postScriptNames;
            default:
                return null;
        }
    }

    private static String firstValue(Map<Integer, String> map) {
        Iterator<String> iter = map.values().iterator();

        while (iter.hasNext())
            return iter.next();

        return null;
    }
}
