/*
 * An effect carrying one extra parameter set beside the inherited state. apply transforms both by
 * the same matrix, and copy copies both into a new instance.
 */
package com.aspose.python.pdf.internal.imaging.internal.effects3;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.drawing.EffectParams;

public class ExtraEffect extends Effect {
    private EffectParams extra;

    public ExtraEffect() {
        extra = new EffectParams();
    }

    public final EffectParams getExtra() {
        return extra;
    }

    public final void copyExtraTo(EffectParams obj) {
        obj.copyFrom(extra);
    }

    @Override
    public void apply(Matrix2 transformation) {
        this.state.transform(transformation);
        this.extra.transform(transformation);
    }

    @Override
    public Effect copy() {
        ExtraEffect result = new ExtraEffect();
        this.copyStateTo(result.getState());
        // The constructor already created result.extra, so copyExtraTo fills that object rather
        // than sharing this one's.
        this.copyExtraTo(result.extra);

        return result;
    }
}
