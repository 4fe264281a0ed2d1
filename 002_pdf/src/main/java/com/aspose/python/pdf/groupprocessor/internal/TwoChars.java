/*
 * Pairs two chars into one mutable key with value equality and a hash derived from a packed 32-bit
 * value.
 */
package com.aspose.python.pdf.groupprocessor.internal;

import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class TwoChars {

    private char firstChar;
    private char secondChar;

    public long getValue() {
        // Puts the first char in the upper 16 bits and the second in the lower: 'A' and 'B' give
        // 0x410042, that is 4259906.
        return TypeHelper.cast(TypeHelper.cast((long) getFirstChar(), 10) << 16, 10) + getSecondChar();
    }

    @Override
    public int hashCode() {
        // The hash follows both setters, so changing a char while the object serves as a hash key
        // may leave it unfindable.
        return TypeHelper.castToInt(getValue(), 10);
    }

    @Override
    public boolean equals(Object obj) {
        if (TypeHelper.isInstance(obj, TwoChars.class)) {
            if (obj == null) {
                return false;
            }
            TwoChars other = (TwoChars) obj;
            if (other.getFirstChar() != firstChar)
                return false;
            if (other.getSecondChar() != secondChar)
                return false;
            return true;
        }
        return false;
    }

    public char getFirstChar() {
        return firstChar;
    }

    public void setFirstChar(char firstChar) {
        this.firstChar = firstChar;
    }

    public char getSecondChar() {
        return secondChar;
    }

    public void setSecondChar(char secondChar) {
        this.secondChar = secondChar;
    }

}
