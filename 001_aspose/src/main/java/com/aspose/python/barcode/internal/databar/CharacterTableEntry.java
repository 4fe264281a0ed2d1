/*
 * Holds one checksum weight row, keyed by sequence number and even or odd side.
 */
package com.aspose.python.barcode.internal.databar;

class CharacterTableEntry
{
    public int sequence;
    public boolean evenSide;
    public int[] modules;

    public CharacterTableEntry(int seq, boolean even, int[] mods)
    {
        sequence = seq;
        evenSide = even;
        modules = mods;
    }
}
