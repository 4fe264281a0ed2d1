/*
 * Maps codes 0 to 26 to one-character strings. Code 26 is a space, and codes 0–25 are filled from
 * Pdf417Decoder.CHAR_TABLES[0] once the list is built. find scans the list and returns null for
 * any other code.
 */
package com.aspose.python.barcode.internal.micropdf2;

import com.aspose.python.barcode.internal.decoding.Pdf417Decoder;

import java.util.ArrayList;
import java.util.List;

public class ModeTableAlt
{
    /**
     * Entries are kept in code order, so index i holds code i.
     */
    private List<CharEntry> entries = new ArrayList<CharEntry>();

    public ModeTableAlt()
    {
        // Empty strings mark the rows that the loop below fills in.
        entries.add(new CharEntry(0, ""));
        entries.add(new CharEntry(1, ""));
        entries.add(new CharEntry(2, ""));
        entries.add(new CharEntry(3, ""));
        entries.add(new CharEntry(4, ""));
        entries.add(new CharEntry(5, ""));
        entries.add(new CharEntry(6, ""));
        entries.add(new CharEntry(7, ""));
        entries.add(new CharEntry(8, ""));
        entries.add(new CharEntry(9, ""));
        entries.add(new CharEntry(10, ""));
        entries.add(new CharEntry(11, ""));
        entries.add(new CharEntry(12, ""));
        entries.add(new CharEntry(13, ""));
        entries.add(new CharEntry(14, ""));
        entries.add(new CharEntry(15, ""));
        entries.add(new CharEntry(16, ""));
        entries.add(new CharEntry(17, ""));
        entries.add(new CharEntry(18, ""));
        entries.add(new CharEntry(19, ""));
        entries.add(new CharEntry(20, ""));
        entries.add(new CharEntry(21, ""));
        entries.add(new CharEntry(22, ""));
        entries.add(new CharEntry(23, ""));
        entries.add(new CharEntry(24, ""));
        entries.add(new CharEntry(25, ""));
        entries.add(new CharEntry(26, " "));
        // The letter rows are the lower-case letters of the PDF417 text compaction table.
        for (int i = 0; i < entries.size(); i++)
        {
            // Only empty entries are replaced, so the space at 26 stays.
            if (entries.get(i).string.isEmpty())
                entries.set(i, new CharEntry(entries.get(i).value, String.valueOf(Pdf417Decoder.CHAR_TABLES[0][entries.get(i).value])));
        }
    }

    /**
     * Linear search over 27 entries; code 27 or -1 returns null.
     */
    public String find(int code)
    {

        for (CharEntry it : this.entries)
        {
            if (it.value == code)
                return it.string;
        }
        return null;
    }
}
