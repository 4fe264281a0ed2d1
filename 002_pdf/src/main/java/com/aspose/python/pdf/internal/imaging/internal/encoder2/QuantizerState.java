/*
 * Holds one quantizer entry as a small value made of a level, a flag byte and an enabled switch.
 * It is compared, hashed and copied field by field. copy, Clone and CloneTo all go through copyTo,
 * and equals relies on sameState, so a new field has to be added to copyTo, sameState and hashCode
 * together.
 */
package com.aspose.python.pdf.internal.imaging.internal.encoder2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.common.CloneableBase;

public class QuantizerState extends CloneableBase {
    short level;
    byte flags;
    boolean enabled;

    @Override
    public int hashCode() {
        // Worked example: level 2, flags 3, enabled gives (2*31+3)*31+1 = 2016. Flags is a signed
        // byte, so values above 127 enter the hash as negatives.
        return (this.level * 31 + this.flags) * 31 + (this.enabled ? 1 : 0);
    }

    public void copyTo(QuantizerState entry) {
        entry.level = this.level;
        entry.flags = this.flags;
        entry.enabled = this.enabled;
    }

    public QuantizerState copy() {
        QuantizerState result = new QuantizerState();
        copyTo(result);
        return result;
    }

    private boolean sameState(QuantizerState other) {
        return other.level == this.level && other.flags == this.flags && other.enabled == this.enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof QuantizerState)) {
            return false;
        }
        return sameState((QuantizerState) obj);
    }

    /**
     * a must not be null, since equals is called on it. A null b yields false.
     */
    public static boolean areEqual(QuantizerState a, QuantizerState b) {
        return a.equals(b);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        this.copyTo((QuantizerState) target);
    }
}
