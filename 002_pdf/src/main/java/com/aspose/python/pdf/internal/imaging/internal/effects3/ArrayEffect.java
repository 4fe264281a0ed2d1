/*
 * Extends an effect with an optional array of extra parameter sets and a count. Applying a matrix
 * transforms the inherited state and then each array entry, and copying duplicates both.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects3;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.drawing.EffectParams;

public class ArrayEffect extends Effect {
    private EffectParams[] states;
    /**
     * Copied as is by copy(); nothing here keeps it in step with the length of the states array.
     */
    private int count;


    public final EffectParams[] getStates() {
        return states;
    }

    public final void setStates(EffectParams[] value) {
        states = value;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    @Override
    public void apply(Matrix2 transformation) {
        this.state.transform(transformation);
        EffectParams[] s = this.getStates();
        // A null array means there are no extra entries; the base state has already been
        // transformed, so returning here is complete.
        if (s == null) {
            return;
        }

        for (int i = 0; i < s.length; i++) {
            s[i].transform(transformation);
        }
    }

    @Override
    public Effect copy() {
        ArrayEffect result = new ArrayEffect();
        this.copyStateTo(result.getState());
        result.setCount(this.count);

        EffectParams[] s = this.getStates();
        if (s != null) {
            // The result gets its own array of the same length, filled with each entry's copy(); a
            // null source leaves the result's states null.
            result.states = new EffectParams[s.length];

            EffectParams[] copy = result.getStates();
            for (int i = 0; i < copy.length; i++) {
                copy[i] = s[i].copy();
            }
        }

        return result;
    }
}
