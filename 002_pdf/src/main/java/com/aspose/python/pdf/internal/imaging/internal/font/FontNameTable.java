package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.fontio.StringChecks;
import com.aspose.python.pdf.internal.collections.DictionaryEntry;
import com.aspose.python.pdf.internal.hashtable.ObjectHashtable;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * The text that is included in the font file.
 */
public class FontNameTable {
    /**
     * Four name tables keyed by language ID, picked by getNameTable for IDs 1, 2, 4 and 6.
     */
    private final ObjectHashtable macNames = new ObjectHashtable();
    private final ObjectHashtable isoNames = new ObjectHashtable();
    private final ObjectHashtable windowsNames = new ObjectHashtable();
    private final ObjectHashtable customNames = new ObjectHashtable();

    /**
     * Adds name text entry.
     * <param name="platformID">Platform identifier code.</param>
     * <param name="languageID">Language identifier.</param>
     * <param name="name">Name text.</param>
     */
    public final void addName(int platformId, int languageId, String name) {
        // Names rejected by StringChecks.isValid are dropped without an error.
        if (!StringChecks.isValid(name)) {
            return;
        }

        // The platform ID picks the table through the same switch that lookups use with a name ID;
        // values other than 1, 2, 4 and 6 are ignored.
        ObjectHashtable table = getNameTable(platformId);
        if (table != null) {
            table.put(languageId, name);
        }
    }

    /**
     * Gets name data.
     * <param name="nameID">Name ID.</param>
     * <returns>String value.</returns>
     */
    public final String getName(int nameId) {
        // Unlike findName, a missing name is an error here rather than null.
        String result = findName(nameId);
        if (result == null) {
            throw new InvalidOperationException("Requested a name string that is not present in the font.");
        }

        return result;
    }

    /**
     * Finds name by ID, preferring language 1033 and falling back to the first stored value.
     * <param name="nameID">Name ID.</param>
     * <returns>String value or <c>null</c> if value was not provided.</returns>
     */
    public final String findName(int nameId) {
        // Returns null both for an ID with no table and for a table with no entries.
        ObjectHashtable table = getNameTable(nameId);

        if (table == null) {
            return null;
        }

        if (table.size() <= 0) {
            return null;
        }

        // Language 1033 wins; otherwise the first value in the map's iteration order is used.
        String result = (String) table.get(1033);
        if (result == null) {
            Object idx = getFirstValue(table);
            result = (String) idx;
        }

        return result;
    }

    /**
     * Finds name by ID and language ID.
     * <param name="nameID">Name ID.</param>
     * <param name="languageID">Language ID.</param>
     * <returns>String value or <c>null</c> if value was not provided.</returns>
     */
    public final String getNameByLanguage(int nameId, int languageId) {
        ObjectHashtable table = getNameTable(nameId);
        if (table == null) {
            return null;
        }

        if (table.size() <= 0) {
            return null;
        }

        // Null when the language is absent or its value is not a String.
        return TypeChecks.tryCast(table.get(languageId), String.class);
    }

    /**
     * Gets all names data for the specified name ID.
     * <param name="nameID">Name ID.</param>
     * <returns>String values collection.</returns>
     */
    public final String[] getNameValues(int nameId) {
        // An unknown ID gives null, but a known empty table gives an empty array.
        ObjectHashtable table = getNameTable(nameId);
        if (table == null) {
            return null;
        }

        int idx = 0;
        // The array holds every value of the table in iteration order.
        String[] result = new String[table.size()];
        Iterator enm = table.values().iterator();
        try {
            while (enm.hasNext()) {
                String obj = (String) enm.next();
                result[idx] = obj;
                idx++;
            }

        } finally {
            // The iterator is disposed even if a cast throws mid-loop.
            if (TypeChecks.isInstance(enm, Disposable.class)) {
                ((Disposable) enm).dispose();
            }
        }

        return result;
    }

    /**
     * Retrieves all name values present in the font.
     * <returns>Name text entries collection or <c>null</c> if name table is empty.</returns>
     */
    public final FontEntry[] getAllNames() {
        // Pairs each entry of table 4 with an entry of table 1; both must be non-empty or the
        // result is null.
        ObjectHashtable windows = getNameTable(4);
        ObjectHashtable mac = getNameTable(1);

        if (windows.size() == 0 || mac.size() == 0) {
            return null;
        }

        int idx = 0;
        // One entry per table-4 name, so the length always equals that table's size.
        FontEntry[] result = new FontEntry[windows.size()];
        Iterator enm = (Iterator) windows.iterator();
        try {
            while (enm.hasNext()) {
                DictionaryEntry entry = (DictionaryEntry) enm.next();

                // Fallback order is the same language key, then 1033, then the first table-1
                // value, which exists because the table is non-empty here.
                String value = (String) mac.get(entry.getKey());
                if (value == null) {
                    value = (String) mac.get(1033);
                }

                if (value == null) {
                    Object idx1 = getFirstValue(mac);
                    value = (String) idx1;
                }

                // Table-1 text goes first and table-4 text second.
                result[idx++] = new FontEntry(value, (String) entry.getValue());
            }
        } finally {
            if (TypeChecks.isInstance(enm, Disposable.class)) {
                ((Disposable) enm).dispose();
            }
        }

        return result;
    }

    private ObjectHashtable getNameTable(int nameId) {
        switch (nameId) {
            case 1:
                return macNames;

            case 2:
                return isoNames;

            case 4:
                return windowsNames;

            case 6:
                return customNames;
        }

        return null;
    }

    /**
     * Returns the first value in iteration order, or null for an empty map, disposing the iterator
     * either way.
     */
    private static Object getFirstValue(ObjectHashtable map) {
        Iterator enumerator = map.values().iterator();
        try {
            while (enumerator.hasNext()) {
                return enumerator.next();
            }
        } finally {
            if (TypeChecks.isInstance(enumerator, Disposable.class)) {
                ((Disposable) enumerator).dispose();
            }
        }

        return null;
    }
}
