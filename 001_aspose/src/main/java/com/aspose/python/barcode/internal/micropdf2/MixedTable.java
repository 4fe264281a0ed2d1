/*
 * Maps the values of the Mixed text sub-mode to digits, punctuation and whitespace. lookup scans
 * the entries in order and returns the string of the first match, or null for any value not
 * listed.
 */
package com.aspose.python.barcode.internal.micropdf2;

import java.util.ArrayList;
import java.util.List;

public class MixedTable {
    private final List<CharEntry> entries = new ArrayList<CharEntry>();

    public MixedTable() {
        entries.add(new CharEntry(0x0, "0"));
        entries.add(new CharEntry(0x1, "1"));
        entries.add(new CharEntry(0x2, "2"));
        entries.add(new CharEntry(0x3, "3"));
        entries.add(new CharEntry(0x4, "4"));
        entries.add(new CharEntry(0x5, "5"));
        entries.add(new CharEntry(0x6, "6"));
        entries.add(new CharEntry(0x7, "7"));
        entries.add(new CharEntry(0x8, "8"));
        entries.add(new CharEntry(0x9, "9"));
        entries.add(new CharEntry(0xa, "&"));
        entries.add(new CharEntry(0xb, "\r"));
        entries.add(new CharEntry(0xc, "\t"));
        entries.add(new CharEntry(0xd, ","));
        entries.add(new CharEntry(0xe, ":"));
        entries.add(new CharEntry(0xf, "#"));
        entries.add(new CharEntry(0x10, "-"));
        entries.add(new CharEntry(0x11, "."));
        entries.add(new CharEntry(0x12, "$"));
        entries.add(new CharEntry(0x13, "/"));
        entries.add(new CharEntry(0x14, "+"));
        entries.add(new CharEntry(0x15, "%"));
        entries.add(new CharEntry(0x16, "*"));
        entries.add(new CharEntry(0x17, "="));
        entries.add(new CharEntry(0x18, "^"));
        // 0x19 and 27 to 29 have no entry, so lookup returns null for them. In Mixed,
        // TextCompaction consumes 25, 27, 28 and 29 as sub-mode switches before lookup is reached.
        entries.add(new CharEntry(0x1a, " "));
    }

    public String lookup(final int value) {
        for (CharEntry e : entries) {
            if (e.value == value)
                return e.string;
        }
        return null;
    }
}
