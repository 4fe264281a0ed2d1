/*
 * An effect holding two parameter sets, first and second, beside the inherited state. apply
 * transforms all three by one matrix, and copy fills a new instance's own three objects from this
 * one.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects3;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.drawing.EffectParams;

public class PairedEffect extends Effect {
    private EffectParams first;
    private EffectParams second;

    /**
     * Both sets are created here because copy fills them through copyFirstTo and copySecondTo,
     * which write into existing targets.
     */
    public PairedEffect() {
        first = new EffectParams();
        second = new EffectParams();
    }

    public final EffectParams getFirst() {
        return first;
    }

    public final void copyFirstTo(EffectParams obj) {
        obj.copyFrom(first);
    }

    public final EffectParams getSecond() {
        return second;
    }

    public final void copySecondTo(EffectParams obj) {
        obj.copyFrom(second);
    }

    @Override
    public void apply(Matrix2 transformation) {
        this.state.transform(transformation);
        this.first.transform(transformation);
        this.second.transform(transformation);
    }

    @Override
    public Effect copy() {
        PairedEffect result = new PairedEffect();
        this.copyStateTo(result.getState());
        this.copyFirstTo(result.first);
        this.copySecondTo(result.second);

        return result;
    }
}
