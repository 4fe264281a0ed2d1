/*
 * A GlyphSet of GlyphData entries owned by a FontTableData. Each constructor passes its arguments
 * to the base class and then installs new empty Entries and EntryMap collections.
 */
package com.aspose.python.pdf.internal.font5;

import java.util.ArrayList;
import java.util.HashMap;

public class GlyphTableList extends GlyphSet<FontTableData, GlyphData> {


    public GlyphTableList(FontTableData owner, int level) {
        super(owner, level);
        Entries = new ArrayList<>();
        EntryMap = new HashMap<>();
    }

    public GlyphTableList(FontTableData owner, String lastName) {
        super(owner, lastName);
        Entries = new ArrayList<>();
        EntryMap = new HashMap<>();
    }

    public GlyphTableList(FontTableData owner, String lastName, int level) {
        super(owner, lastName, level);
        // A level of 0 uses default capacities. Any other level becomes the initial capacity of
        // both collections, so a negative level throws IllegalArgumentException.
        if (level == 0) {
            Entries = new ArrayList<>();
            EntryMap = new HashMap<>();
        } else {
            Entries = new ArrayList<>(level);
            EntryMap = new HashMap<>(level);
        }
    }
}
