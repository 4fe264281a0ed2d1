/*
 * Wraps a single char as an immutable property value and interns it in a static cache. Callers get
 * instances through of, and a nested parser builds one from text.
 */
package com.aspose.python.pdf.internal.borders;

import com.aspose.python.pdf.internal.imaging.internal.css4.ValueParser;

import com.aspose.python.pdf.internal.ms.System.CharHelper;
import com.aspose.python.pdf.internal.parsing.ParseContext;
import com.aspose.python.pdf.internal.parsing.PropertySet;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class CharValue extends Value {

    private static ObjectCache cache = new ObjectCache();

    private final char value;

    private CharValue(char value) {
        super();
        this.value = value;
    }

    /**
     * Builds a candidate and returns whatever the cache's intern gives for it. equals and hashCode
     * below look only at the char, so two candidates holding the same char match.
     */
    public static CharValue of(char value) {
        return (CharValue) cache.intern(new CharValue(value));
    }

    @Override
    public Object getValue() {
        return TypeHelper.box((Character) this.value);
    }

    @Override
    public char getChar() {
        return this.value;
    }

    @Override
    public String toDisplayText() {
        return CharHelper.charToString(this.value);
    }

    @Override
    public boolean equals(final Object obj) {
        CharValue other = TypeHelper.asType(obj, CharValue.class);
        return other != null && this.value == other.value;
    }

    @Override
    public int hashCode() {
        // The char code is the hash, so 'A' hashes to 65.
        return this.value;
    }

    public static class Parser extends ValueParser {
        public Parser(int id) {
            super(id);
        }

        @Override
        public Value parse(PropertySet properties, String text, ParseContext context) {
            // Only the first character is kept. Empty text makes charAt throw
            // StringIndexOutOfBoundsException.
            return CharValue.of(text.charAt(0));
        }
    }

}
