/*
 * Iterable over the chars of one string, used as the source for the execution loop in
 * StackOperators.iterateStringChars. Its iterator does the advancing in hasNext, and next only
 * returns the char that was just read. Callers must therefore strictly alternate the two calls.
 */
package com.aspose.python.pdf.internal.imaging.internal.calculator;

import java.util.Iterator;

class StringCharIterable implements Iterable<Character> {
    final StackOperators owner;

    StringCharIterable(StackOperators owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    final String text;

    @Override
    public Iterator<Character> iterator() {
        return new Iterator<Character>() {
            // Position of the next unread char; starts at 0 for each new iterator.
            int index;
            char value;

            {
                this.index = 0;
            }

            public Character getCurrent() {
                return this.value;
            }

            @Override
            public void remove() {
                // Removal is not supported; the iterator is read-only over the string.
                throw new UnsupportedOperationException();
            }

            // Advances to the next character, which next() then returns
            @Override
            public boolean hasNext() {
                // Each true result consumes one char, so calling hasNext twice skips a char. A
                // next without a preceding hasNext returns the last value, which is '\0' before
                // any read.
                if (index < text.length()) {
                    value = text.charAt(index++);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public Character next() {
                return getCurrent();
            }
        };
    }

}
