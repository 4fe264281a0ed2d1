package com.aspose.python.pdf.internal.processing;

import java.util.List;

/**
 Field holder for resolved entries.
 */
public interface EntryHolder {

    /**
     Gets entries.
     */
    List<Entry> getEntries();

    /**
     * Adds one resolved entry to this holder. It pairs with getEntries above.
     */
    void addEntry(Entry value);
}
