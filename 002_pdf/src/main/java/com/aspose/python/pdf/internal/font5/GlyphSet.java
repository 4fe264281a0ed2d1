/*
 * Holds a font record's glyph entries both as an ordered list and as a map from character code,
 * along with raw bytes, an id or name and size, a count of non-null entries and a modified flag.
 * addEntry feeds both collections, while getEntry and replaceUnmapped read only the map.
 */
package com.aspose.python.pdf.internal.font5;

import java.util.List;
import java.util.Map;

/**
 * Represents GlyphSet
 */
public class GlyphSet<H extends FontRecord, C extends PclFontEntry> {

    /**
     * Determines owner font record
     */
    protected H Owner;

    /**
     * Raw data
     */
    protected byte[] data;

    /**
     * Glyph entries
     */
    protected List<C> Entries;


    /**
     * Entries by character code
     */
    protected Map<Integer, C> EntryMap;

    /**
     * ID
     */
    private int Number;

    /**
     * Name
     */
    private String Name;

    /**
     * Size
     */
    private int Size;

    /**
     * Number of non-null entries
     */
    private int EntryCount;

    /**
     * Modified flag
     */
    private boolean Modified = false;

    /**
     * Creates a new GlyphSet
     */
    public GlyphSet(H owner, int number) {
        // Each constructor fills only some identity fields; the others keep 0 or null.
        this.Owner = owner;
        this.Number = number;
    }

    /**
     * Creates a new GlyphSet
     */
    public GlyphSet(H owner, String name) {
        this.Owner = owner;
        this.Name = name;
    }

    /**
     * Creates a new GlyphSet
     */
    public GlyphSet(H owner, String name, int size) {
        this.Owner = owner;
        this.Name = name;
        this.Size = size;
    }

    public FontRecord getOwner() {
        return this.Owner;
    }

    /**
     * Gets entries
     */
    public List<C> getEntries() {
        return this.Entries;
    }

    public void setEntries(List<C> entries) {
        this.Entries = entries;
    }

    public PclFontEntry getEntry(int charCode) {
        // Returns null both for an unmapped code and for a code mapped to a null entry. No
        // constructor assigns EntryMap, so it has to be set before this method, addEntry or
        // replaceUnmapped runs.
        return EntryMap.get(charCode);
    }

    public void addEntry(C entry, int charCode) {
        // Null entries go into both collections but are not counted. A repeated charCode replaces
        // the map entry, while the list keeps both and the count grows again.
        this.Entries.add(entry);
        this.EntryMap.put(charCode, entry);

        if (entry != null)
            this.EntryCount++;
    }

    public int getNumber() {
        return this.Number;
    }

    public String getName() {
        return this.Name;
    }

    public int getSize() {
        return this.Size;
    }

    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] newData) {
        this.data = newData;
    }

    public int getEntryCount() {
        return this.EntryCount;
    }

    public boolean isModified() {
        return this.Modified;
    }

    public void setModified(boolean newValue) {
        this.Modified = newValue;
    }

    /**
     * Replaces characters without an entry by a space
     */
    public char[] replaceUnmapped(char[] arr) {
        // Edits arr in place: with only code 65 mapped, {'A','B'} becomes {'A',' '}. A code mapped
        // to a null entry counts as mapped and is kept.
        for (int i = 0; i < arr.length; i++)
            if (!EntryMap.containsKey((int) arr[i]))
                arr[i] = ' ';

        return arr;
    }
}
