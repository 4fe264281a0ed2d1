package com.aspose.python.pdf.internal.imaging.internal.lookup;

import java.util.HashMap;

/**
 * A fixed list of keywords, looked up by their exact text; the callers switch on the index.
 */
public final class KeywordTable {
    private final HashMap<String, Integer> indexes;

    public KeywordTable(String... keywords) {
        indexes = new HashMap<String, Integer>(keywords.length * 2);
        for (int i = 0; i < keywords.length; i++) {
            indexes.putIfAbsent(keywords[i], i);
        }
    }

    /**
     * The position of keyword in the list (the first, when it stands there twice), or -1.
     */
    public int indexOf(String keyword) {
        Integer index = keyword == null ? null : indexes.get(keyword);
        return index == null ? -1 : index;
    }
}
