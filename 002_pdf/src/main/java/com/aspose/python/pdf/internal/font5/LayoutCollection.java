/*
 * A GlyphSet of LayoutTable entries owned by a FontMetrics2. Each constructor hands its arguments
 * to the base class and then installs new empty Entries and EntryMap collections.
 */
package com.aspose.python.pdf.internal.font5;

import java.util.ArrayList;
import java.util.HashMap;

public class LayoutCollection extends GlyphSet<FontMetrics2, LayoutTable> {
    public LayoutCollection(FontMetrics2 owner, int level) {
        super(owner, level);
        Entries = new ArrayList<>();
        EntryMap = new HashMap<>();
    }

    public LayoutCollection(FontMetrics2 owner, String lastName) {
        super(owner, lastName);
        Entries = new ArrayList<>();
        EntryMap = new HashMap<>();
    }

    public LayoutCollection(FontMetrics2 owner, String lastName, int level) {
        super(owner, lastName, level);
        // Level 0 keeps the default capacities. Otherwise level presizes both collections; for
        // example, 16 gives the list room for 16 entries before it grows.
        if (level == 0) {
            Entries = new ArrayList<>();
            EntryMap = new HashMap<>();
        } else {
            Entries = new ArrayList<>(level);
            EntryMap = new HashMap<>(level);
        }
    }
}
