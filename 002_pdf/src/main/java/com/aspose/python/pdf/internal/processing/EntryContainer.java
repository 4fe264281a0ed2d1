package com.aspose.python.pdf.internal.processing;

import java.util.List;

/**
 * General interface for holder entries.
 */
public interface EntryContainer {

    /**
     Get list of entries.
     @return List of entries.
     */
    List<Entry> listEntries();

    /**
     Adds entry to storage.
     */
    void storeEntry(Entry value);
}
