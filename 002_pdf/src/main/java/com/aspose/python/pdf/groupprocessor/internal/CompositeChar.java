/*
 * Holds two bytes as a high and low pair and combines them into one 16-bit char; equality compares
 * both bytes, and cloning copies them into a fresh instance.
 */
package com.aspose.python.pdf.groupprocessor.internal;

import com.aspose.python.pdf.internal.runtime.ObjectBase;
import com.aspose.python.pdf.internal.ms.System.ObjectHelper;

public class CompositeChar extends ObjectBase<CompositeChar> {
    private byte firstByte;
    private byte secondByte;

    @Override
    public void CloneTo(CompositeChar that) {
        that.firstByte = this.firstByte;
        that.secondByte = this.secondByte;
    }

    @Override
    public CompositeChar Clone() {
        CompositeChar cc = new CompositeChar();
        CloneTo(cc);
        return cc;
    }

    @Override
    public final Object clone() {
        return Clone();
    }

    public void setFirstByte(byte firstByte) {
        this.firstByte = firstByte;
    }

    public void setSecondByte(byte secondByte) {
        this.secondByte = secondByte;
    }

    public char getCharacter() {
        // The low byte is masked so it is not sign-extended: bytes 0x12 and 0x34 give 0x1234, and
        // a high byte of 0x80 with low 0xC0 gives 0x80C0 once the char cast drops the extra bits.
        return (char)((firstByte << 8) + (secondByte & 0xff));
    }

    private boolean isSameChar(CompositeChar cc) {
        return cc.firstByte == this.firstByte && cc.secondByte == this.secondByte && cc.getCharacter() == this.getCharacter();
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj))
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        Object v = obj;
        if (v instanceof CompositeChar)
            return isSameChar((CompositeChar)v);

        return false;
    }

    public static boolean equals(CompositeChar obj1, CompositeChar obj2) {
        // Throws NullPointerException when obj1 is null.
        return obj1.equals(obj2);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
