/*
 * Maps the values 0 to 28 of the Punct text sub-mode to punctuation and whitespace. lookup scans
 * linearly and returns null for any other value, including 29, which TextCompaction consumes as
 * the switch back to Alpha before lookup is reached.
 */
package com.aspose.python.barcode.internal.micropdf2;

import java.util.ArrayList;
import java.util.List;

public class PunctTable {
    private final List<CharEntry> entries = new ArrayList<CharEntry>();

    public PunctTable() {
        entries.add(new CharEntry(0x0, ";"));
        entries.add(new CharEntry(0x1, "<"));
        entries.add(new CharEntry(0x2, ">"));
        entries.add(new CharEntry(0x3, "@"));
        entries.add(new CharEntry(0x4, "["));
        entries.add(new CharEntry(0x5, "\\"));
        entries.add(new CharEntry(0x6, "]"));
        entries.add(new CharEntry(0x7, "_"));
        entries.add(new CharEntry(0x8, "`"));
        entries.add(new CharEntry(0x9, "~"));
        entries.add(new CharEntry(0xa, "!"));
        // Entries 0xb to 0x13 give the same strings as the Mixed table, except 0xf, which is a
        // line feed here and '#' there.
        entries.add(new CharEntry(0xb, "\r"));
        entries.add(new CharEntry(0xc, "\t"));
        entries.add(new CharEntry(0xd, ","));
        entries.add(new CharEntry(0xe, ":"));
        entries.add(new CharEntry(0xf, "\n"));
        entries.add(new CharEntry(0x10, "-"));
        entries.add(new CharEntry(0x11, "."));
        entries.add(new CharEntry(0x12, "$"));
        entries.add(new CharEntry(0x13, "/"));
        entries.add(new CharEntry(0x14, "\""));
        entries.add(new CharEntry(0x15, "|"));
        entries.add(new CharEntry(0x16, "*"));
        entries.add(new CharEntry(0x17, "("));
        entries.add(new CharEntry(0x18, ")"));
        entries.add(new CharEntry(0x19, "?"));
        entries.add(new CharEntry(0x1a, "{"));
        entries.add(new CharEntry(0x1b, "}"));
        entries.add(new CharEntry(0x1c, "\'"));
    }

    public String lookup(final int value) {
        for (CharEntry e : entries) {
            if (e.value == value)
                return e.string;
        }
        return null;
    }
}
