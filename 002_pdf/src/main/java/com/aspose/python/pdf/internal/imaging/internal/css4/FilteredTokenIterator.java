/*
 * Iterates the direct children of a token node in order, skipping those that the optional filter
 * accepts.
 */
package com.aspose.python.pdf.internal.imaging.internal.css4;

import com.aspose.python.pdf.internal.imaging.internal.tokens.TokenNode;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;

class FilteredTokenIterator implements Enumerator {
    private TokenNode tokens;
    private final TokenFilter filter;
    private int index;
    private TokenNode current;

    public FilteredTokenIterator(TokenNode tokens) {
        this(tokens, null);
    }

    public FilteredTokenIterator(TokenNode tokens, TokenFilter filter) {
        this.tokens = tokens;
        this.filter = filter;
    }

    @Override
    public void dispose()
    {
        this.tokens = null;
    }

    /**
     * hasNext does the advancing: it moves index past the next unfiltered child and stores that
     * child in current, so every call moves forward and next only returns what the last hasNext
     * found.
     */
    @Override
    public boolean hasNext() {
        if (index >= tokens.getChildCount())
            return false;
        TokenNode token;
        // tokens matched by the filter are skipped
        while (index < tokens.getChildCount()) {
            token = tokens.getChild(index++);
            // With no filter, every child is returned.
            if (filter == null) {
                current = token;
                return true;
            }
            if (!filter.accepts(token)) {
                current = token;
                return true;
            }
        }
        return false;
    }

    @Override
    public void reset() {
        // Only rewinds the position; current keeps the last token until hasNext runs again.
        index = 0;
    }

    public TokenNode getCurrent() {
        return current;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }
}
