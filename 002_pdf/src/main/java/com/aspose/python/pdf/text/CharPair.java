/*
 * Holds a mutable pair of characters, a source and its replacement, with equality and hashing by
 * content. Copy, clone and CloneTo all go through copyTo, which overwrites both fields of the
 * target.
 */
package com.aspose.python.pdf.text;

import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

class CharPair extends ObjectBase {
    public CharPair() {

    }

    public CharPair(char from, char to) {
        setFrom(from);
        setTo(to);
    }

    public void copyTo(CharPair target) {
        target.setFrom(getFrom());
        target.setTo(getTo());
    }

    public CharPair copy() {
        CharPair target = new CharPair();
        copyTo(target);
        return target;
    }

    @Override
    public final Object clone() {
        return this.copy();
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((CharPair) target);
    }


    /**
     * Both fields must match; equals reaches this only after it has ruled out null, the same
     * reference and other types.
     */
    private boolean matches(CharPair other) {
        return (other.getFrom() == getFrom()) && (other.getTo() == getTo());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof CharPair)) {
            return false;
        }
        return matches((CharPair) obj);
    }

    @Override
    public int hashCode() {
        // Packs both 16-bit chars into one int, so distinct pairs never collide: from 'A' (0x41)
        // and to 'B' (0x42) give 0x00410042.
        return (getFrom() << 16) | getTo();
    }

    /**
     * Delegates to first.equals, so first must not be null; a null second gives false.
     */
    public static boolean pairsEqual(CharPair first, CharPair second) {
        return first.equals(second);
    }

    public char getFrom() {
        return from;
    }

    public void setFrom(char from) {
        this.from = from;
    }

    public char getTo() {
        return to;
    }

    public void setTo(char to) {
        this.to = to;
    }

    private char from, to;
}
