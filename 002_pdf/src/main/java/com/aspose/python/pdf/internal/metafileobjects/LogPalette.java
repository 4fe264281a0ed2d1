/*
 * Holds a palette's version and its colour entries; setEntries keeps the caller's array itself,
 * not a copy, so later writes to that array change the palette.
 */
package com.aspose.python.pdf.internal.metafileobjects;

import com.aspose.python.pdf.internal.emf.ShallowCloneable;

/**
 * A logical palette (LOGPALETTE): its version and its colours (ARGB).
 */
public class LogPalette extends ShallowCloneable {
    private short version;
    private int[] entries;

    public LogPalette() {
    }

    public short getVersion() {
        return version;
    }

    public void setVersion(short value) {
        this.version = value;
    }

    public int[] getEntries() {
        return entries;
    }

    public void setEntries(int[] value) {
        this.entries = value;
    }
}
