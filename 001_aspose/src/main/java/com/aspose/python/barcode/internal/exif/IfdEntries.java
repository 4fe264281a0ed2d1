/*
 * Holds an array of IfdEntry references that callers replace through setEntries, and dispose hands
 * the object to MemoryUtils.release.
 */
package com.aspose.python.barcode.internal.exif;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MemoryUtils;

public final class IfdEntries implements CloseableIterator {
    private IfdEntry[] entries;

    @SuppressWarnings("unused")
    public IfdEntries() {
        // Starts with one slot, which stays null until it is set.
        this.entries = new IfdEntry[1];
    }

    @SuppressWarnings("unused")
    public IfdEntries(int size)
    {
        this.entries = new IfdEntry[size];
    }

    public IfdEntry[] getEntries() {
        return this.entries;
    }


    public void setEntries(IfdEntry[] oValue) {
        this.entries = oValue;
    }


    @Override
    public void dispose() {
        MemoryUtils.release(this);
    }
}
